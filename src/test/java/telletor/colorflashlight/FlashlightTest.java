/*
 * Robolectric tests of the torch screen ColorFlash_Flashlight and of CameraView: the toggle and
 * its delayed start from the isFlashOn extra, the camera permission dialogs, the battery readout,
 * shake and proximity control, the menu buttons, and the notice for missing hardware. setUp grants
 * the camera, reports flash and both sensors, and adds fake sensors to the SensorManager so the
 * screen can register its shakeDetector. Readings are fed straight to that detector through sense,
 * and time moves only through idle, which AlertsTest shares along with flashMode.
 */
package telletor.colorflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import telletor.colorflashlight.Activity.CameraView;
import telletor.colorflashlight.Activity.ColorFlash_Flashlight;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {
    Application app;
    Sensor accelerometer;
    Sensor proximity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The camera is granted by default; deniedCameraShowsRationaleOrSettingsDialog takes it
        // back.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        setFeatures(true, true, true);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, ShakeDetector reads any proximity value under 5 as something
        // near.
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(proximity);
        // The shake pause is measured from boot; a phone has been up for longer than it.
        idle(3000);
    }

    /**
     * Called by setUp and again before building a screen that needs other hardware.
     */
    void setFeatures(boolean flash, boolean proximity, boolean accelerometer) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, proximity);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, accelerometer);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every post due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String flashMode(Camera camera) {
        // Reads the mode back from the camera's parameters: torch while lit, off once switched
        // off.
        return camera.getParameters().getFlashMode();
    }

    static SensorEvent event(Sensor sensor, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build();
    }

    void sense(ColorFlash_Flashlight activity, Sensor sensor, float... values) {
        // Calls the detector directly, so no event needs to pass through the SensorManager.
        activity.shakeDetector.onSensorChanged(event(sensor, values));
    }

    @Test
    public void toggleSwitchesTheTorchOnAndOff() {
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        // Each click flips the toggle, whose listener switches the torch.
        activity.torchToggle.performClick();
        assertEquals("torch", flashMode(activity.camera));
        activity.torchToggle.performClick();
        assertEquals("off", flashMode(activity.camera));
    }

    @Test
    public void isFlashOnExtraStartsTheTorchAfterTheDelay() {
        Intent intent = new Intent(app, ColorFlash_Flashlight.class).putExtra("isFlashOn", true);
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class, intent).setup().get();
        // Right after setup the extra has only scheduled TorchStarter; 500 ms later it has checked
        // the toggle and the torch is lit.
        assertFalse(activity.torchToggle.isChecked());
        idle(500);
        assertTrue(activity.torchToggle.isChecked());
        assertEquals("torch", flashMode(activity.camera));
    }

    @Test
    public void deniedCameraShowsRationaleOrSettingsDialog() {
        // With the camera denied, setup asks for it under request code 122.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        // Kept to show that the rationale's positive button makes a new request, not the same one.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        assertEquals(122, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // When a rationale should be shown, a denial brings up the rationale dialog; its positive
        // button asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(122, camera, denied);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_camera_rationale), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(122, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The negative button after a second denial closes the screen.
        activity.onRequestPermissionsResult(122, camera, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());

        ColorFlash_Flashlight second = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        // When no rationale should be shown, a denial offers the app's settings screen instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        second.onRequestPermissionsResult(122, camera, denied);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_camera_save_settings), shadowOf(settings).getMessage().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the application details settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(second).getNextStartedActivity().getAction());
        // A grant that arrives with another request code sets nothing up.
        second.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        second.torchToggle.performClick();
        // Nothing set up the torch, so the click leaves camera null.
        assertEquals(null, second.camera);
        // Back from the app settings with the camera granted there, the toggle is set up.
        second.torchToggle.setChecked(false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A result for request 122 makes the screen check the permission again; now that it is
        // granted, the toggle works.
        second.onActivityResult(122, 0, null);
        second.torchToggle.performClick();
        assertEquals("torch", flashMode(second.camera));
    }

    @Test
    public void batteryBroadcastShowsLevelTemperatureAndIcon() {
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        // Level 47 shows as 47% with the battery_40 icon; temperature 315, in tenths of a degree,
        // shows as 31,5°C.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 47).putExtra("temperature", 315));
        idle(0);
        assertEquals("47%", activity.batteryLevelText.getText().toString());
        assertEquals("31,5°C", activity.batteryTempText.getText().toString());
        assertEquals(R.drawable.battery_40, shadowOf(activity.batteryImage.getDrawable()).getCreatedFromResId());
        // Level 100 picks battery_100, and 280 tenths shows as 28,0°C.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("temperature", 280));
        idle(0);
        assertEquals(R.drawable.battery_100, shadowOf(activity.batteryImage.getDrawable()).getCreatedFromResId());
        assertEquals("28,0°C", activity.batteryTempText.getText().toString());

        // With both flags off in the Settings preferences, the level text, icon and temperature
        // text start invisible.
        app.getSharedPreferences("Settings", 0).edit().putBoolean("BatteryLevel", false).putBoolean("BatteryTemperature", false).commit();
        ColorFlash_Flashlight hidden = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        assertEquals(View.INVISIBLE, hidden.batteryLevelText.getVisibility());
        assertEquals(View.INVISIBLE, hidden.batteryImage.getVisibility());
        assertEquals(View.INVISIBLE, hidden.batteryTempText.getVisibility());
    }

    @Test
    public void shakeTogglesTheTorchWithPauseAndProximitySwitchesItOff() {
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        SensorManager sensorManager = activity.sensorManager;
        assertTrue(shadowOf(sensorManager).hasListener(activity.shakeDetector, accelerometer));
        assertTrue(shadowOf(sensorManager).hasListener(activity.shakeDetector, proximity));
        // The first reading only sets the reference; a change of 5 on x is under the shake
        // threshold.
        sense(activity, accelerometer, 0f, 9.8f, 0f);
        sense(activity, accelerometer, 5f, 9.8f, 0f);
        assertFalse("a small change is no shake", activity.torchToggle.isChecked());
        // From 5 to 40 the change is 35, over the threshold: the shake checks the toggle and
        // lights the torch.
        sense(activity, accelerometer, 40f, 9.8f, 0f);
        assertTrue(activity.torchToggle.isChecked());
        assertEquals("torch", flashMode(activity.camera));
        // 40 back to 0 is a change of 40, but it falls inside the shake pause and is ignored.
        sense(activity, accelerometer, 0f, 9.8f, 0f);
        assertTrue("a shake within the pause is ignored", activity.torchToggle.isChecked());
        // 2000 ms later the pause is over, and a change of the same size unchecks the toggle.
        idle(2000);
        sense(activity, accelerometer, 40f, 9.8f, 0f);
        assertFalse(activity.torchToggle.isChecked());

        activity.torchToggle.setChecked(true);
        // 0 is under the range of 5, so something near switches the torch off.
        sense(activity, proximity, 0f);
        assertFalse(activity.torchToggle.isChecked());
        assertEquals("off", flashMode(activity.camera));

        // With Shake and Proximity off, the new screen registers no detector at all.
        app.getSharedPreferences("Settings", 0).edit().putBoolean("Shake", false).putBoolean("Proximity", false).commit();
        ColorFlash_Flashlight off = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        assertFalse(shadowOf(sensorManager).hasListener(off.shakeDetector));
    }

    @Test
    public void menuButtonsShowListsAndOpenScreens() {
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        // The flashlight button shows its list and hides the toggle; a second click hides the list
        // again.
        activity.findViewById(R.id.flashlight).performClick();
        assertEquals(View.VISIBLE, activity.linearLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.torchToggle.getVisibility());
        activity.findViewById(R.id.flashlight).performClick();
        assertEquals(View.GONE, activity.linearLayout.getVisibility());
        // The screen button does the same for the screen list, and the toggle comes back once that
        // list closes.
        activity.findViewById(R.id.flashlight_screen_button).performClick();
        assertEquals(View.VISIBLE, activity.screenList.getVisibility());
        activity.findViewById(R.id.flashlight_screen_button).performClick();
        assertEquals(View.GONE, activity.screenList.getVisibility());
        assertEquals(View.VISIBLE, activity.torchToggle.getVisibility());

        // Buttons and the screens they open are paired by index.
        int[] buttons = {R.id.flashlight_sos_button, R.id.flashlight_strob_button, R.id.screenlight_color_button,
                R.id.screenlight_police_button, R.id.screenlight_sos_button, R.id.screenlight_strob_button, R.id.cameraview};
        String[] screens = {"ColorFlash_SOSFlashlight", "ColorFlash_StrobFlashlight", "ColorFlash_Screenlight",
                "ColorFlash_PoliceScreenlight", "ColorFlash_SOSScreenlight", "ColorFlash_StrobScreenlight", "CameraView"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("telletor.colorflashlight.Activity." + screens[i], started.getComponent().getClassName());
            // Resolving the intent checks that each screen is declared in the manifest.
            assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        }
    }

    @Test
    public void cameraViewPreviewsAndReleasesTheCamera() {
        org.robolectric.android.controller.ActivityController<CameraView> controller = Robolectric.buildActivity(CameraView.class).setup();
        CameraView activity = controller.get();
        // The fake holder has no real surface, so the callbacks the activity added are run by
        // hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = activity.camera;
        // surfaceCreated opened the camera and started its preview on this holder.
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());
        // Pausing releases the camera and nulls the field.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(null, activity.camera);
    }

    @Test
    public void missingFeaturesAreToldAndTheScreenStillWorks() {
        // Flash present but neither sensor: the toast names both missing sensors and not the
        // flash, and the toggle still lights the torch.
        setFeatures(true, false, false);
        ColorFlash_Flashlight activity = Robolectric.buildActivity(ColorFlash_Flashlight.class).setup().get();
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.contains(app.getString(R.string.no_proximity)));
        assertTrue(message, message.contains(app.getString(R.string.no_accelerometer)));
        assertFalse(message, message.contains(app.getString(R.string.no_LED_flash)));
        activity.torchToggle.performClick();
        assertEquals("torch", flashMode(activity.camera));
    }
}
