package playback;

/**
 * The player's scale modes, cycled (mode + 1) % 3 by the scaling icon; 2 is zoom.
 */
public final class ScaleModes {
    public static final int FIT = 0;
    public static final int FILL = 1;
    public static final int INITIAL = FIT;
}
