package playback;

/**
 * Thrown when next or previous would leave the playlist; the player shows its message.
 */
public final class PlaylistException extends Exception {
    public PlaylistException(String message) {
        super(message);
    }
}
