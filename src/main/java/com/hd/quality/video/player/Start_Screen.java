/*
 * Shows the start screen. It loads a native ad from the network named in AdConfig, asks for
 * notification permission on newer Android versions, and shows a blocking dialog when the app
 * status is "000". It wires four buttons and the back press to shared listener classes, which are
 * told apart by an integer mode.
 */
package com.hd.quality.video.player;

import config.AdConfig;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import callbacks.BackPressCallback;

import com.bumptech.glide.Glide;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import listeners.StartScreenClickListener;

public class Start_Screen extends AppCompatActivity {

    public InterstitialAdManager adManager;
    public boolean initialized = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_screen);


        NativeAdManager nam = new NativeAdManager();

        {
            nam.activity = this;
            nam.region = AdConfig.primaryAdNetwork;

            // Any region other than "G" goes to the Facebook loader.
            if (nam.region.equals("G")) {
                nam.loadNextNativeAd();
            } else {
                nam.loadFacebookNativeAd();
            }
        }
        // POST_NOTIFICATIONS exists from API 33, so older devices skip the request; 110 is its
        // request code.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 110);
        }
        Glide.with(this);

        if (AdConfig.appStatus.equals("000")) {
           Dialog mdialog = new Dialog(this);
            mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            View mView = getLayoutInflater().inflate(R.layout.dialog_other, null);

            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int deviceWidth = rect.width();
            // The dialog view gets at least 90% of the visible frame width; for example, 1080 px
            // becomes 972 px after the int cast.
            mView.setMinimumWidth((int) (deviceWidth * 0.90f));

            mdialog.setContentView(mView);

            // Neither outside touches nor back dismiss the dialog, so it stays until the done
            // button's listener, mode 4, acts.
            mdialog.setCanceledOnTouchOutside(false);
            mdialog.setCancelable(false);

            Button ok = mView.findViewById(R.id.done);
            ok.setOnClickListener(new StartScreenClickListener(this, 4));
            mdialog.show();
        }

        Animation animation_bottom_to_top = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
        findViewById(R.id.start).startAnimation(animation_bottom_to_top);

        // Modes 0 to 3 match the start, rate, share and pp views in that order. The back callback
        // below is registered with this activity as lifecycle owner, so it is removed when the
        // activity is destroyed.
        findViewById(R.id.start).setOnClickListener(new StartScreenClickListener(this,0));
        findViewById(R.id.rate).setOnClickListener(new StartScreenClickListener(this,1));
        findViewById(R.id.share).setOnClickListener(new StartScreenClickListener(this,2));
        findViewById(R.id.pp).setOnClickListener(new StartScreenClickListener(this,3));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(1, this, true));
    }
}
