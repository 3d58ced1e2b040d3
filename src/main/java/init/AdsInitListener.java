package init;

/**
 * The listener ApplicationClass hands to the mobile ads initialisation. The app reacts to nothing
 * when the initialisation completes, so it has no members.
 */
public final class AdsInitListener {
}
