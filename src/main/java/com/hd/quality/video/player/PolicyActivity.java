/*
 * Shows a full-screen web page whose address comes from AdConfig.webLink, which SplashActivity
 * fills from remote JSON or saved preferences. A modal progress dialog covers the screen while the
 * page loads. After onCreate, only the LoadingWebViewClient holds the dialog, so closing it
 * depends on that client's page callbacks.
 */
package com.hd.quality.video.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import config.AdConfig;

import handlers.ActivityClickListener;
import handlers.LoadingWebViewClient;

public class PolicyActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy);

        ImageView btnBack = findViewById(R.id.btnBack);
        // ActivityClickListener is given this activity and an integer that selects its action.
        btnBack.setOnClickListener(new ActivityClickListener(this,0));

        ImageView btnBack1 = findViewById(R.id.btnBack);
        btnBack1.setOnClickListener(new ActivityClickListener(this,1));

        ProgressDialog progressDialog = ProgressDialog.show(PolicyActivity.this, "Loading", "Please wait...", true);
        // Back presses cannot close the dialog, so it stays up until the web client handles it.
        progressDialog.setCancelable(false);

        // Reference the WebView component from the layout
        webView = findViewById(R.id.WebViewspinss);

        // Enable JavaScript and fit the page to the screen
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport lays the page out at its declared width and
        // zooms out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);


        // Set a WebViewClient that dismisses the progress dialog
        webView.setWebViewClient(new LoadingWebViewClient(progressDialog));

        // The address is empty when SplashActivity loaded it from preferences where no web_link
        // key was stored.
        String webpageUrl = AdConfig.webLink;

        // Load the webpage into the WebView
        webView.loadUrl(webpageUrl);

    }
}
