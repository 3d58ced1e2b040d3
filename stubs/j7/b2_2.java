// Stand-in for the Google Mobile Ads SDK.
package j7;

/**
 * The settings manager's listener for the ads client's initialisation.
 */
public final class b2_2 {
    public final c2_2 manager;

    public b2_2(c2_2 manager) {
        this.manager = manager;
    }
}
