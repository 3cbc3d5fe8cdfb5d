package oops.tableclock3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the device does around the app: starts MainActivity and tells the panel about its surface. */
final class Host {

    static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The game panel, which MainActivity sets as the window's first content view. */
    static GamePanel panel(Activity activity) {
        return (GamePanel) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Robolectric never calls the holder's callbacks, so the host does, as a device would. */
    static void surface(GamePanel panel, boolean exists) {
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            if (exists)
                callback.surfaceCreated(panel.getHolder());
            else
                callback.surfaceDestroyed(panel.getHolder());
        }
    }

    /** Robolectric's holder gives no canvas, so the panel draws its frame into a bitmap of the screen's size. */
    static Bitmap frame(GamePanel panel) {
        final Bitmap bitmap = Bitmap.createBitmap(panel.deviceWidth, panel.deviceHeight, Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        return bitmap;
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SaveSate", Context.MODE_PRIVATE);
    }
}
