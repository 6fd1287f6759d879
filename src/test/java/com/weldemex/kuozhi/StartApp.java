/*
 * Boots the launcher activity under Robolectric as a chosen user and lets it run for about three
 * seconds. It then prints the window's text and draws the window into a bitmap. Each dialog
 * fragment that is showing is printed and drawn over the same canvas in turn. The bitmap is then
 * saved as a PNG.
 */
package com.weldemex.kuozhi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the app's launcher activity on the school server stand-in, signed in
 * as the server's user -Dstart.user (an id, or "none"). It prints what the screen shows and writes
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        // Defaults to user 1 when the property is absent; any value other than "none" must parse
        // as an integer, or Integer.valueOf throws NumberFormatException.
        String user = System.getProperty("start.user", "1");
        signIn("none".equals(user) ? null : Integer.valueOf(user));
        DefaultPageActivity activity = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        // The wait has no condition of its own: it just lets background loads and posted UI work
        // run for three seconds of wall-clock time before the screen is captured.
        long end = System.currentTimeMillis() + 3_000;
        waitUntil(() -> System.currentTimeMillis() > end);

        View window = activity.getWindow().getDecorView();
        // Sized from the decor view after setup, so it depends on layout having given the window a
        // non-zero size, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        System.out.println("==== " + activity.getClass().getSimpleName() + " (school " + server.host() + ", user " + user + ") ====");
        System.out.print(textOf(window));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A DialogFragment whose dialog is null is skipped, so only dialogs that exist are
            // printed and drawn.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                System.out.println("---- dialog ----");
                System.out.print(textOf(dialog));
                // Dims everything drawn so far with half-transparent black. The translate then
                // centres the dialog: for a 1080-wide window and an 800-wide dialog the x offset
                // is (1080 - 800) / 2 = 140.
                canvas.drawColor(0x80000000);
                canvas.translate((window.getWidth() - dialog.getWidth()) / 2f, (window.getHeight() - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
            }
        }
        // A relative path, so the file goes under the working directory's target folder, which
        // must already exist.
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("==== picture: target/start.png ====");
    }
}
