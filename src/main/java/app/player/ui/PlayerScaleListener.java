/*
 * Pinch-zoom handler that scales the zoom_layout view by a running zoomScale factor and shows the
 * percentage in the activity's swipeStatusText. It coordinates with PlayerGestureListener through
 * touchCount: onScaleBegin sets it to 1 so drags stop seeking or adjusting, and onScale does
 * nothing while a drag (2) owns the gesture.
 */
package app.player.ui;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoPlayerActivity;

public final class PlayerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final VideoPlayerActivity activity;
    /**
     * Kept across pinches, so each new pinch continues from the last zoom rather than from 1.0.
     */
    public float zoomScale = 1.0f;

    public PlayerScaleListener(VideoPlayerActivity videoPlayerActivity) {
        super();
        this.activity = videoPlayerActivity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        if (videoPlayerActivity.touchCount == 2) {
            return true;
        }
        float f = this.zoomScale;
        // Zoom is clamped between 25% and 500%.
        this.zoomScale = Math.max(0.25f, Math.min(f * scaleGestureDetector.getScaleFactor(), 5.0f));
        View relativeLayout = (RelativeLayout) videoPlayerActivity.findViewById(R.id.zoom_layout);
        relativeLayout.setScaleX(this.zoomScale);
        relativeLayout.setScaleY(this.zoomScale);
        // Shown as a truncated whole percent; for example 0.5 times a factor of 1.5 gives 0.75,
        // shown as 75.
        videoPlayerActivity.swipeStatusText.setText(String.valueOf((int) (this.zoomScale * 100.0f)));
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        if (videoPlayerActivity.touchCount == 2) {
            // A pinch that starts during a drag first calls hideSwipeOverlays, then takes over the
            // gesture as mode 1.
            videoPlayerActivity.hideSwipeOverlays();
        }
        videoPlayerActivity.hideControls(false);
        videoPlayerActivity.touchCount = 1;
        videoPlayerActivity.swipeStatusText.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // The mode is reset to 0 and the label hidden, unless a drag (2) took over during the
        // pinch.
        if (videoPlayerActivity.touchCount != 2) {
            videoPlayerActivity.swipeStatusText.setVisibility(View.GONE);
            videoPlayerActivity.touchCount = 0;
        }
    }
}
