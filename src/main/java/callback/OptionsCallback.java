package callback;

/**
 * Receives the clicks of a video row: the row itself opens the player, its "more" badge the
 * options sheet.
 */
public interface OptionsCallback {
    void showVideoOptions(int position);

    void openVideoPlayer(int position);
}
