/*
 * Reads the clock face back from its pixels. Each test moves the default time zone so local time
 * is a chosen moment, starts MainActivity through Host, signals the surface so the panel's drawing
 * loop runs for a while, then signals it gone. It then checks segment colours in a frame Host
 * draws from the panel's last state. setLocalTime must come before the surface starts, and
 * restoreZone undoes it after each test because the default zone is shared by the whole JVM.
 * Settings written through Host.settings() stay for later launches in the same test.
 */
package oops.tableclock3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The clock face as MainThread runs it once the surface exists, read from the frames it draws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFaceTest {

    /**
     * Expected colours of a lit and an unlit segment; every checked point must match one of them
     * exactly.
     */
    private static final int LIT = Color.WHITE;
    private static final int DARK = Color.parseColor("#222222");
    // A point inside each segment of a digit, in deltaX and deltaY from its corner, bitmask1 first.
    private static final float[][] LARGE = {{3, 0.75f}, {5.1f, 3}, {3, 6}, {5.1f, 9}, {3, 11.25f}, {0.9f, 9}, {0.9f, 3}};
    private static final float[][] SMALL = {{2, 1.5f}, {3.5f, 3}, {2, 5}, {3.5f, 7}, {2, 8.5f}, {0.5f, 7}, {0.5f, 3}};
    // Where draw places each digit, in deltaX from startX.
    private static final float[] FOUR_AT = {0, 7, 16, 23};
    /**
     * Six-digit positions step 4.5 within a pair and 6.5 between pairs, against 7 and 9 in FOUR_AT
     * for the larger digits.
     */
    private static final float[] SIX_AT = {0, 4.5f, 11, 15.5f, 22, 26.5f};

    /**
     * Captured when JUnit builds the test instance, before the test moves the zone, so restoreZone
     * can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone so that the local time now is the given time of day. */
    private static void setLocalTime(int hour, int minute, int second, int millis) {
        // Milliseconds since midnight of the wanted time: 13:47:30.000 gives (13*60+47)*60+30 =
        // 49,650 s, that is 49,650,000 ms.
        final long day = ((hour * 60L + minute) * 60 + second) * 1000 + millis;
        // The offset is the wanted time minus the UTC time of day now, so UTC plus the offset
        // lands on the wanted time modulo 86,400,000 ms; at 10,000,000 ms past UTC midnight the
        // offset is 39,650,000. It stays within one day either way, so the int cast holds, and the
        // clock runs on from that moment.
        TimeZone.setDefault(new SimpleTimeZone((int) (day - System.currentTimeMillis() % 86_400_000L), "test"));
    }

    /**
     * The 300 ms the tests pass give the panel's loop time for several updates before the surface
     * is signalled gone.
     */
    private static GamePanel launchAndRun(long millis) throws InterruptedException {
        final GamePanel panel = Host.panel(Host.launch().get());
        Host.surface(panel, true);
        Thread.sleep(millis);
        Host.surface(panel, false);
        return panel;
    }

    /** The colour at a point of the face laid out upright; an upside-down face is read turned back. */
    private static int pixel(GamePanel panel, Bitmap frame, float dx, float dy) {
        // Face units to pixels: startX and startY are the face's corner, deltaX and deltaY one
        // unit.
        float x = panel.startX + panel.deltaX * dx;
        float y = panel.startY + panel.deltaY * dy;
        if (panel.isReverse) {
            // Reflecting through the centre turns the point by 180 degrees: with centerX 400, x
            // 100 becomes 700.
            x = 2 * panel.centerX - x;
            y = 2 * panel.centerY - y;
        }
        return frame.getPixel((int) x, (int) y);
    }

    /** Checks each digit's segments: lit as bitData gives them, the rest in the dark colour. */
    private static void assertDigits(GamePanel panel, int[] digits, float[] at, float[][] points) {
        // One frame drawn from the panel's current state serves all of a face's checks.
        final Bitmap frame = Host.frame(panel);
        for (int d = 0; d < digits.length; d++) {
            for (int s = 0; s < 7; s++) {
                // Bit s of the digit's bitData entry says whether segment s+1 is lit; the message
                // counts segments from 1.
                final boolean lit = (panel.bitData[digits[d]] & (1 << s)) != 0;
                assertEquals("digit " + d + " segment " + (s + 1), lit ? LIT : DARK,
                        pixel(panel, frame, at[d] + points[s][0], points[s][1]));
            }
        }
    }

    @Test
    public void faceShowsHoursAndMinutesOnA12HourClock() throws Exception {
        setLocalTime(13, 47, 30, 0);
        // At 13:47 a 12-hour clock shows 01:47, so a leading 0 is checked as the first digit.
        assertDigits(launchAndRun(300), new int[] {0, 1, 4, 7}, FOUR_AT, LARGE);
    }

    @Test
    public void secondsShowSixSmallDigitsOnA24HourClock() throws Exception {
        Host.settings().edit().putBoolean("isshowsecond", true).putBoolean("is24", true).commit();
        setLocalTime(13, 47, 30, 0);
        final GamePanel panel = launchAndRun(300);
        // The run starts at 30.0 s and lasts about 300 ms, so the tens digit must be 3; the ones
        // digit is taken from the panel because it may have moved on.
        assertEquals(3, panel.currentSec / 10);
        assertDigits(panel, new int[] {1, 3, 4, 7, 3, panel.currentSec % 10},
                SIX_AT, SMALL);
    }

    @Test
    public void upsideDownTurnsTheFaceAboutTheCentre() throws Exception {
        // With isreverse on, pixel reads each point turned about the centre; 08:25 gives 0, 8, 2,
        // 5.
        Host.settings().edit().putBoolean("isreverse", true).commit();
        setLocalTime(8, 25, 30, 0);
        assertDigits(launchAndRun(300), new int[] {0, 8, 2, 5}, FOUR_AT, LARGE);
        // isreverse stays saved, so the second launch is upside down and shows seconds; its
        // seconds come from the panel because time has run on since 8:25:30.
        Host.settings().edit().putBoolean("isshowsecond", true).commit();
        final GamePanel panel = launchAndRun(300);
        assertDigits(panel, new int[] {0, 8, 2, 5, panel.currentSec / 10, panel.currentSec % 10},
                SIX_AT, SMALL);
    }

    @Test
    public void colonBlinksEachSecondUnlessBlinkIsOff() throws Exception {
        final GamePanel panel = Host.panel(Host.launch().get());
        // Set after launch but before the surface starts, so sampling reaches second 11 within
        // half a second.
        setLocalTime(10, 10, 10, 500);
        Host.surface(panel, true);
        final Map<Integer, Boolean> litAt = new HashMap<>();
        // Forty samples 50 ms apart cover about two seconds, seconds 10 to 12; each entry keeps
        // the last onOff seen in its second.
        for (int i = 0; i < 40; i++) {
            // Holding the holder's lock, as MainThread does around update and draw, keeps
            // currentSec and onOff from the same update.
            synchronized (panel.getHolder()) {
                litAt.put(panel.currentSec, panel.onOff);
            }
            Thread.sleep(50);
        }
        Host.surface(panel, false);
        // Seconds 11 and 12 are both sampled, so a blinking colon must differ between them.
        assertNotEquals(litAt.get(11), litAt.get(12));
        // The point between the second and third digits of FOUR_AT follows onOff in a frame drawn
        // after the loop stops.
        assertEquals(panel.onOff ? LIT : DARK, pixel(panel, Host.frame(panel), 14.5f, 3));

        Host.settings().edit().putBoolean("iscolonblink", false).commit();
        final GamePanel steady = launchAndRun(300);
        // With blinking off, the same point is lit whatever the second.
        assertEquals(LIT, pixel(steady, Host.frame(steady), 14.5f, 3));
    }

    @Test
    public void beepSoundsOnceOnTheHourOnlyWhenOn() throws Exception {
        assertEquals(1, beepsAcrossTheHour(true));
        assertEquals(0, beepsAcrossTheHour(false));
    }

    private static int beepsAcrossTheHour(boolean beep) throws InterruptedException {
        Host.settings().edit().putBoolean("isshowbeep", beep).commit();
        final GamePanel panel = Host.panel(Host.launch().get());
        // Half a second before ten o'clock, so the two-second run crosses the hour once.
        setLocalTime(9, 59, 59, 500);
        Host.surface(panel, true);
        Thread.sleep(2000);
        Host.surface(panel, false);
        // Runs work posted to the main looper so that a queued playback is recorded before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(panel.sounds).getResourcePlaybacks(R.raw.beep).size();
    }

    @Test
    public void surfaceGoneStopsTheClockAndANewSurfaceStartsItAgain() throws Exception {
        final GamePanel panel = launchAndRun(300);
        // A value no update leaves, so any later update is seen.
        panel.currentSec = -1;
        Thread.sleep(300);
        // Still -1 after 300 ms: no update ran once the surface was gone.
        assertEquals(-1, panel.currentSec);
        Host.surface(panel, true);
        Thread.sleep(300);
        Host.surface(panel, false);
        // A new surfaceCreated resumes updates, which replace -1 with the current second.
        assertTrue(panel.currentSec >= 0);
    }
}
