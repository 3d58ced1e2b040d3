package media;

/**
 * Shared instance created lazily before MediaStore is queried.
 */
public final class MediaHelper {
    public static MediaHelper instance;
}
