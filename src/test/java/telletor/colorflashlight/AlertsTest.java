/*
 * Robolectric tests of the alert side: the flash-alert options screen, the SMS and call settings
 * screens and the keys each saves, the flash test's blink sequence and no-flash dialog, and the
 * call and SMS receivers that blink the torch. Screens and receivers share the default
 * SharedPreferences, so each test seeds the keys it relies on before building a screen or sending
 * a broadcast. assertBlinks, with FlashlightTest's idle and flashMode, follows a camera's torch on
 * the main looper's clock.
 */
package telletor.colorflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telletor.colorflashlight.FlashlightTest.flashMode;
import static telletor.colorflashlight.FlashlightTest.idle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import telletor.colorflashlight.Activity.ColorFlash_CallActvity_Settings;
import telletor.colorflashlight.Activity.ColorFlash_Flashtest_Check;
import telletor.colorflashlight.Activity.ColorFlash_SmsAct_Settings;
import telletor.colorflashlight.Activity.ColorFlash_flash_options;
import telletor.colorflashlight.Recevier.Incoming_CallState_Receiver;
import telletor.colorflashlight.Recevier.Sms_Receiver;
import unnamed.BatteryLevelReceiver;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    /**
     * Action of the incoming-SMS broadcast; after sending it, the test looks up the receiver
     * registered for it from the application.
     */
    static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test is a new process, which has no battery watcher yet.
        BatteryLevelReceiver.registered = null;
        app = RuntimeEnvironment.getApplication();
        // A flash is reported by default; flashTestWithoutFlashSaysSo switches it off before
        // building its screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The call receiver weighs this ringer mode against the ring, vibrate and silent keys, as
     * callAlertStaysDarkWhenOffLowOrRingerModeDisabled shows.
     */
    void ringerMode(int mode) {
        ((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setRingerMode(mode);
    }

    /** Follows the torch through toggles on and off, delay ms apart, and sees the camera released. */
    static void assertBlinks(Camera camera, int toggles, int delay) {
        for (int toggle = 0; toggle < toggles; toggle++) {
            // Even toggles expect the torch on and odd ones off; with toggles 3 and delay 100 the
            // camera reads torch, off, torch, 100 ms apart.
            assertEquals("toggle " + toggle, toggle % 2 == 0 ? "torch" : "off", flashMode(camera));
            idle(delay);
        }
        // After the last delay the sequence has ended and the camera must have been released.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void flashAlertSettingsSaveAndOpenTheirScreens() {
        ColorFlash_flash_options activity = Robolectric.buildActivity(ColorFlash_flash_options.class).setup().get();
        // The options screen asks for five permissions under request code 1 when none is granted,
        // and shows 15% while no battery threshold is saved.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("15%", activity.battery_set.getText().toString());
        activity.callswitch.performClick();
        // The default of true in the read shows that the click stored false rather than leaving
        // the key unset.
        assertFalse(prefs.getBoolean("call", true));
        activity.smsswitch.performClick();
        assertFalse(prefs.getBoolean("sms", true));
        activity.smsswitch.performClick();
        assertTrue(prefs.getBoolean("sms", false));
        // Moving the bar saves its progress as the battery threshold and updates the label in the
        // same step.
        activity.battery_seekBar.setProgress(40);
        assertEquals(40, prefs.getInt("battery", 0));
        assertEquals("40%", activity.battery_set.getText().toString());
        // BatteryMonitor divides: level 100 of scale 200 gives 100 * 100 / 200 = 50, shown as 50%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 200));
        idle(0);
        assertEquals("50%", activity.tv_progressLabel.getText().toString());

        activity.callalert.performClick();
        assertEquals(ColorFlash_CallActvity_Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.smsalert.performClick();
        assertEquals(ColorFlash_SmsAct_Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.flashtest.performClick();
        assertEquals(ColorFlash_Flashtest_Check.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.CAMERA);
        ColorFlash_flash_options granted = Robolectric.buildActivity(ColorFlash_flash_options.class).setup().get();
        // With all five granted, a new screen makes no request.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void smsAlertSettingsStartFromSavedValuesAndSave() {
        // The SMS screen uses the keys with an s suffix; its bars hold saved time minus 100 and
        // saved count minus 1, so 500 becomes 400 and 5 becomes 4.
        prefs.edit().putBoolean("rings", false).putInt("blinktimes", 500).putInt("noofblinkss", 5).commit();
        ColorFlash_SmsAct_Settings activity = Robolectric.buildActivity(ColorFlash_SmsAct_Settings.class).setup().get();
        assertFalse(activity.ringModeSwitch.isChecked());
        assertTrue(activity.vibrateModeSwitch.isChecked());
        assertEquals(400, activity.blinkTimeSeekBar.getProgress());
        assertEquals(4, activity.blinkCountSeekBar.getProgress());
        assertEquals("500ms", activity.timeText.getText().toString());
        assertEquals("5 Blinks", activity.blinkCountText.getText().toString());
        // Each click flips one switch and saves it at once; the reads below use the opposite
        // default, so only a stored value passes.
        activity.ringModeSwitch.performClick();
        activity.vibrateModeSwitch.performClick();
        activity.silentModeSwitch.performClick();
        // Going the other way, progress 200 saves 300 ms and progress 2 saves 3 blinks.
        activity.blinkTimeSeekBar.setProgress(200);
        activity.blinkCountSeekBar.setProgress(2);
        assertTrue(prefs.getBoolean("rings", false));
        assertFalse(prefs.getBoolean("vibrates", true));
        assertFalse(prefs.getBoolean("silents", true));
        assertEquals(300, prefs.getInt("blinktimes", 0));
        assertEquals(3, prefs.getInt("noofblinkss", 0));
        // Nothing lands under the call screen's unsuffixed keys.
        assertFalse(prefs.contains("ring"));
    }

    @Test
    public void callAlertSettingsSaveTheCallKeys() {
        // The call screen reads the plain keys: a saved 7 blinks puts its bar at 6.
        prefs.edit().putInt("noofblinks", 7).commit();
        ColorFlash_CallActvity_Settings activity = Robolectric.buildActivity(ColorFlash_CallActvity_Settings.class).setup().get();
        assertEquals(6, activity.blinkCountSeekBar.getProgress());
        activity.ringModeSwitch.performClick();
        activity.blinkTimeSeekBar.setProgress(200);
        assertFalse(prefs.getBoolean("ring", true));
        assertEquals(300, prefs.getInt("blinktime", 0));
        // Nor does it write any of the SMS screen's suffixed keys.
        assertFalse(prefs.contains("rings"));
        assertFalse(prefs.contains("blinktimes"));
    }

    @Test
    public void flashTestBlinksTheChosenCountAndReleasesTheCamera() {
        ColorFlash_Flashtest_Check activity = Robolectric.buildActivity(ColorFlash_Flashtest_Check.class).setup().get();
        // The flash test's bars use other offsets than the settings screens: time progress 90
        // shows 100ms, blink progress 2 shows 3blinks.
        activity.timeSeekBar.setProgress(90);
        activity.blinksSeekBar.setProgress(2);
        assertEquals("100ms", activity.timeText.getText().toString());
        assertEquals("3blinks", activity.blinksText.getText().toString());
        activity.submitButton.performClick();
        // A second press restarts the sequence instead of running a second one beside it.
        activity.submitButton.performClick();
        idle(0);
        // The flash test toggles count x 2 times, the receivers count x 2 - 1.
        assertBlinks(activity.camera, 6, 100);
    }

    @Test
    public void flashTestWithoutFlashSaysSo() {
        // Without a flash the submit button shows a dialog instead of blinking.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        ColorFlash_Flashtest_Check activity = Robolectric.buildActivity(ColorFlash_Flashtest_Check.class).setup().get();
        activity.submitButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry, your device doesn't support flash light!", shadowOf(dialog).getMessage().toString());
        // OK runs NoFlashDialogListener, which finishes the flash test.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ringingCallBlinksTheTorchUntilIdle() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 100 ms and 2 blinks give 2 x 2 - 1 = 3 toggles: torch, off, torch.
        prefs.edit().putInt("blinktime", 100).putInt("noofblinks", 2).commit();
        ringerMode(AudioManager.RINGER_MODE_NORMAL);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        // The receiver acts on a ringing call state with the phone permission granted; the
        // broadcast reaches the receiver registered for this action.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        app.sendBroadcast(phoneState);
        idle(0);
        Incoming_CallState_Receiver receiver = (Incoming_CallState_Receiver) shadowOf(app).getReceiversForIntent(phoneState).get(0);
        assertBlinks(receiver.camera, 3, 100);

        // Ten blinks keep the torch lit long enough for the call to end in the middle of the
        // sequence.
        prefs.edit().putInt("noofblinks", 10).commit();
        Incoming_CallState_Receiver next = new Incoming_CallState_Receiver();
        next.onReceive(app, phoneState);
        idle(0);
        Camera camera = next.camera;
        assertEquals("torch", flashMode(camera));
        // Moving the call to idle, without another broadcast, releases the camera and drops the
        // pending blink step.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(next.handler.hasCallbacks(next.blinkTask));
        // That call is over, so a later ring is left to the receiver of its own broadcast.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        assertFalse(next.handler.hasCallbacks(next.blinkTask));
    }

    @Test
    public void callAlertStaysDarkWhenOffLowOrRingerModeDisabled() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ringerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Each edit is committed on top of the earlier ones: call alerts off; alerts on with a
        // stored battery level of 15; level 90 with the vibrate key off while the ringer is in
        // vibrate mode.
        SharedPreferences.Editor[] cases = {
                prefs.edit().putBoolean("call", false),
                prefs.edit().putBoolean("call", true).putInt("bat_level_pref", 15),
                prefs.edit().putInt("bat_level_pref", 90).putBoolean("vibrate", false)};
        for (SharedPreferences.Editor edit : cases) {
            edit.commit();
            Incoming_CallState_Receiver receiver = new Incoming_CallState_Receiver();
            receiver.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            // A full second gives any blink sequence time to start, so a null camera means none
            // did.
            idle(1000);
            assertNull(receiver.camera);
        }
        // With vibrate allowed, the same vibrate-mode ring lights the torch.
        prefs.edit().putBoolean("vibrate", true).commit();
        Incoming_CallState_Receiver receiver = new Incoming_CallState_Receiver();
        receiver.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle(0);
        assertEquals("torch", flashMode(receiver.camera));
    }

    @Test
    public void smsBlinksTheTorchUnlessOffLowOrAnotherAction() {
        // 200 ms and 3 blinks give 3 x 2 - 1 = 5 toggles, 200 ms apart.
        prefs.edit().putInt("blinktimes", 200).putInt("noofblinkss", 3).commit();
        ringerMode(AudioManager.RINGER_MODE_SILENT);
        Intent sms = new Intent(SMS_RECEIVED);
        app.sendBroadcast(sms);
        idle(0);
        Sms_Receiver receiver = (Sms_Receiver) shadowOf(app).getReceiversForIntent(sms).get(0);
        assertBlinks(receiver.camera, 5, 200);

        // The receiver has registered the battery watcher, which stores the level it is told.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 12).putExtra("scale", 100));
        idle(0);
        assertEquals(12, prefs.getInt("bat_level_pref", 100));
        // Case 0 is an SMS with level 12 over the threshold of 10 and lights the torch; case 1 is
        // another action and case 2 an SMS with sms alerts off, and both stay dark.
        Intent[] intents = {sms, new Intent("android.intent.action.BOOT_COMPLETED"), sms};
        prefs.edit().putInt("battery", 10).commit();
        for (int i = 0; i < intents.length; i++) {
            if (i == 2) {
                prefs.edit().putBoolean("sms", false).commit();
            }
            Sms_Receiver fresh = new Sms_Receiver();
            fresh.onReceive(app, intents[i]);
            idle(1000);
            assertEquals("case " + i, i == 0, fresh.camera != null);
        }
    }
}
