/*
 * Bundles several unrelated callbacks into one class, where each callback casts target to the
 * class it needs and acts on it. The no-argument constructor holds a new LinkedHashSet, and the
 * SwipeDismissBehavior constructor only configures that behavior and leaves target null. Only
 * onChanged reads type, choosing between toggling a main-screen empty text and switching the
 * player to a chosen item. The other callbacks rely only on target's class, so a caller must
 * invoke just the callback that matches the object it passed in.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.xl0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.hd.quality.video.player.view.MainActivity;
import com.hd.quality.video.player.view.VideoActivity;
import com.hd.quality.video.player.view.VideoPlayerActivity;
import com.onesignal.h4_2;
import com.onesignal.l_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import language.LanguageSource;

import model.VideoItem;

import okhttp3.Route;

public final class ActionHandler implements Continuation, OnCompleteListener, Observer, ActivityResultCallback, LanguageSource {

    // Selects which behaviour the shared callbacks apply to the target.
    public final int type;
    /**
     * Each callback casts this to a different class, so calling a callback that does not match the
     * stored object throws ClassCastException.
     */
    public Object target;

    public ActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 9 is not a case in onChanged, so this instance only suits remove, which needs target to
     * be a Set.
     */
    public ActionHandler() {
        this.type = 9;
        this.target = new LinkedHashSet<>();
    }

    /**
     * Target stays null here, so any callback that uses target fails on this instance.
     */
    public ActionHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 0;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    @Override
    public final String getLanguage() {
        l_2 provider = (l_2) target;
        provider.getClass();
        String prefsName = h4_2.a;
        provider.getClass();
        return h4_2.e(prefsName, "PREFS_OS_LANGUAGE", "en");
    }

    @Override
    public final void onActivityResult(Object value) {
        Map map = (Map) value;
        // A missing key or a false result leaves the screen unchanged, and only an explicit TRUE
        // opens the confirmation.
        if (Boolean.TRUE.equals(map.get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            ((VideoActivity) target).showDeleteConfirmation();
        }
    }

    public final synchronized void remove(Route route) {
        ((Set) target).remove(route);
    }

    public final void encode(Object payload, BufferedWriter writer) throws IOException {
        ((JsonDataEncoderBuilder) target).build().encode(payload, writer);
    }

    @Override
    public final Object then(Task task) throws Exception {
        xl0 source = (xl0) target;
        source.getClass();
        // getResult rethrows an IOException raised by the task, and other task failures surface as
        // a runtime exception.
        Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Checks run in a fixed order: a bundle holding both registration_id and error yields the
        // id, and an error of RST becomes INSTANCE_ID_RESET rather than RST.
        String registrationId = result.getString("registration_id");
        if (registrationId != null) {
            return registrationId;
        }
        String unregistered = result.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = result.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        String description = String.valueOf(result);
        Log.w("FirebaseMessaging", "Unexpected response: ".concat(description), new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                Boolean visible = (Boolean) value;
                mainActivity.getClass();
                // A visibility of 0 shows the text (View.VISIBLE), and 8 removes it from layout
                // (View.GONE).
                if (visible.booleanValue()) {
                    mainActivity.emptyText.setVisibility(0);
                    return;
                } else {
                    mainActivity.emptyText.setVisibility(8);
                    return;
                }
            default:
                // Any type other than 5 lands here, and value must be a valid index into
                // mediaFiles, or get throws.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                Integer index = (Integer) value;
                videoPlayerActivity.videoTitleText.setText(((VideoItem) videoPlayerActivity.mediaFiles.get(index.intValue())).title);
                // Jump to the selected item with no explicit position, then start playback.
                videoPlayerActivity.exoPlayer.seekTo(index, -9223372036854775807L);
                videoPlayerActivity.exoPlayer.setPlayWhenReady(true);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
