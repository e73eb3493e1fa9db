/*
 * Picks one launcher activity of the app and runs it through its start under Robolectric, then
 * lets its posted work run for two simulated seconds. Afterwards it prints every shown, non-empty
 * text in view-tree order and draws the root view into a PNG.
 */
package obrirel.bubbles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, the Android host here (not a test; `mvn -q test -Pstart`).
 * Starts the manifest's first launcher activity, or with -Dscreen=challenge the one whose name
 * holds that word, prints the texts the screen shows and saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The package filter limits the query to this app's own launcher activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String wanted = System.getProperty("screen", "");
        // The first launcher is the default. The loop replaces it with the last one whose name
        // contains the screen property, ignoring case, and does nothing when the property is
        // empty.
        String name = launchers.get(0).activityInfo.name;
        for (ResolveInfo info : launchers) {
            if (!wanted.isEmpty() && info.activityInfo.name.toLowerCase().contains(wanted.toLowerCase())) {
                name = info.activityInfo.name;
            }
        }
        // setup runs create, start and resume, and visible makes the window visible, which isShown
        // and drawing depend on.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("Started " + name);
        printTexts(root);
        // The bitmap takes the root's laid-out size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so each hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
