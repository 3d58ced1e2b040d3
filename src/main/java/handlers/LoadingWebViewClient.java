package handlers;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that dismisses the loading dialog once the page has finished loading.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final ProgressDialog dialog;

    public LoadingWebViewClient(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        dialog.dismiss();
    }
}
