package oops.tableclock3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the Android host: `mvn -B test -Dtest=Launcher`. It does what
 * the device does: starts MainActivity on a landscape display (the way the app asks by default),
 * tells the panel that its surface exists so the clock runs, saves the frame the panel shows as
 * target/screen.png, prints the time it shows, and closes the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        final ActivityController<MainActivity> controller = Host.launch();
        final GamePanel panel = Host.panel(controller.get());
        Host.surface(panel, true);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        final Bitmap screen;
        synchronized (panel.getHolder()) {
            screen = Host.frame(panel);
            System.out.printf("The clock shows %02d:%02d%n", panel.currentHour, panel.currentMin);
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Host.surface(panel, false);
        controller.pause().stop().destroy();
    }
}
