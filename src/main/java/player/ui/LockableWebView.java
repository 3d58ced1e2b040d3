/*
 * A WebView whose behaviour is fixed by the constructor that built it: the one-argument
 * constructor gives mode 1, the two-argument one gives mode 0. Each override switches on mode and
 * uses the plain WebView behaviour for the other mode, so one class serves as both a scroll-locked
 * view and a view whose touches and clicks parents can still handle.
 */
package player.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

// Mode 1 blocks all scrolling; mode 0 reports touches and clicks as unhandled.
public final class LockableWebView extends WebView {

    public final int mode;

    public LockableWebView(Context context) {
        super(context);
        this.mode = 1;
    }

    /**
     * Passes a null attribute set to WebView and always yields mode 0.
     */
    public LockableWebView(Context context, int i) {
        super(context, null);
        this.mode = 0;
    }

    @Override
    public final boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        switch (this.mode) {
            case 1:
                // Returns false without calling super, so WebView's over-scroll handling never
                // runs in mode 1.
                return false;
            default:
                return super.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // super still processes the touch, but returning false marks it unconsumed; after
                // a false ACTION_DOWN this view gets no more events of that gesture, and parent
                // views can handle it.
                super.onTouchEvent(motionEvent);
                return false;
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public final boolean performClick() {
        switch (this.mode) {
            case 0:
                super.performClick();
                return false;
            default:
                return super.performClick();
        }
    }

    @Override
    public final void computeScroll() {
        switch (this.mode) {
            case 1:
                // Skipping super stops scroll animations such as flings from advancing in mode 1.
                return;
            default:
                super.computeScroll();
                return;
        }
    }

    @Override
    public final void scrollTo(int i, int i2) {
        switch (this.mode) {
            case 1:
                // Every scrollTo request is dropped in mode 1, so the scroll position cannot move
                // this way.
                return;
            default:
                super.scrollTo(i, i2);
                return;
        }
    }
}
