/*
 * Runs the whole app under Robolectric from a list of user actions and prints what each step
 * leaves on screen. run starts ConfigServer, points SplashActivity.retrofit at it, sets up the
 * startup and MediaStore providers and starts the resolved launcher activity; then each action
 * from -Dactions goes through perform and then settle. The stack holds one ActivityController per
 * open activity with the front one last, and resumed tells whether that front one is resumed;
 * start and settle both read and change these two. settle lets the looper run, opens recorded
 * starts, closes finishing activities and prints the front screen, repeating until a pass changes
 * nothing. lastExternal and lastPermissionRequest keep outgoing intents so that later grant, deny
 * and result actions can answer them.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.hd.quality.video.player.SplashActivity;

import configserver.ConfigServer;
import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start command: starts the app under Robolectric as Android does (the manifest's Application,
 * the startup provider, the manifest's launcher activity), with the config server stand-in on
 * 127.0.0.1 and the MediaStore stand-in on the folder given as -Dmedia=DIR. It then performs the
 * user actions of -Dactions (comma-separated, each on the screen in front) and prints every screen
 * reached: the activity, its title and the texts it shows, its dialogs, toasts and the intents it
 * hands to other apps. Actions: click:ID, row:RECYCLER_ID:N[:CHILD_ID], type:ID:TEXT, menu:ID,
 * menu:android:home (Up), grant, deny, result:ok|cancel (answers the last intent handed out), back, wait:MS, and finger
 * gestures on a view, at X:Y of its window (else the view's centre): tap:ID[:X:Y],
 * doubletap:ID[:X:Y], drag:ID:DX:DY[:X:Y], pinch:ID:SCALE[:X:Y] (two fingers apart or together by SCALE).
 * Run: mvn test -Dtest=AppLauncher -Dmedia=DIR -Dactions=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLauncher.AffinityShadow.class)
public class AppLauncher {

    /** Records finishAffinity, which Robolectric otherwise shows as a plain finish. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        /**
         * Static so settle can read it without the shadow instance; nothing in this class clears
         * it, so once set every later settle pass closes each activity on the stack.
         */
        public static boolean affinityFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }

    /**
     * Open activities in start order, the front one last; top reads the last entry.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last intent meant for another app, answered by result:ok or result:cancel; null until
     * one is handed out.
     */
    private Intent lastExternal;
    /**
     * The last permission request, kept so grant and deny can reply to that exact intent.
     */
    private Intent lastPermissionRequest;
    /**
     * Keys built from a WebView's identity hash plus its last URL, so each load gets
     * onPageFinished only once.
     */
    private final java.util.Set<String> finishedPages = new java.util.HashSet<>();
    /** Whether the activity in front is resumed; those under it are stopped. */
    private boolean resumed;
    /**
     * How many toasts have already been counted; settle prints only when the shown count grows
     * past it.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        ConfigServer server = new ConfigServer();
        server.start(0);
        try {
            // Calls back on the main looper, as Retrofit does on Android.
            SplashActivity.retrofit = new Retrofit.Builder().baseUrl(server.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
            // The startup provider is set up before any activity is started, so whatever it
            // initialises is in place first.
            Robolectric.setupContentProvider(InitializationProvider.class);
            // An empty or missing -Dmedia skips setFolder.
            String media = System.getProperty("media", "");
            if (!media.isEmpty()) {
                MediaStoreProvider.setFolder(new File(media));
            }
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            System.out.println("Application: " + app.getClass().getName());

            // Resolves the launcher as a home screen would: a MAIN/LAUNCHER query limited to the
            // app's package, taking the first match; with no match, found.get(0) throws.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(app, found.get(0).activityInfo.name);
            start(launch);
            settle("start");
            // Actions are split on commas, so no argument can contain one; blank entries are
            // skipped, and once the stack is empty every remaining action is ignored.
            for (String action : System.getProperty("actions", "").split(",")) {
                if (!action.trim().isEmpty() && !stack.isEmpty()) {
                    perform(action.trim());
                    // settle is labelled with the action, so the output shows what each action led
                    // to.
                    settle(action.trim());
                }
            }
        } finally {
            // Stopped in finally so a failing action does not leave the server running.
            server.stop();
        }
    }

    private Activity top() {
        // Null when every activity has closed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // The covered activity is paused and stopped as on a device when a new one opens over it;
        // this is skipped when nothing is resumed.
        if (!stack.isEmpty() && resumed) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        stack.add(controller);
        controller.setup();
        resumed = true;
        print(controller.get());
    }

    /** Lets the clock run, follows started and finished activities, then prints what shows. */
    private void settle(String after) throws Exception {
        System.out.println("\n>>> " + after);
        boolean changed = true;
        while (changed) {
            changed = false;
            // 350 steps of 10 ms give 3.5 s of looper time per pass, and the 1 ms real sleep in
            // each step lets background threads post their callbacks.
            for (int i = 0; i < 350; i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(1);
            }
            Intent next;
            // Drains every start recorded since the last pass: the app's own activities are pushed
            // on the stack, permission requests are kept for grant and deny, and all others are
            // kept for result.
            while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                // An intent without a component, or naming another package, counts as handed to
                // another app.
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    System.out.println("starts " + next.getComponent().getShortClassName());
                    start(next);
                    changed = true;
                } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    lastPermissionRequest = next;
                    System.out.println("asks for permissions: " + java.util.Arrays.toString(
                            next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
                } else {
                    lastExternal = next;
                    System.out.println("hands to another app: " + describe(next));
                }
            }
            // Walks from the front down, so removing index i leaves the lower indices valid.
            for (int i = stack.size() - 1; i >= 0; i--) {
                // Once finishAffinity has been seen, every activity on the stack is closed in this
                // pass.
                if (AffinityShadow.affinityFinished || stack.get(i).get().isFinishing()) {
                    System.out.println("closes " + stack.get(i).get().getClass().getSimpleName());
                    ActivityController<? extends Activity> controller = stack.remove(i);
                    // A closing activity's windows go with it.
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                        if (owner(dialog) == controller.get()) {
                            dialog.dismiss();
                        }
                    }
                    // After the removal, i == stack.size() means the front one was removed; only
                    // that one was resumed and needs pause and stop before destroy, since the
                    // others were stopped when they were covered.
                    if (i == stack.size() && resumed) {
                        controller.pause().stop();
                        resumed = false;
                    }
                    controller.destroy();
                    // Any close forces another pass, because the activity now in front may start
                    // or finish others once it resumes.
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("the app is closed");
                return;
            }
            // The new front activity was stopped when it was covered, so it is restarted and
            // resumed, as when a user returns from the screen above it.
            if (!resumed) {
                stack.get(stack.size() - 1).restart().resume();
                resumed = true;
            }
            finishPages(top().getWindow().getDecorView());
        }
        // Only the latest toast text is printed, so when several appear in one settle the earlier
        // ones are counted but not shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(top());
    }

    /**
     * The host's WebView loads nothing and never reports a page as finished. As a device does once a page
     * has loaded or failed, tell the page's client that it finished.
     */
    private void finishPages(View view) {
        if (view instanceof WebView) {
            ShadowWebView web = Shadows.shadowOf((WebView) view);
            // For example, a view hashed 12345 loading page.html gives the key 12345page.html; the
            // same URL in another WebView, or a new URL in this one, is reported again.
            if (web.getLastLoadedUrl() != null && web.getWebViewClient() != null
                    && finishedPages.add(System.identityHashCode(view) + web.getLastLoadedUrl())) {
                web.getWebViewClient().onPageFinished((WebView) view, web.getLastLoadedUrl());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps context wrappers until an Activity is reached; a chain that ends in anything
        // else gives null, and such a dialog is never matched to a closing activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view itself, or the first text field inside it (a dialog's input often has no id). */
    private static EditText firstTextField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first with children in order, so the first EditText in layout order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = firstTextField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    private static String describe(Intent intent) {
        // String.valueOf writes null for an intent that has no action.
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                // Nested intents, such as a chooser's target, are described recursively in
                // brackets; object arrays are expanded, and other values use their toString.
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]"
                        : value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
            }
        }
        return text.toString();
    }

    private void print(Activity activity) {
        CharSequence title = activity.getTitle();
        // The support action bar's title is preferred when there is one, since that bar is what
        // the screen shows.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + "  (title: " + title + ")");
        printTexts(activity.getWindow().getDecorView(), "   ");
        // Every shown dialog is printed, not only this activity's; dismissed dialogs stay in the
        // list and are skipped by isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   -- dialog " + dialog.getClass().getSimpleName());
                printTexts(dialog.getWindow().getDecorView(), "      ");
            }
        }
    }

    private void printTexts(View view, String indent) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Views with a scale other than 1 are listed, so zoom gestures show up in the output;
        // views without an id are not listed.
        if (view.getScaleX() != 1 && view.getId() > 0) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + ": scaled " + view.getScaleX());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // getId() > 0 leaves out views with no id (NO_ID is -1).
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
            // Line breaks become " | " so each text stays on one output line.
            System.out.println(indent + id + ((TextView) view).getText().toString().replace("\n", " | "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The view with that id name: in the dialog in front, else in the activity. */
    private View find(String name) {
        Activity activity = top();
        // The name is looked up among the app's ids first, then the platform's, so ids from
        // framework layouts resolve too; an unknown name gives 0.
        int id = activity.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, so the front dialog takes priority over those under
        // it and over the activity.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private void perform(String action) {
        Activity activity = top();
        // At most four fields are kept; when a fourth is present, the row action uses it as the id
        // of a child inside the row.
        String[] part = action.split(":", 4);
        switch (part[0]) {
            case "click":
                find(part[1]).performClick();
                break;
            case "row":
                View row = row((RecyclerView) find(part[1]), Integer.parseInt(part[2]));
                (part.length > 3 ? row.findViewById(activity.getResources().getIdentifier(part[3], "id", app.getPackageName())) : row).performClick();
                break;
            case "type":
                View field = find(part[1]);
                // A SearchView gets setQuery without submit, as typing would; any other view gets
                // the text set on its first EditText.
                if (field instanceof SearchView) {
                    ((SearchView) field).setQuery(part[2], false);
                } else {
                    firstTextField(field).setText(part[2]);
                }
                break;
            case "menu":
                // menu:android:home is the action bar's Up
                String item = action.substring(5);
                Shadows.shadowOf(activity).clickMenuItem(item.startsWith("android:")
                        ? activity.getResources().getIdentifier(item.substring(8), "id", "android")
                        : activity.getResources().getIdentifier(item, "id", app.getPackageName()));
                break;
            case "grant":
            case "deny":
                // Answered as the system's permission screen answers: a result to the request it was started with.
                String[] names = lastPermissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                // The results start as zeros, which is PERMISSION_GRANTED; grant also grants the
                // permissions to the app, while deny fills the array with PERMISSION_DENIED.
                int[] results = new int[names.length];
                if (action.equals("grant")) {
                    Shadows.shadowOf(app).grantPermissions(names);
                } else {
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                // The reply carries the requested names and one result per name, the extras that a
                // permission result is read from.
                Shadows.shadowOf(activity).receiveResult(lastPermissionRequest, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                break;
            case "result":
                // The reply carries only the result code, with no data intent.
                Shadows.shadowOf(activity).receiveResult(lastExternal,
                        part[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                break;
            case "back":
                List<Dialog> dialogs = ShadowDialog.getShownDialogs();
                // The newest shown dialog takes Back if it is still showing; otherwise the
                // activity does.
                Dialog front = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
                if (front != null && front.isShowing()) {
                    front.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "tap":
            case "doubletap":
            case "drag":
            case "pinch":
                // The action is split again without a limit, since drag and pinch with X:Y need up
                // to six fields.
                gesture(find(part[1]), action.split(":"));
                break;
            case "wait":
                // Only the looper clock moves here, with no real sleep, unlike settle's steps.
                ShadowLooper.idleMainLooper(Long.parseLong(part[1]), TimeUnit.MILLISECONDS);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    /** Performs a finger gesture on the view as the window hands it on, timed within the tap timeouts. */
    private static void gesture(View view, String[] arg) {
        // at is the index of the optional X field: tap:ID:X:Y has it at 2, pinch:ID:SCALE:X:Y at 3
        // and drag:ID:DX:DY:X:Y at 4.
        int at = arg[0].equals("drag") ? 4 : arg[0].equals("pinch") ? 3 : 2;
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        // X and Y must both be given for either to be used; otherwise the view's centre in window
        // coordinates is used, e.g. a view at 100,200 sized 80x40 gives 140,220.
        float x = arg.length > at + 1 ? Float.parseFloat(arg[at]) : origin[0] + view.getWidth() / 2f;
        float y = arg.length > at + 1 ? Float.parseFloat(arg[at + 1]) : origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        if (arg[0].endsWith("tap")) {
            // tap sends one down/up pair (i = 1) and doubletap sends two (i = 0 and 1), 100 ms
            // apart, each held for 50 ms.
            for (int i = arg[0].equals("tap") ? 1 : 0; i < 2; i++) {
                touch(view.getRootView(), t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y);
                touch(view.getRootView(), t + 100 * i, t + 100 * i + 50, MotionEvent.ACTION_UP, x, y);
            }
        } else if (arg[0].equals("drag")) {
            float dx = Float.parseFloat(arg[2]), dy = Float.parseFloat(arg[3]);
            touch(view.getRootView(), t, t, MotionEvent.ACTION_DOWN, x, y);
            // Ten moves 20 ms apart cover dx and dy in tenths; the finger then lifts at the end
            // point 220 ms after going down.
            for (int i = 1; i <= 10; i++) {
                touch(view.getRootView(), t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            }
            touch(view.getRootView(), t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy);
        } else {
            // Two fingers on a diagonal through the point: a first step starts the pinch (170 px apart or
            // more), five more scale it.
            float scale = Float.parseFloat(arg[2]), half = scale < 1 ? 165 : 70, begin = half + (scale < 1 ? -25 : 20);
            // Index 1 shifted into the action's pointer-index bits marks the second finger for
            // POINTER_DOWN and POINTER_UP.
            int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            touch(view.getRootView(), t, t, MotionEvent.ACTION_DOWN, x - 0.6f * half, y - 0.8f * half);
            touch(view.getRootView(), t, t, MotionEvent.ACTION_POINTER_DOWN | second, fingers(x, y, half));
            for (int i = 0; i <= 5; i++) {
                // For scale 2, half starts at 70 and begin is 90, so the fingers go from 180 to
                // 360 px apart; for scale 0.5, half is 165 and begin is 140, ending 140 px apart;
                // i = 0 jumps to begin and i = 5 lands on begin * scale.
                half = begin + (begin * scale - begin) * i / 5;
                touch(view.getRootView(), t, t + 20 * (i + 1), MotionEvent.ACTION_MOVE, fingers(x, y, half));
            }
            touch(view.getRootView(), t, t + 140, MotionEvent.ACTION_POINTER_UP | second, fingers(x, y, half));
            touch(view.getRootView(), t, t + 140, MotionEvent.ACTION_UP, x - 0.6f * half, y - 0.8f * half);
        }
    }

    /** The x, y pairs of two fingers, each half away from x, y on a diagonal. */
    private static float[] fingers(float x, float y, float half) {
        // 0.6 and 0.8 form a unit diagonal, so each finger is half away from the point and the two
        // are 2 * half apart.
        return new float[]{x - 0.6f * half, y - 0.8f * half, x + 0.6f * half, y + 0.8f * half};
    }

    /** The row at that position, scrolled into view first as a user would. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then 50 ms of looper time let the list bind the row; a position still not
        // laid out gives a null holder.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the view one touch event, one finger per x, y pair. */
    public static void touch(View view, long downTime, long time, int action, float... xy) {
        // One finger per x, y pair; an odd trailing value is ignored.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so finger 1 keeps id 1 from POINTER_DOWN through
            // POINTER_UP.
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        // Meta state, button state, device id, edge flags and flags are 0, and both precisions are
        // 1; the source marks the event as coming from a touchscreen.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, fingers.length, fingers, places, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        // gesture passes the root view, so the event travels down the hierarchy as if it came from
        // the window.
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, so a receiver must copy the event if it needs to keep it.
        event.recycle();
    }
}
