package com.quamelor.eda.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quamelor.eda.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "## Start"), not a test: runs the app under Robolectric the way
 * Android starts it (the manifest's Application, then the activity its launcher intent names)
 * against the backend stand-in, prints what the screen shows and writes target/start-screen.png.
 */
public class StartApp {

    public static void main(String[] args) {
        // The launch runs as a JUnit test so that RobolectricTestRunner sets up the Android
        // environment, which a plain main cannot use. The exit status is 0 only when it passed.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void start() throws Exception {
            BackendServer backend = BackendServer.start(0);
            try {
                // The tile carries today's date in the "yyyy-MM-dd" form addTile matches. Its null
                // user and city match any request.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                backend.addTile(null, today, null, "{\"id\":\"1\",\"suggestion\":\"Book a table for two tonight\","
                        + "\"type\":\"hTabSuggestion\",\"openInNewTab\":true,\"firstMessage\":\"Book a table\",\"displayInTab\":\"F\"}");
                Application app = RuntimeEnvironment.getApplication();
                // Written before the launcher activity is built, so the setting is in place when
                // the app starts.
                PrefsUtil.setPref(app, "SERVER_URL", backend.getUrl());
                System.out.println("Application: " + app.getClass().getName() + ", backend stand-in at " + backend.getUrl());

                // Needs a launcher activity in the manifest: without one this is null and the next
                // line throws.
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
                // Thirty rounds of idle plus a 100 ms sleep (about 3 s) give background calls to
                // the backend server time to answer. Each idle runs what they posted to the main
                // looper.
                for (int i = 0; i < 30; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(100);
                }
                shadowOf(Looper.getMainLooper()).idle();

                View root = activity.getWindow().getDecorView();
                System.out.println("Screen of " + launcher.getSimpleName() + ":");
                print(root, "  ");
                // setup() left the window visible, so the decor view has a size. A width or height
                // of 0 would make createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: target/start-screen.png");
            } finally {
                backend.stop();
            }
        }

        /**
         * Prints the visible view tree as a flat list. An invisible or gone view hides its whole
         * subtree, and children keep the parent's indent.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE)
                return;
            String id = view.getId() == View.NO_ID ? "" : "#" + idName(view);
            if (view instanceof TabLayout) {
                TabLayout tabs = (TabLayout) view;
                StringBuilder titles = new StringBuilder();
                // The tab bar is one line with the selected tab in brackets. For example, " A [B]
                // C" when position 1 is selected; with none selected (-1) there are no brackets.
                // Its child views are not walked.
                for (int i = 0; i < tabs.getTabCount(); i++)
                    titles.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                            .append(i == tabs.getSelectedTabPosition() ? "]" : "");
                System.out.println(indent + "tabs" + id + ":" + titles);
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                System.out.println(indent + view.getClass().getSimpleName() + id + ": \"" + ((TextView) view).getText() + "\"");
            else if (view instanceof ImageView && !id.isEmpty())
                System.out.println(indent + view.getClass().getSimpleName() + id);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++)
                    print(group.getChildAt(i), indent);
            }
        }

        /**
         * Ids that are not resource entries make getResourceEntryName throw, so the numeric id is
         * printed instead.
         */
        private static String idName(View view) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return String.valueOf(view.getId());
            }
        }
    }
}
