/*
 * Runs the app headlessly under Robolectric with native graphics. It builds and starts the
 * launcher activity, and if that activity asked to start another one, it builds that one from the
 * same intent instead. It then drains the main looper so pending work settles, and prints the
 * backend property, the screen's class name and every visible text. Last, it draws the window's
 * root view into a bitmap and writes it out as a PNG.
 */
package crm.guss.com.crm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import crm.guss.com.crm.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start program (not a test: `mvn -q test -Dtest=Launch -Dcrm.server=http://127.0.0.1:8080
 * -Dsurefire.failIfNoSpecifiedTests=false`): runs the launcher activity against the backend that crm.server names,
 * follows it to the screen it lands on, prints that screen's texts and saves it as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the intent the launcher started, if any, so the screen read below is the one the
        // user would land on.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // Only one forward hop is followed; if the second screen starts a third, that one is
            // not built.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Runs the tasks queued on the main looper so their effects show before the view tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Backend: " + System.getProperty("crm.server"));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so a target directory must already exist
        // there.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input with a hint prints the hint;
            // a view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        // Children are visited depth-first in child order, so the output follows the layout's tree
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
