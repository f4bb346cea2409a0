/*
 * Drives the light activities under Robolectric and checks what they show over time. These are the
 * torch modes (SOS, strobe) and the screen modes (colour, police, SOS, strobe). Each test builds
 * an activity and presses its toggle or stop control. Between checks it calls idle from
 * FlashlightTest, then reads the camera flash mode, the background colour, view visibility or the
 * window brightness. Most tests also check that every exit path leaves the light off and finishes
 * the activity. The SOS screen test instead waits in real time.
 */
package telletor.colorflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telletor.colorflashlight.FlashlightTest.event;
import static telletor.colorflashlight.FlashlightTest.flashMode;
import static telletor.colorflashlight.FlashlightTest.idle;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import telletor.colorflashlight.Activity.ColorFlash_PoliceScreenlight;
import telletor.colorflashlight.Activity.ColorFlash_SOSFlashlight;
import telletor.colorflashlight.Activity.ColorFlash_SOSScreenlight;
import telletor.colorflashlight.Activity.ColorFlash_Screenlight;
import telletor.colorflashlight.Activity.ColorFlash_StrobFlashlight;
import telletor.colorflashlight.Activity.ColorFlash_StrobScreenlight;

@RunWith(RobolectricTestRunner.class)
public class LightsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reports a camera flash on the device so that the torch activities can find one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        idle(3000);
    }

    /**
     * Fails with a ClassCastException if the view's background is not a plain ColorDrawable.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void sosTorchFollowsThePatternAndEveryExitLeavesItOff() {
        ActivityController<ColorFlash_SOSFlashlight> controller = Robolectric.buildActivity(ColorFlash_SOSFlashlight.class).setup();
        ColorFlash_SOSFlashlight activity = controller.get();
        activity.sosToggle.performClick();
        idle(0);
        Camera camera = activity.camera;
        assertEquals("torch", flashMode(camera));
        // Each idle(300) step is expected to flip the torch once: torch, then off, then torch
        // again.
        idle(300);
        assertEquals("off", flashMode(camera));
        idle(300);
        assertEquals("torch", flashMode(camera));
        activity.sosToggle.performClick();
        // Stopping must switch the torch off at once, without an idle step. The idle(2000) that
        // follows checks that no queued step turns it back on.
        assertEquals("off", flashMode(camera));
        idle(2000);
        assertEquals("off", flashMode(camera));

        activity.sosToggle.performClick();
        idle(0);
        assertEquals("torch", flashMode(activity.camera));
        // Pausing during the pattern must end with the camera released once the queue runs.
        controller.pause();
        idle(1000);
        assertTrue(shadowOf(camera).isReleased());

        // This is the third exit path. A back press must turn the torch off at once, finish the
        // activity and release the camera.
        ColorFlash_SOSFlashlight back = Robolectric.buildActivity(ColorFlash_SOSFlashlight.class).setup().get();
        back.sosToggle.performClick();
        idle(0);
        Camera backCamera = back.camera;
        back.onBackPressed();
        assertEquals("off", flashMode(backCamera));
        assertTrue(back.isFinishing());
        idle(1000);
        assertTrue(shadowOf(backCamera).isReleased());
    }

    @Test
    public void strobeTorchAlternatesEveryOffTimeUntilStopped() {
        // commit() writes the value before the activity is built, so it reads an off time of 100.
        // The idle(100) steps below each expect one flip.
        app.getSharedPreferences("Settings", 0).edit().putInt("offTimeValueFlashlight", 100).commit();
        ColorFlash_StrobFlashlight activity = Robolectric.buildActivity(ColorFlash_StrobFlashlight.class).setup().get();
        activity.blinkToggle.performClick();
        idle(0);
        Camera camera = activity.camera;
        assertEquals("torch", flashMode(camera));
        idle(100);
        assertEquals("off", flashMode(camera));
        idle(100);
        assertEquals("torch", flashMode(camera));
        activity.blinkToggle.performClick();
        idle(1000);
        assertEquals("off", flashMode(camera));

        activity.blinkToggle.performClick();
        idle(0);
        assertEquals("torch", flashMode(activity.camera));
        activity.onBackPressed();
        assertEquals("off", flashMode(camera));
        assertTrue(activity.isFinishing());
        // Besides the torch being off, nothing of blinkRunnable may stay queued on the handler
        // after the back press.
        assertFalse(activity.handler.hasCallbacks(activity.blinkRunnable));
    }

    /**
     * Only a down and an up event are sent, at the same timestamp. The activity sees just the
     * start and end points of the swipe.
     */
    void swipe(ColorFlash_Screenlight activity, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void colourScreenSwipesShakesAndProximity() {
        ColorFlash_Screenlight activity = Robolectric.buildActivity(ColorFlash_Screenlight.class).setup().get();
        String[] colors = app.getResources().getStringArray(R.array.colorArray);
        int last = colors.length - 1;
        // Both swipes go from x 300 to x 100, which is leftward. After both, the colour is
        // expected to be the second-to-last entry of colorArray.
        swipe(activity, 300, 100, 100, 100);
        swipe(activity, 300, 100, 100, 100);
        assertEquals(Color.parseColor(colors[last - 1]), background(activity.screenLayout));
        swipe(activity, 100, 100, 300, 100);
        assertEquals(Color.parseColor(colors[last]), background(activity.screenLayout));
        swipe(activity, 100, 100, 300, 100);
        // A rightward swipe at the last entry must keep the last colour and not wrap or go out of
        // range.
        assertEquals("the last colour stays", Color.parseColor(colors[last]), background(activity.screenLayout));
        // This swipe moves only 50 pixels to the right. It is followed by a check that the last
        // colour is the one stored under "Color" in Settings.
        swipe(activity, 100, 100, 150, 100);
        assertEquals(Color.parseColor(colors[last]), app.getSharedPreferences("Settings", 0).getInt("Color", 0));

        // A downward swipe (y 100 to 300) is expected to give full brightness 1. The upward swipe
        // after it is expected to lower it to 0.9.
        swipe(activity, 100, 100, 100, 300);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        swipe(activity, 100, 300, 100, 100);
        assertEquals(0.9f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The first reading, at rest with gravity 9.8 on y, is the baseline. The jump of x to 40
        // is the shake that turns the screen black.
        activity.shakeListener.onSensorChanged(event(accelerometer, 0f, 9.8f, 0f));
        activity.shakeListener.onSensorChanged(event(accelerometer, 40f, 9.8f, 0f));
        assertEquals(Color.BLACK, background(activity.screenLayout));
        activity.shakeListener.onSensorChanged(event(accelerometer, 0f, 9.8f, 0f));
        assertEquals("a shake within the pause is ignored", Color.BLACK, background(activity.screenLayout));
        // After idle(2000) the pause is over. The next shake restores the last colour and full
        // brightness.
        idle(2000);
        activity.shakeListener.onSensorChanged(event(accelerometer, 40f, 9.8f, 0f));
        assertEquals(Color.parseColor(colors[last]), background(activity.screenLayout));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 0 counts as near and blacks out the screen. A
        // reading of 5, at the maximum, brings the colour back.
        shadowOf(proximity).setMaximumRange(5f);
        activity.shakeListener.onSensorChanged(event(proximity, 0f));
        assertEquals(Color.BLACK, background(activity.screenLayout));
        activity.shakeListener.onSensorChanged(event(proximity, 5f));
        assertEquals(Color.parseColor(colors[last]), background(activity.screenLayout));

        activity.findViewById(R.id.turn_off).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policeScreenPlaysSirenAlternatesAndStops() {
        // Every media source is reported as 1000 ms long with no preparation delay, so the siren
        // can play at once after setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ColorFlash_PoliceScreenlight activity = Robolectric.buildActivity(ColorFlash_PoliceScreenlight.class).setup().get();
        assertTrue(activity.sirenPlayer.isPlaying());
        // Each idle(125) step swaps which of the two screens is visible.
        idle(125);
        assertEquals(View.VISIBLE, activity.firstScreen.getVisibility());
        assertEquals(View.GONE, activity.secondScreen.getVisibility());
        idle(125);
        assertEquals(View.GONE, activity.firstScreen.getVisibility());
        assertEquals(View.VISIBLE, activity.secondScreen.getVisibility());
        idle(125);
        assertEquals(View.VISIBLE, activity.firstScreen.getVisibility());
        activity.stopButton.performClick();
        assertFalse(activity.sirenPlayer.isPlaying());
        assertTrue(activity.isFinishing());

        ColorFlash_PoliceScreenlight back = Robolectric.buildActivity(ColorFlash_PoliceScreenlight.class).setup().get();
        back.onBackPressed();
        assertFalse(back.sirenPlayer.isPlaying());
        assertTrue(back.isFinishing());
    }

    @Test
    public void sosScreenFollowsThePatternAndStops() throws Exception {
        ColorFlash_SOSScreenlight activity = Robolectric.buildActivity(ColorFlash_SOSScreenlight.class).setup().get();
        // The pattern runs in real time on its own thread: wait for a step to begin, then read it.
        for (int step = 0; step < 2; step++) {
            int index = activity.index;
            // This waits up to 400 × 5 ms, which is 2 seconds, for index to change. The new step
            // is then given 50 ms before its colour is read.
            for (int wait = 0; activity.index == index && wait < 400; wait++) {
                Thread.sleep(5);
            }
            Thread.sleep(50);
            idle(0);
            // Even steps are expected to show white and odd steps black.
            assertEquals(activity.index % 2 == 0 ? Color.WHITE : Color.BLACK, background(activity.screenLayout));
        }
        activity.stopButton.performClick();
        assertTrue(activity.isFinishing());
        // The thread is given 1 second to end after stop. index must then stay unchanged for
        // another 400 ms.
        Thread.sleep(1000);
        int index = activity.index;
        Thread.sleep(400);
        assertEquals("the thread has ended", index, activity.index);
    }

    @Test
    public void strobeScreenAlternatesUntilStopped() {
        app.getSharedPreferences("Settings", 0).edit().putInt("offTimeValueScreenlight", 100).commit();
        ColorFlash_StrobScreenlight activity = Robolectric.buildActivity(ColorFlash_StrobScreenlight.class).setup().get();
        // The strobe screen starts without a click. It begins white and flips on each idle(100)
        // step, matching the stored off time of 100.
        idle(0);
        assertEquals(Color.WHITE, background(activity.screenLayout));
        idle(100);
        assertEquals(Color.BLACK, background(activity.screenLayout));
        idle(100);
        assertEquals(Color.WHITE, background(activity.screenLayout));
        activity.turnOffButton.performClick();
        assertTrue(activity.isFinishing());
        idle(1000);
        // The screen was white when turned off. It must still be white after idle(1000), so no
        // flip was left queued.
        assertEquals(Color.WHITE, background(activity.screenLayout));
    }
}
