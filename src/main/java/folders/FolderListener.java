package folders;

/**
 * Marks the screen that shows the folder list.
 */
public interface FolderListener {
}
