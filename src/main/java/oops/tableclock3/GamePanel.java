/*
 * Draws a digital clock on a SurfaceView as seven-segment digits, with hours and minutes and
 * optionally seconds, lit segments in digitColor and unlit ones in digitDarkColor. update reads
 * the current time from Calendar and keeps the state for a beep at the top of each hour and for a
 * colon that toggles every second. draw then paints the background and every digit and colon from
 * those fields. settingVariables turns the screen size into a grid unit (deltaX, deltaY) and a
 * start corner that every drawing call offsets from. A MainThread is started when the surface is
 * created and is stopped and joined when the surface is destroyed.
 */
package oops.tableclock3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Calendar;

public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Each mask selects one segment of a digit. The drawing code maps bit 1 to the top bar, 2 to
     * the upper right, 3 to the middle bar, 4 to the lower right, 5 to the bottom bar, 6 to the
     * lower left and 7 to the upper left.
     */
    int bitmask1 = 0b1;
    int bitmask2 = 0b10;
    int bitmask3 = 0b100;
    int bitmask4 = 0b1000;
    int bitmask5 = 0b1_0000;
    int bitmask6 = 0b10_0000;
    int bitmask7 = 0b100_0000;

    /**
     * Segment patterns indexed by digit value, so an index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException. For example, 1 sets only bits 2 and 4, the two right-hand
     * verticals, and 0 sets every bit but 3, leaving the middle bar dark.
     */
    int[] bitData =  {
            bitmask7 | bitmask6 | bitmask5 | bitmask4 | bitmask2 | bitmask1, // 0
            bitmask4 | bitmask2, // 1
            bitmask6 | bitmask5 | bitmask3 | bitmask2 | bitmask1, // 2
            bitmask5 | bitmask4 | bitmask3 | bitmask2 | bitmask1, // 3
            bitmask7 | bitmask4 | bitmask3 | bitmask2, // 4
            bitmask7 | bitmask5 | bitmask4 | bitmask3 | bitmask1, // 5
            bitmask7 | bitmask6 | bitmask5 | bitmask4 | bitmask3 | bitmask1, // 6
            bitmask7 | bitmask4 | bitmask2 | bitmask1, // 7
            bitmask7 | bitmask6 | bitmask5 | bitmask4 | bitmask3 | bitmask2 | bitmask1, // 8
            bitmask7 | bitmask5 | bitmask4 | bitmask3 | bitmask2 | bitmask1 }; // 9

    /**
     * Pool and sound id come only from setSoundBeep, which must be called before a top-of-hour
     * beep reaches the handler.
     */
    SoundPool sounds;
    int beep;
    /**
     * Tied to the main looper, so the sound starts on the UI thread whichever thread calls update.
     * The message content is ignored, and each message plays the beep once at full volume on both
     * channels.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            sounds.play(beep, 1, 1, 0, 0, 1);
        }
    };
    /**
     * Last second seen by the colon logic. Its start value of -1 never matches a real second, so
     * the first update always toggles.
     */
    int switchValue = -1;
    /**
     * Whether the colon is lit in the current second. It is the opposite of swichCheck after each
     * toggle, so it alternates once per second and starts dark.
     */
    boolean onOff = false;
    boolean swichCheck = false;
    /**
     * Latch that keeps the beep to one play during second 00 of minute 00, although update runs
     * many times in that second.
     */
    boolean beepOneTime = true;

    private MainThread thread;
    private Calendar cal;
    private Paint paint;
    private Path path;
    int deviceWidth;
    int deviceHeight;
    boolean isBeep;
    /**
     * When set, hours come from the 0 to 23 field; otherwise from Calendar.HOUR, which runs 0 to
     * 11.
     */
    boolean is24;
    boolean isGaro;
    boolean isSec;
    boolean isColonBlink;
    /**
     * When set, draw turns the whole clock 180 degrees about the screen center.
     */
    boolean isReverse;

    /**
     * Layout in pixels. deltaX and deltaY are the grid unit all digit and colon shapes are
     * measured in, and startX, startY is the top-left of the first digit.
     */
    float startX;
    float startY;
    float deltaX;
    float deltaY;
    float deltaHalfX;
    float deltaHalfY;
    float centerX;
    float centerY;

    /**
     * Color strings go through Color.parseColor at every segment draw, so each must be in a form
     * it accepts or drawing throws IllegalArgumentException.
     */
    String digitColor;
    String backgroundColor;
    String digitDarkColor;

    /**
     * Width and height are the pixel size the layout is computed for. The flags pick the 24-hour
     * format, seconds display, rotation and colon blinking.
     */
    public GamePanel(Context context, int width, int height, boolean isBeep, boolean is24, boolean isGaro, boolean isSec, boolean isReverse, boolean isColonBlink, String digitColor) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);

        paint = new Paint();
        path = new Path();

        deviceWidth = width;
        deviceHeight = height;

        this.isBeep = isBeep;
        this.is24 = is24;
        this.isGaro = isGaro;
        this.isSec = isSec;
        this.isColonBlink = isColonBlink;
        this.isReverse = isReverse;

        centerX = width * 0.5f;
        centerY = height * 0.5f;

        // The layout is computed from the isGaro and isSec values passed here. The setters below
        // change only the flags, so a later change of either one needs another settingVariables
        // call to move the digits.
        settingVariables(isGaro, isSec);

        this.digitColor = digitColor;
        // Unlit segments are painted in this dark gray, so every digit shows a faint outline of
        // all seven segments on the black background.
        backgroundColor = "#000000";
        digitDarkColor = "#222222";
    }

    void setIsGaro(boolean bool) {
        isGaro = bool;
    }

    /**
     * Both values are stored as given and are read only by the main-looper handler when the hourly
     * beep fires.
     */
    void setSoundBeep(SoundPool sounds, int beep) {
        this.sounds = sounds;
        this.beep = beep;
    }

    void setIsBeep(boolean bool) {
        isBeep = bool;
    }

    void setIs24(boolean bool) {
        is24 = bool;
    }

    void setIsSec(boolean bool) {
        isSec = bool;
    }

    void setIsColonBlink(boolean bool) {
        isColonBlink = bool;
    }

    /**
     * The new color takes effect on the next draw, since every segment parses the string again.
     */
    void setDigitColor(String color) {
        digitColor = color;
    }

    void setDigitDarkColor(String color) {
        digitDarkColor = color;
    }

    void setIsReverse(boolean bool) {
        isReverse = bool;
    }

    /**
     * Lays out the digit grid from the screen size. deltaX is always width/32. deltaY is height/18
     * when isGaro is set and height/36 otherwise. Both startX values center the row. Six small
     * digits end at 30.5 deltaX, so startX 0.75 leaves 0.75 on each side. Four large digits end at
     * 29 deltaX, so startX 1.5 leaves 1.5 on each side. This method reads centerY, so centerY must
     * already be assigned.
     */
    void settingVariables(boolean isGaro, boolean isSecBool) {
        // Each of the four branches also centers the digits vertically. With isGaro and seconds,
        // deltaY is h/18 and the small digit spans 1 to 9 deltaY, so it runs from 2h/9 + h/18 =
        // 5h/18 to 2h/9 + h/2 = 13h/18, with its center at h/2.
        if(isGaro){
            if(isSecBool) {
                deltaX = deviceWidth * 0.03125f;
                deltaY = deviceHeight * 0.0555555555f;

                deltaHalfX = deltaX * 0.5f;
                deltaHalfY = deltaY * 0.5f;

                // Example: a width of 1280 gives deltaX 40 and startX 30. The last small digit
                // starts at 30 + 26.5 * 40 = 1090 and ends at 1250, leaving 30 pixels on the
                // right.
                startX = deltaX * 1.5f * 0.5f;
                startY = deviceHeight * 0.22222222f;
            } else {
                deltaX = deviceWidth * 0.03125f;
                deltaY = deviceHeight * 0.0555555555f;

                deltaHalfX = deltaX * 0.5f;
                deltaHalfY = deltaY * 0.5f;

                // Large digits are 6 deltaX wide. On a width of 1280 the row runs from 60 to 60 +
                // 29 * 40 = 1220.
                startX = deltaX * 1.5f;
                // A large digit is 12 deltaY tall, which is 2h/3 here, so starting at h/6 it ends
                // at 5h/6.
                startY = deviceHeight * 0.16666667f;
            }
        } else {
            if(isSecBool) {
                deltaX = deviceWidth * 0.03125f;
                deltaY = deviceHeight * 0.0277777777f;

                deltaHalfX = deltaX * 0.5f;
                deltaHalfY = deltaY * 0.5f;

                startX = deltaX * 1.5f * 0.5f;
                // Here deltaY is h/36 and the small digit covers 1 to 9 deltaY, so its center is
                // at startY + 5h/36. The startY of h/2 - 5h/36 puts that center at h/2.
                startY = centerY - deviceHeight * 0.2777778f * 0.5f;
            } else {
                deltaX = deviceWidth * 0.03125f;
                deltaY = deviceHeight * 0.0277777777f;

                deltaHalfX = deltaX * 0.5f;
                deltaHalfY = deltaY * 0.5f;

                startX = deltaX * 1.5f;
                // A large digit is 12 * h/36 = h/3 tall, so starting at h/2 - h/6 it ends at h/2 +
                // h/6.
                startY = centerY - deviceHeight * 0.333333333f * 0.5f;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The surface is going away, so the drawing thread has to end before this returns.
        boolean retry = true;
        int counter = 0;
        // join is retried when interrupted, up to 1000 attempts, and the loop ends as soon as one
        // join completes.
        while (retry && counter < 1000) {
            counter++;
            try {
                thread.setRunning(false);
                thread.join();
                retry = false;
                // Cleared only after a join completes, so a thread that stays alive through every
                // attempt stays referenced.
                thread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A fresh thread is made for every surface creation, so each create and destroy pair
        // starts and ends its own thread.
        thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    /**
     * Filled in by update and read by draw. Each value feeds the digits as value / 10 and value %
     * 10, which stays within 0 to 9 for every one of these fields.
     */
    int currentHour;
    int currentMin;
    int currentSec;
    public void update() {
        // A new Calendar on each call gives the current time in the default time zone.
        cal = Calendar.getInstance();
        if (is24) {
            currentHour = cal.get(Calendar.HOUR_OF_DAY);
        } else {
            currentHour = cal.get(Calendar.HOUR);
        }
        currentMin = cal.get(Calendar.MINUTE);
        currentSec = cal.get(Calendar.SECOND);

        if (isBeep == true) {
            // Fires only when beeping is on and the clock reads mm:ss 00:00. Only one message is
            // sent for that second because the latch stays cleared until an update in a later
            // second resets it.
            if (currentMin == 0 && currentSec == 0) {
                if (beepOneTime == true) {
                    beepOneTime = false;
                    mHandler.sendEmptyMessage(1);
                }
            } else {
                // Any time other than 00:00 rearms the latch, but only while isBeep is set.
                beepOneTime = true;
            }
        }

        if (isColonBlink == true) {
            // Toggles at most once per distinct second value, however often update runs within
            // that second.
            if (switchValue != currentSec) {
                switchValue = currentSec;
                // After the first toggle swichCheck is true and onOff false, so the colon is dark
                // in the first second seen and lit in the next.
                if (swichCheck == true) {
                    swichCheck = false;
                    onOff = true;
                } else {
                    swichCheck = true;
                    onOff = false;
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Background fill and drawing happen only when a canvas is supplied.
        super.draw(canvas);

        if (canvas != null) {
            // Painted before any rotation, and the fill covers the whole canvas, so the background
            // is the same upright or reversed.
            canvas.drawColor(Color.parseColor(backgroundColor));
            paint.setStyle(Paint.Style.FILL);

            // The seconds layout uses six small digits and two colons; the other branch uses four
            // large digits and one colon. Both read the startX and startY from the matching
            // settingVariables branch.
            if(isSec) {
                if(isReverse) {
                    // save and restore bracket the rotation so it applies only to this frame's
                    // digits.
                    canvas.save();
                    canvas.rotate(180, centerX, centerY);
                    // hour
                    printDigits3(canvas, startX, startY, currentHour / 10);
                    // Small digits are 4 deltaX wide, so each pair has a 0.5 deltaX gap (0 to 4,
                    // then 4.5 to 8.5) and each colon sits in a 2.5 deltaX space between pairs.
                    printDigits3(canvas, startX + deltaX * 4.5f, startY, currentHour % 10);

                    // min
                    printDigits3(canvas, startX + deltaX * 11.0f, startY, currentMin / 10);
                    printDigits3(canvas, startX + deltaX * 15.5f, startY, currentMin % 10);

                    // sec
                    printDigits3(canvas, startX + deltaX * 22.0f, startY, currentSec / 10);
                    printDigits3(canvas, startX + deltaX * 26.5f, startY, currentSec % 10);

                    // colon
                    if (isColonBlink == true) {
                        if (onOff == true) {
                            // The colon starts at 8.5 and printColon3 centers it 1.25 deltaX
                            // further on, at 9.75. That is midway between the hour digit ending at
                            // 8.5 and the minute digit starting at 11.
                            printColon3(canvas, startX + deltaX * 8.5f, startY, true);
                            printColon3(canvas, startX + deltaX * 19.5f, startY, true);
                        } else {
                            printColon3(canvas, startX + deltaX * 8.5f, startY, false);
                            printColon3(canvas, startX + deltaX * 19.5f, startY, false);
                        }
                    } else {
                        printColon3(canvas, startX + deltaX * 8.5f, startY, true);
                        printColon3(canvas, startX + deltaX * 19.5f, startY, true);
                    }
                    canvas.restore();
                } else {
                    // hour
                    printDigits3(canvas, startX, startY, currentHour / 10);
                    printDigits3(canvas, startX + deltaX * 4.5f, startY, currentHour % 10);

                    // min
                    printDigits3(canvas, startX + deltaX * 11.0f, startY, currentMin / 10);
                    printDigits3(canvas, startX + deltaX * 15.5f, startY, currentMin % 10);

                    // sec
                    printDigits3(canvas, startX + deltaX * 22.0f, startY, currentSec / 10);
                    printDigits3(canvas, startX + deltaX * 26.5f, startY, currentSec % 10);

                    // colon
                    if (isColonBlink == true) {
                        if (onOff == true) {
                            printColon3(canvas, startX + deltaX * 8.5f, startY, true);
                            printColon3(canvas, startX + deltaX * 19.5f, startY, true);
                        } else {
                            printColon3(canvas, startX + deltaX * 8.5f, startY, false);
                            printColon3(canvas, startX + deltaX * 19.5f, startY, false);
                        }
                    } else {
                        printColon3(canvas, startX + deltaX * 8.5f, startY, true);
                        printColon3(canvas, startX + deltaX * 19.5f, startY, true);
                    }
                }
            } else {
                // With a 180 degree turn about the screen center, the digit order and shapes
                // appear upside down from the upright branch.
                if(isReverse) {
                    canvas.save();
                    canvas.rotate(180, centerX, centerY);
                    // hour
                    printDigits2(canvas, startX, startY, currentHour / 10);
                    // Large digits are 6 deltaX wide with 1 deltaX gaps inside each pair, and the
                    // hour and minute pairs are 3 deltaX apart (13 to 16) to leave room for the
                    // colon.
                    printDigits2(canvas, startX + deltaX * 7, startY, currentHour % 10);

                    // min
                    printDigits2(canvas, startX + deltaX * 16, startY, currentMin / 10);
                    printDigits2(canvas, startX + deltaX * 23, startY, currentMin % 10);

                    // colon
                    if (isColonBlink == true) {
                        if (onOff == true) {
                            // printColon2 centers the colon 1.5 deltaX past 13, at 14.5, which is
                            // midway between 13 and 16.
                            printColon2(canvas, startX + deltaX * 13.0f, startY, true);
                        } else {
                            printColon2(canvas, startX + deltaX * 13.0f, startY, false);
                        }
                    } else {
                        printColon2(canvas, startX + deltaX * 13.0f, startY, true);
                    }
                    canvas.restore();
                } else {
                    // hour
                    printDigits2(canvas, startX, startY, currentHour / 10);
                    printDigits2(canvas, startX + deltaX * 7, startY, currentHour % 10);

                    // min
                    printDigits2(canvas, startX + deltaX * 16, startY, currentMin / 10);
                    printDigits2(canvas, startX + deltaX * 23, startY, currentMin % 10);

                    // colon
                    if (isColonBlink == true) {
                        if (onOff == true) {
                            printColon2(canvas, startX + deltaX * 13.0f, startY, true);
                        } else {
                            printColon2(canvas, startX + deltaX * 13.0f, startY, false);
                        }
                    } else {
                        printColon2(canvas, startX + deltaX * 13.0f, startY, true);
                    }
                }
            }
        }
    }

    /**
     * Draws one large digit in a box 6 deltaX wide and 12 deltaY tall at the given top-left. Each
     * segment is chosen by its bit in bitData[num], and the paint color is set before the shared
     * path is reset and filled.
     */
    public void printDigits2(Canvas canvas, float startX, float startY, int num) {
        // 7 segments lighting color
        if ((bitData[num] & bitmask1) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        // path and paint are shared fields reused by every segment. The reset clears the previous
        // segment's outline so it is not filled again.
        path.reset();
        path.moveTo(deltaX * 0.25f + startX, startY);
        path.lineTo(deltaX * 5.75f + startX, startY);
        // The top bar narrows from 5.5 deltaX to 2 deltaX over 1.5 deltaY, which gives the beveled
        // join with the two upper verticals.
        path.lineTo(deltaX * 4.0f + startX, deltaY * 1.5f + startY);
        path.lineTo(deltaX * 2.0f + startX, deltaY * 1.5f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 6 segments lighting color
        if ((bitData[num] & bitmask2) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(deltaX * 6.0f + startX, startY);
        path.lineTo(deltaX * 6.0f + startX, deltaY * 4.75f + startY);
        path.lineTo(deltaX * 5.0f + startX, deltaY * 5.75f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 5.0f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 1.5f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 5 segments lighting color
        if ((bitData[num] & bitmask3) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        // The middle bar is a hexagon pointed at both ends, centered on 6 deltaY, halfway down the
        // 12 deltaY digit.
        path.moveTo(deltaX * 1.0f + startX, deltaY * 6.0f + startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 5.25f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 5.25f + startY);
        path.lineTo(deltaX * 5.0f + startX, deltaY * 6.0f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 6.75f + startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 6.75f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 4 segments lighting color
        if ((bitData[num] & bitmask4) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(deltaX * 5.0f + startX, deltaY * 6.25f + startY);
        path.lineTo(deltaX * 6.0f + startX, deltaY * 7.25f + startY);
        path.lineTo(deltaX * 6.0f + startX, deltaY * 12.0f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 10.5f + startY);
        path.lineTo(deltaX * 4.25f + startX, deltaY * 7.0f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 3 segments lighting color
        if ((bitData[num] & bitmask5) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(deltaX * 0.25f + startX, deltaY * 12.0f + startY);
        path.lineTo(deltaX * 2.0f + startX, deltaY * 10.5f + startY);
        path.lineTo(deltaX * 4.0f + startX, deltaY * 10.5f + startY);
        path.lineTo(deltaX * 5.75f + startX, deltaY * 12.0f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 2 segments lighting color
        if ((bitData[num] & bitmask6) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(deltaX * 1.0f + startX, deltaY * 6.25f + startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 7.0f + startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 10.5f + startY);
        // The lower left segment reaches the digit's left edge at x = startX and ends at 12
        // deltaY, where the bottom bar's outer corner starts.
        path.lineTo(0 + startX, deltaY * 12.0f + startY);
        path.lineTo(0 + startX, deltaY * 7.25f + startY);
        path.close();
        canvas.drawPath(path, paint);
        // 1 segments lighting color
        if ((bitData[num] & bitmask7) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(0 + startX, startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 1.5f + startY);
        path.lineTo(deltaX * 1.75f + startX, deltaY * 5.0f + startY);
        path.lineTo(deltaX * 1.0f + startX, deltaY * 5.75f + startY);
        path.lineTo(0 + startX, deltaY * 4.75f + startY);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws two filled squares as one colon, both in the lit or the dark color.
     */
    public void printColon2(Canvas canvas, float startX, float startY, boolean isLightOn) {
        if(isLightOn == true) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }

        // This local centerX shadows the screen-center field and is the colon's own horizontal
        // center, 1.5 deltaX into its 3 deltaX gap.
        float centerX = startX + deltaX * 1.5f;
        float upperY = startY + deltaY * 3.0f;
        float downerY = startY + deltaY * 9.0f;
        // Each square is 1.6 deltaX on a side. The squares sit at 3 and 9 deltaY, a quarter and
        // three quarters down the 12 deltaY digit height.
        float halfSize = deltaX * 0.8f;
        canvas.drawRect(centerX - halfSize, upperY - halfSize, centerX + halfSize, upperY + halfSize, paint);
        canvas.drawRect(centerX - halfSize, downerY - halfSize, centerX + halfSize, downerY + halfSize, paint);
    }

    /**
     * Draws one small digit 4 deltaX wide. Its segments span 1 to 9 deltaY below startY, so a slot
     * starting at startY leaves a 1 deltaY band above the digit.
     */
    public void printDigits3(Canvas canvas, float startX, float startY, int num) {
        // 7 segments lighting color
        if ((bitData[num] & bitmask1) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        // The top bar starts 1 deltaY below startY, matching the small digit's vertical span that
        // settingVariables centers on the screen.
        path.moveTo(startX+ deltaX*0.25f, startY+deltaY);
        path.lineTo(startX+ deltaX*3.75f, startY+deltaY);
        path.lineTo(startX+ deltaX*2.75f, startY+deltaY*2);
        path.lineTo(startX+ deltaX*1.25f, startY+deltaY*2);
        path.close();
        canvas.drawPath(path, paint);
        // 6 segments lighting color
        if ((bitData[num] & bitmask2) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(startX+ deltaX*4, startY+deltaY*1);
        path.lineTo(startX+ deltaX*4, startY+deltaY*4.25f);
        path.lineTo(startX+ deltaX*3.5f, startY+deltaY*4.75f);
        path.lineTo(startX+ deltaX*3, startY+deltaY*4.25f);
        path.lineTo(startX+ deltaX*3, startY+deltaY*2);
        path.close();
        canvas.drawPath(path, paint);
        // 5 segments lighting color
        if ((bitData[num] & bitmask3) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        // deltaHalfX puts the middle bar's left point half a unit in from the digit's left edge,
        // with its center on 5 deltaY, midway between 1 and 9.
        path.moveTo(startX+deltaHalfX, startY+deltaY*5);
        path.lineTo(startX+deltaX, startY+deltaY*4.5f);
        path.lineTo(startX+deltaX*3, startY+deltaY*4.5f);
        path.lineTo(startX+deltaX*3.5f, startY+deltaY*5);
        path.lineTo(startX+deltaX*3, startY+deltaY*5.5f);
        path.lineTo(startX+deltaX, startY+deltaY*5.5f);
        path.close();
        canvas.drawPath(path, paint);
        // 4 segments lighting color
        if ((bitData[num] & bitmask4) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(startX+deltaX*3.5f, startY+deltaY*5.25f);
        path.lineTo(startX+deltaX*4, startY+deltaY*5.75f);
        path.lineTo(startX+deltaX*4, startY+deltaY*9);
        path.lineTo(startX+deltaX*3, startY+deltaY*8);
        path.lineTo(startX+deltaX*3, startY+deltaY*5.75f);
        path.close();
        canvas.drawPath(path, paint);
        // 3 segments lighting color
        if ((bitData[num] & bitmask5) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(startX+ deltaX*0.25f, startY+deltaY*9);
        path.lineTo(startX+ deltaX*1.25f, startY+deltaY*8);
        path.lineTo(startX+ deltaX*2.75f, startY+deltaY*8);
        path.lineTo(startX+ deltaX*3.75f, startY+deltaY*9);
        path.close();
        canvas.drawPath(path, paint);
        // 2 segments lighting color
        if ((bitData[num] & bitmask6) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(startX+ deltaX*0.5f, startY+deltaY*5.25f);
        path.lineTo(startX+ deltaX, startY+deltaY*5.75f);
        path.lineTo(startX+ deltaX, startY+deltaY*8);
        path.lineTo(startX+ deltaX*0, startY+deltaY*9);
        path.lineTo(startX+ deltaX*0, startY+deltaY*5.75f);
        path.close();
        canvas.drawPath(path, paint);
        // 1 segments lighting color
        if ((bitData[num] & bitmask7) != 0) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }
        path.reset();
        path.moveTo(startX+ deltaX*0, startY+deltaY*1);
        path.lineTo(startX+ deltaX, startY+deltaY*2);
        path.lineTo(startX+ deltaX, startY+deltaY*4.25f);
        path.lineTo(startX+ deltaX*0.5f, startY+deltaY*4.75f);
        path.lineTo(startX+ deltaX*0, startY+deltaY*4.25f);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Small-layout colon made of two squares, lit or dark together.
     */
    public void printColon3(Canvas canvas, float startX, float startY, boolean isLightOn) {
        if(isLightOn == true) {
            paint.setColor(Color.parseColor(digitColor));
        } else {
            paint.setColor(Color.parseColor(digitDarkColor));
        }

        // This centerX shadows the field. 2.5 * 0.5 puts the colon 1.25 deltaX into its 2.5 deltaX
        // gap between digit pairs.
        float centerX = startX + deltaX * 2.5f * 0.5f;
        float upperY = startY + deltaY * 3;
        float downerY = startY + deltaY * 7;
        // deltaHalfX serves as the half-size on both axes, so the marks are squares deltaX on a
        // side at 3 and 7 deltaY, not stretched by deltaY.
        canvas.drawRect(centerX - deltaHalfX, upperY - deltaHalfX,
                                     centerX + deltaHalfX, upperY + deltaHalfX, paint);
        canvas.drawRect(centerX - deltaHalfX, downerY - deltaHalfX,
                                     centerX + deltaHalfX, downerY + deltaHalfX, paint);
    }
}
