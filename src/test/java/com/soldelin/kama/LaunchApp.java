/*
 * The launch goes through the package manager, builds the resolved activity with the same MAIN
 * intent, drains the main looper, and then hands the decor view both to print and to a
 * Canvas-backed bitmap. The qualifiers fix a 360x640 dp screen at xhdpi (2x), so the decor view
 * lays out at 720x1280 pixels and has a nonzero size to draw.
 */
package com.soldelin.kama;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the backend replacement, then the manifest's LAUNCHER activity. Prints the
 * visible view tree with its texts and writes target/screenshots/launch.png. Run it with
 * mvn -q test -Dtest=LaunchApp (its name keeps it out of the plain test run).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppCase {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must declare a MAIN/LAUNCHER activity in this package, since
        // resolveActivity returns null when nothing matches.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the resolved name is not an Activity; passing
        // main makes getIntent() return the launch intent.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Runs the main-thread work already posted, so layout and first callbacks finish before
        // the tree is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("backend " + backend.url() + "\nlaunched " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // createBitmap rejects a zero width or height, so this depends on the decor view having
        // been laid out by the idle above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/launch.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }

    /**
     * Prints depth-first with two more spaces per level, and skips an invisible or gone view
     * together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id of 0 or below (View.NO_ID is -1) has no resource entry and is left out of the
        // line.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
