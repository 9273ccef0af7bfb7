/*
 * launch starts the backend, asks the package manager for the app's MAIN/LAUNCHER activity and
 * warms the runtime with a throwaway activity before building the real one. It then snapshots the
 * splash through show and polls the local waitFor until the splash moves on. Optionally it fills
 * and submits the login form. If an activity start was recorded, it builds that activity by hand,
 * pumps the main looper for three seconds and snapshots it as the final screen. Robolectric only
 * records activity starts, so every step is done by building activities and idling the looper from
 * this one method. The app.screenshot property sets the PNG path and, when empty, turns off both
 * images.
 */
package com.elleza.android.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: boots Robolectric's Android runtime (via its JUnit runner, the only public entry point)
 * with the backend replacement running, starts the activity the manifest declares as MAIN/LAUNCHER
 * and follows the app as a user would: the splash (its view tree and splash.png), then the login
 * screen, or with -Dlogin=phone:password the login and the home page it opens. Prints the view tree
 * of the last screen and saves it as a PNG. Started by {@link RunApp#main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // TestBackend.start brings up the backend the app talks to; its base URL is printed for
        // reference.
        System.out.println("Backend: " + TestBackend.start().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (package " + app.getPackageName() + ")");
        // The package restriction keeps the query to this app's own activities, and the first
        // match is taken as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        // asSubclass throws ClassCastException when the declared class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // The splash's three seconds run from its creation, and the first activity of a fresh runtime
        // takes seconds to load; a throwaway activity with the start's layouts loads the framework
        // first, so the splash is still up when it is printed.
        Activity warmUp = Robolectric.buildActivity(Activity.class).setup().get();
        for (int layout : new int[] { R.layout.main_loading, R.layout.main_login, R.layout.main_result }) {
            warmUp.getLayoutInflater().inflate(layout, null);
        }
        // Passing the MAIN intent makes getIntent in the launched activity return the same action
        // and category as a real launch.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();

        // splash.png is written next to this path: the default target/run/screen.png gives
        // target/run/splash.png.
        String out = System.getProperty("app.screenshot", "target/run/screen.png");
        System.out.println("== splash");
        show(activity, out.isEmpty() ? "" : new File(new File(out).getAbsoluteFile().getParentFile(), "splash.png").getPath());

        // the splash waits three seconds, then shows the login screen or opens the home page
        final Activity splash = activity;
        // Waits up to 15 s until the splash image is hidden or an activity start was recorded; a
        // timeout does not fail, the run just goes on with whatever is showing.
        waitFor(15000, () -> !isShown(splash, R.id.login_landin_img) || started(splash) != null);

        String login = System.getProperty("login", "");
        if (!login.isEmpty() && started(activity) == null) {
            // Splits at the first colon: "phone:pw" gives username phone and password pw, and
            // without a colon the whole value is the username and the password is empty. Only the
            // part before the colon is printed.
            int colon = login.indexOf(':');
            System.out.println("== login as " + login.substring(0, colon < 0 ? login.length() : colon));
            ((EditText) activity.findViewById(R.id.edit_login_username)).setText(colon < 0 ? login : login.substring(0, colon));
            ((EditText) activity.findViewById(R.id.edit_login_pass)).setText(colon < 0 ? "" : login.substring(colon + 1));
            activity.findViewById(R.id.button_login).performClick();
            // Stops waiting when the login opens the next activity or shows a toast, whose text is
            // printed as the reason the run stays on the login screen.
            waitFor(15000, () -> started(splash) != null || ShadowToast.getLatestToast() != null);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        // started peeks rather than takes, so the intent recorded during the waits above is still
        // there to read.
        Intent next = started(activity);
        if (next != null) {
            System.out.println("Started: " + next.getComponent().getClassName());
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric records the start without performing it, so the next activity is built
            // here from the recorded intent.
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
            // the tabs load from the server on worker threads and post their results
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        } else {
            System.out.println("== login screen");
        }
        show(activity, out);
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so repeated polling keeps seeing the same
     * start.
     */
    private static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    private static boolean isShown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Pumps the main looper before each check so posted callbacks can change the state, checks
     * every 50 ms and returns silently on timeout; callers look at the state afterwards
     * themselves.
     */
    private static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Prints the view tree and, unless png is empty, draws the decor view at its laid-out size
     * into a bitmap; createBitmap throws when the width or height is 0, so the view must already
     * be laid out.
     */
    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getName());
        dump(root, "", activity.getResources());
        if (!png.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File f = new File(png);
            f.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot: " + f.getAbsolutePath());
        }
    }

    /**
     * Prints one line per view, indented two spaces per level, such as a class name, then id/name,
     * then [left,top widthxheight], then GONE or INVISIBLE and any text in quotes.
     */
    private static void dump(View v, String indent, Resources res) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id/").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids with no entry in the resources are shown in hex instead.
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        // hidden subtrees are listed by their root only
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", res);
        }
    }
}
