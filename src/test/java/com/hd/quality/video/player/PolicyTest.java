/*
 * Opens the privacy-policy page from the start screen's pp button and checks that its WebView
 * loads AdConfig.webLink, pointed at the test server's privacy path. The page loads behind a
 * "Loading" dialog that back cannot close but that the WebViewClient's onPageFinished dismisses,
 * and btnBack finishes the page.
 */
package com.hd.quality.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import support.AppTestBase;

public class PolicyTest extends AppTestBase {

    @Test
    public void policyPageLoadsWebLinkBehindLoadingDialogAndBackIconClosesIt() {
        AdConfig.webLink = server.baseUrl() + "privacy";
        Intent sent = new Intent(app, Start_Screen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Start_Screen screen = Robolectric.buildActivity(Start_Screen.class, sent).setup().get();
        // Clears the start screen's own launches so that next() picks up the PolicyActivity intent
        // sent by the pp click.
        Shadows.shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.pp).performClick();
        PolicyActivity page = next(PolicyActivity.class);
        ShadowWebView web = Shadows.shadowOf((WebView) page.findViewById(R.id.WebViewspinss));
        assertEquals(AdConfig.webLink, web.getLastLoadedUrl());

        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading", Shadows.shadowOf(loading).getTitle().toString());
        loading.onBackPressed();
        assertTrue(loading.isShowing());
        // The shadow WebView does not run page loads, so onPageFinished is called by hand with the
        // same URL to close the dialog.
        web.getWebViewClient().onPageFinished(page.webView, AdConfig.webLink);
        assertFalse(loading.isShowing());

        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }
}
