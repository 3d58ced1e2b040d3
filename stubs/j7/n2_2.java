// Stand-in for the Google Mobile Ads SDK.
package j7;

/**
 * The request configuration as sent to the ads client.
 */
public final class n2_2 {
    public final d7.n_2 configuration;

    public n2_2(d7.n_2 configuration) {
        this.configuration = configuration;
    }
}
