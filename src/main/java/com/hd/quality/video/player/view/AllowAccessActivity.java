/*
 * Runs the onboarding flow: a three-page pager with dot indicators, a Next/Start button that
 * advances pages, and a grant button that requests read access to media. Both the last-page Start
 * button and a granted permission lead to openStartScreen, which hands the Start_Screen intent to
 * an interstitial ad manager. A denial whose rationale is no longer offered is answered with a
 * dialog pointing to Settings. Request code 123 links the request in onClick to the result
 * callback.
 */
package com.hd.quality.video.player.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.Start_Screen;

import app.player.ui.OnboardingAdapter;
import app.player.ui.OnboardingItem;

import dialogs.PermissionDialogListener;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;

public class AllowAccessActivity extends AppCompatActivity implements View.OnClickListener {

    public OnboardingAdapter onboardingAdapter;
    public LinearLayout indicatorLayout;
    public MaterialButton actionButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setContentView(R.layout.activity_allow_access);

       // The banner manager is built with this activity and is not stored.
       new BannerAdManager(this);

        ((Button) findViewById(R.id.grant_accessAABBCC)).setOnClickListener(this);

        indicatorLayout = findViewById(R.id.layoutOnboardingIndicatorsAABBCC);
        actionButton = findViewById(R.id.buttonOnboardingActionAABBCC);

        // The three items fix the page count used by the indicators and by the last-page check, so
        // adding an item here adds a dot and moves the Start label.
        List<OnboardingItem> items = new ArrayList<>();
        OnboardingItem itemPayOnDelivery = new OnboardingItem();
        itemPayOnDelivery.title = "Welcome to the App!";
        itemPayOnDelivery.description = "Stunning, beautifully crafted HD Video Player app for android packed with powerful features.";
        itemPayOnDelivery.imageResource = R.drawable.mw1;

        OnboardingItem itemTrackOrder = new OnboardingItem();
        itemTrackOrder.title = "Our app Contain a lot of Features!!";
        itemTrackOrder.description = "Play HD, Full HD, Ultra HD, 4k, 1080p, and all types of video files smoothly in HD Video Player";
        itemTrackOrder.imageResource = R.drawable.mw2;

        OnboardingItem itemWishList = new OnboardingItem();
        itemWishList.title = "We need some access!";
        itemWishList.description = "To play video, audio & subtitle, we need access to all files on your device.";
        itemWishList.imageResource = R.drawable.mw3;

        items.add(itemPayOnDelivery);
        items.add(itemTrackOrder);
        items.add(itemWishList);

        onboardingAdapter = new OnboardingAdapter();
        onboardingAdapter.items = items;
        ViewPager2 onboardingViewPager = findViewById(R.id.onboardingViewPager);
        onboardingViewPager.setAdapter(onboardingAdapter);
        // Indicators must exist before the first highlight, since setCurrentOnboardingIndicator
        // walks the indicator layout's children; in the other order, page 0 would show no active
        // dot.
        setupOnboardingIndicators();
        setCurrentOnboardingIndicator(0);

        onboardingViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentOnboardingIndicator(position);
            }
        });

        actionButton.setOnClickListener(v -> {
            // With three pages, pressing on page 1 moves to page 2 because 2 < 3. On page 2 the
            // test 3 < 3 fails, so the start screen opens.
            if (onboardingViewPager.getCurrentItem() + 1 < onboardingAdapter.getItemCount()) {
                onboardingViewPager.setCurrentItem(onboardingViewPager.getCurrentItem() + 1);
            } else{
                openStartScreen();
            }
        });
    }

    /**
     * Adds one inactive dot per item to indicatorLayout, all sharing a single LayoutParams with 8
     * px side margins; calling it twice would double the dots.
     */
    private void setupOnboardingIndicators() {
        ImageView[] indicators = new ImageView[onboardingAdapter.items.size()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(8,0,8,0);
        for (int i=0; i<indicators.length; i++){
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onvboarding_indicator_inactive));
            indicators[i].setLayoutParams(layoutParams);
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Marks the child at index active and every other child inactive, then labels the button Start
     * on the last page. An out-of-range index leaves all dots inactive and shows Next.
     */
    public final void setCurrentOnboardingIndicator(int index){
        int childCount = indicatorLayout.getChildCount();
        for (int i=0; i<childCount; i++){
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == index){
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onboarding_indicator_active));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onvboarding_indicator_inactive));
            }
        }
        if (index == onboardingAdapter.items.size() - 1){
            actionButton.setText("Start");
        } else {
            actionButton.setText("Next");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.grant_accessAABBCC){
            // Below API 33 the broad storage read permission is used; from 33 on, only video media
            // access is asked for. When the permission is already granted, the start screen opens
            // without a request.
            if (Build.VERSION.SDK_INT < 33){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                } else {
                    openStartScreen();
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 123);
                } else {
                    openStartScreen();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123){
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openStartScreen();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only one permission is requested, so a second entry may be missing
                    boolean showRationale = permissions.length == 0
                            || shouldShowRequestPermissionRationale(permissions[0])
                            || (permissions.length > 1 && shouldShowRequestPermissionRationale(permissions[1]));
                    // After a denial, a false rationale means the system prompt will not be shown
                    // again. The user is then sent toward Settings through a dialog that cannot be
                    // cancelled, and mode 3 of the listener handles its button.
                    if (!showRationale) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Change Permissions in Settings");
                        builder.setMessage("Click SETTINGS to Manually Set"
                                + "\n\n"
                                + "Permission needed for use this app");
                        builder.setCancelable(false);
                        builder.setPositiveButton("SETTINGS", new PermissionDialogListener(this, 3));
                        builder.create().show();
                    }
                }
            }
        }
    }

    public final void openStartScreen(){
        // A new interstitial manager is made on each call and receives the intent, so whether and
        // when Start_Screen opens depends on that manager.
        InterstitialAdManager ial = new InterstitialAdManager(this);
        Intent i = new Intent(this, Start_Screen.class);
        ial.showInterstitial(i);
    }
}
