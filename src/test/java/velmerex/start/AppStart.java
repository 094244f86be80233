/*
 * Starts the launch screen without a device. main picks one of two JUnit classes, runs it with
 * JUnitCore and exits with its outcome. The test brings up an AppTestSupport server and points the
 * app at it. It then builds the activity named by the manifest's launch intent and waits with
 * AppTestSupport.idle. Last, it walks the decor view, printing it and, if asked, drawing it to a
 * PNG. The server is stopped in a finally block, so it ends even when the launch or the drawing
 * throws.
 */
package velmerex.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import velmerex.jobs.AppTestSupport;
import velmerex.jobs.EnergizeRunner;

/**
 * Starts the app: the stub server, then (under Robolectric) the manifest's launcher activity with the
 * app pointed at that server; prints the screen's view tree and, with -Drobolectric.graphicsMode=NATIVE,
 * writes it to target/start-screen.png. Run: mvn -B -q test-compile exec:java
 * (the training app, package velmerex.energize, tenant train: add -Dexec.args=energize)
 */
public class AppStart {

    public static void main(String[] args) {
        // This only sets a default; a value passed on the command line with -D is left as it is.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Only a first argument equal to "energize" selects TrainingScreen; no argument or any
        // other one runs Screen. TrainingScreen inherits the same launch test but runs under
        // EnergizeRunner.
        Result r = new JUnitCore().run(args.length > 0 && args[0].equals("energize") ? TrainingScreen.class : Screen.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        // Each failure's stack trace is printed first, and the exit status is 1 on any failure, so
        // a shell or build can tell whether the screen came up.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            AppTestSupport support = new AppTestSupport();
            try {
                System.out.println("stub server: " + support.address());
                android.app.Application app = RuntimeEnvironment.getApplication();
                // The tenant is "train" when the package name contains "energize" and "crm4"
                // otherwise. The call runs before the activity is built, so the screen starts with
                // this setting in place.
                support.pointApp(app.getPackageName().contains("energize") ? "train" : "crm4");
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // setup() takes the activity through create, start and resume and makes it
                // visible, so its decor view is attached and laid out before it is read.
                Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()),
                        launch).setup().get();
                AppTestSupport.idle();
                View decor = a.getWindow().getDecorView();
                System.out.println("screen: " + a.getClass().getName());
                print(decor, "");
                if ("NATIVE".equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"))) {
                    // createBitmap rejects a zero width or height, so a decor view still measuring
                    // 0×0 gives a 1×1 bitmap instead of throwing.
                    Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                            Bitmap.Config.ARGB_8888);
                    decor.draw(new Canvas(bmp));
                    // The path is relative to the working directory, and the target folder must
                    // already exist or FileOutputStream throws.
                    File out = new File("target/start-screen.png");
                    try (FileOutputStream os = new FileOutputStream(out)) {
                        // PNG is lossless, so the quality value of 100 has no effect here.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    System.out.println("wrote " + out.getAbsolutePath());
                }
            } finally {
                support.stop();
            }
        }

        /**
         * Prints one line per view, depth-first, indenting two more spaces per level. Each line
         * holds the simple class name, then the id as " #name", then quoted text for TextViews and
         * their subclasses, e.g. "LinearLayout" followed by "  TextView #title \"Hi\"".
         */
        private static void print(View v, String indent) {
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    // getResourceEntryName throws for an id with no resource entry, such as one
                    // assigned in code; the number itself is printed then.
                    id = " #" + v.getResources().getResourceEntryName(v.getId());
                } catch (Exception e) {
                    id = " #" + v.getId();
                }
            }
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    print(g.getChildAt(i), indent + "  ");
                }
            }
        }
    }

    /** The training app: the same resources with the package velmerex.energize, as the tests' EnergizeRunner gives them. */
    @RunWith(EnergizeRunner.class)
    public static class TrainingScreen extends Screen {
    }
}
