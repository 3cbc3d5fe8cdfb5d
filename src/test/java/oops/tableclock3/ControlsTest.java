/*
 * Drives MainActivity's control overlay as a user would: taps dispatched as touch events, clicks
 * on its buttons, the colour dialog and the brightness bar. Robolectric's main looper is advanced
 * by hand so that delayed hiding fires without real waiting. Where a setting lands, the checks
 * read three places together: the button's picture, the GamePanel field and the saved preference.
 * A new activity is then launched to see the preference read back, since settings written in a
 * test stay for its later launches.
 */
package oops.tableclock3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The control overlay, as a user taps it over the clock face. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ControlsTest {

    /**
     * Every view that appears and hides with a tap, including the ad banner; assertOverlay checks
     * each one.
     */
    private static final int[] OVERLAY = {R.id.rotate, R.id.twofour, R.id.sec, R.id.color, R.id.colonblink,
            R.id.beep, R.id.reverse, R.id.seekBar1, R.id.termsbutton, R.id.exitbutton, R.id.adView};

    private static void tap(MainActivity activity) {
        // Only an ACTION_DOWN at (200, 160) is sent, with no matching up event, so the overlay
        // must react to the down alone.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 160, 0));
    }

    private static void wait(int seconds) {
        // idleFor moves the looper's clock forward and runs whatever falls due, so delayed hides
        // fire at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertOverlay(MainActivity activity, int visibility) {
        // Failures name the view by its resource entry name rather than its numeric id.
        for (int id : OVERLAY)
            assertEquals(activity.getResources().getResourceEntryName(id), visibility,
                    activity.findViewById(id).getVisibility());
    }

    @Test
    public void tapShowsTheOverlayForTenSeconds() {
        final MainActivity activity = Host.launch().get();
        assertOverlay(activity, View.INVISIBLE);
        tap(activity);
        assertOverlay(activity, View.VISIBLE);
        wait(5);
        tap(activity);
        wait(5);
        // The first tap was at 0 s and the second at 5 s; at 10 s, ten seconds after the first
        // tap, the overlay is hidden again.
        assertOverlay(activity, View.INVISIBLE);
        // A fresh tap at 10 s shows it again, and at 17 s it is still shown.
        tap(activity);
        wait(7);
        // A second cycle from the tap at 5 s would have hidden it at 15 s.
        assertOverlay(activity, View.VISIBLE);
    }

    @Test
    public void adsStartOnceWithTheBannerLoadedAndHidden() {
        final MainActivity activity = Host.launch().get();
        final View banner = activity.findViewById(R.id.adView);
        // A background on the banner shows loadAd ran during launch, since AdView.loadAd sets a
        // dark grey background colour.
        assertNotNull(banner.getBackground());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        tap(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner follows the overlay, hiding ten seconds after the tap.
        wait(10);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void rotateTurnsTheScreenAndTheNewFaceFollows() {
        final ActivityController<MainActivity> controller = Host.launch();
        // With no saved choice the app asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        controller.get().findViewById(R.id.rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        // The default of true makes a missing key fail, so the click must have saved isgaro as
        // false.
        assertFalse(Host.settings().getBoolean("isgaro", true));

        // Changing qualifiers alone does not rebuild the activity; recreate makes a new one whose
        // panel reads the saved setting and the portrait size.
        RuntimeEnvironment.setQualifiers("+port");
        controller.recreate();
        final GamePanel panel = Host.panel(controller.get());
        assertFalse(panel.isGaro);
        assertTrue(panel.deviceHeight > panel.deviceWidth);
        // The portrait layout takes deltaY as one 36th of the height: a 640-pixel height would
        // give about 17.8.
        assertEquals(panel.deviceHeight / 36f, panel.deltaY, 0.01f);
    }

    @Test
    public void togglesFlipTheirSettingAndItComesBackOnTheNextLaunch() {
        final MainActivity activity = Host.launch().get();
        final GamePanel panel = Host.panel(activity);
        tap(activity);
        // Expected values are the flipped defaults: colon blinking starts on, so its click turns
        // it off and shows colonblinkoff, while the others start off.
        toggle(activity, R.id.twofour, R.drawable.twofouron, "is24", true, () -> panel.is24);
        toggle(activity, R.id.sec, R.drawable.secon, "isshowsecond", true, () -> panel.isSec);
        toggle(activity, R.id.colonblink, R.drawable.colonblinkoff, "iscolonblink", false, () -> panel.isColonBlink);
        toggle(activity, R.id.beep, R.drawable.beepon, "isshowbeep", true, () -> panel.isBeep);
        toggle(activity, R.id.reverse, R.drawable.reverseon, "isreverse", true, () -> panel.isReverse);
        // The seconds toggle lays the face out for six small digits.
        assertEquals(panel.deltaX * 0.75f, panel.startX, 0.01f);

        // The new launch reads the saved settings, so its layout and button pictures must match
        // what the clicks left.
        final MainActivity next = Host.launch().get();
        final GamePanel nextPanel = Host.panel(next);
        assertTrue(nextPanel.is24 && nextPanel.isSec && !nextPanel.isColonBlink && nextPanel.isBeep && nextPanel.isReverse);
        assertEquals(panel.startX, nextPanel.startX, 0.01f);
        assertPicture(R.drawable.colonblinkoff, next.findViewById(R.id.colonblink));
        assertPicture(R.drawable.reverseon, next.findViewById(R.id.reverse));
    }

    private static void toggle(MainActivity activity, int button, int picture, String key, boolean on,
            BooleanSupplier panelValue) {
        activity.findViewById(button).performClick();
        assertPicture(picture, activity.findViewById(button));
        assertEquals(key, on, panelValue.getAsBoolean());
        // The default passed is the opposite of the expected value, so a key that was never saved
        // fails the check.
        assertEquals(key, on, Host.settings().getBoolean(key, !on));
    }

    private static void assertPicture(int picture, ImageView button) {
        // getCreatedFromResId tells which drawable resource the button now shows.
        assertEquals(picture, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void colourPickerSetsTheDigitColour() {
        final MainActivity activity = Host.launch().get();
        tap(activity);
        activity.findViewById(R.id.color).performClick();
        // Opening the picker hides the overlay at once, without waiting ten seconds.
        assertOverlay(activity, View.INVISIBLE);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Digit color", shadowOf(dialog).getTitle().toString());
        final GridView grid = dialog.findViewById(R.id.gridViewColors);
        // The grid holds 54 colours; the click below picks position 6 by index.
        assertEquals(54, grid.getAdapter().getCount());
        // performItemClick needs the item's view, so the adapter builds one for position 6 with no
        // recycled view.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 0);
        // The choice reaches the panel as a string, the dialog closes, and a later launch reads
        // the same string back.
        assertEquals("#FFA500", Host.panel(activity).digitColor);
        assertFalse(dialog.isShowing());
        assertEquals("#FFA500", Host.panel(Host.launch().get()).digitColor);
    }

    @Test
    public void brightnessBarSetsTheWindowAndIsSavedOnRelease() {
        final MainActivity activity = Host.launch().get();
        // With nothing saved, the window starts at half brightness.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        final SeekBar bar = activity.findViewById(R.id.seekBar1);
        bar.setProgress(0);
        // Both readings fit brightness = (progress + 10) / 100: 0 gives 0.1 and 90 gives 1.0.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        bar.setProgress(90);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Moving the bar changes only the window; nothing is saved until the touch ends.
        assertFalse(Host.settings().contains("brightness"));
        // onStopTrackingTouch is called directly, as lifting a finger off the bar would do.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        final MainActivity next = Host.launch().get();
        assertEquals(1f, next.getWindow().getAttributes().screenBrightness, 0.001f);
        // The next launch sets both the window and the bar from the saved value.
        assertEquals(90, ((SeekBar) next.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void termsOpensTheBrowserAndExitOrBackCloseTheApp() {
        final MainActivity activity = Host.launch().get();
        tap(activity);
        activity.findViewById(R.id.termsbutton).performClick();
        // The terms button starts an ACTION_VIEW intent, which the shadow records rather than
        // opens.
        final Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://terms.example/terms-of-service.html", browser.getDataString());
        activity.findViewById(R.id.exitbutton).performClick();
        // Exit finishes the activity.
        assertTrue(activity.isFinishing());

        final MainActivity other = Host.launch().get();
        // A second activity is launched because the first is already finishing; the back key alone
        // closes it too.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }
}
