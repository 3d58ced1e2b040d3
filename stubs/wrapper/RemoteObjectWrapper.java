// Stand-in for the Google Mobile Ads SDK.
package wrapper;

/**
 * Wraps an object (the activity to show an ad in) for a call into the ads client.
 */
public final class RemoteObjectWrapper {
    public final Object object;

    public RemoteObjectWrapper(Object object) {
        this.object = object;
    }
}
