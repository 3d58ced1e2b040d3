// Stand-in for the Google Mobile Ads SDK.
package d7;

/**
 * The request configuration of the ads client; -1 means not set.
 */
public final class n_2 {
    public int a = -1;
    public int b = -1;
}
