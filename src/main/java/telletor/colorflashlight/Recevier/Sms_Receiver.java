/*
 * Flashes the camera torch when an SMS arrives, using the same blink logic as the call receiver
 * but driven directly from onReceive. Each broadcast resets the tick count, reloads the SMS
 * settings and makes sure the battery watcher is registered. If the action is SMS_RECEIVED, the
 * sms switch is on, the stored level is above the threshold and the current ringer mode is
 * enabled, it then starts flashing. blinkTask toggles the torch every blinkDelay milliseconds and
 * releases the camera after twice the blink count of ticks; nothing in this class stops it
 * earlier.
 */
package telletor.colorflashlight.Recevier;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import unnamed.BatteryLevelReceiver;
import unnamed.ContextHolder;

public class Sms_Receiver extends BroadcastReceiver {
    public boolean flashOn;
    public boolean hasFlash;
    public Context context;
    public Camera.Parameters cameraParameters;
    public AudioManager audioManager;
    public int blinkCounter = 0;
    public int maxBlinks, blinkTime;
    public long blinkDelay;
    public boolean flashing = false;
    public SharedPreferences pref;
    public Camera camera;
    public Boolean smsEnabled, ringEnabled, vibrateEnabled, silentEnabled;
    public int blinkCount, batteryLevel, batteryThreshold;
    public Handler handler = new Handler();
    /**
     * Compared with the incoming intent's action, so any other action leads to no flash.
     */
    public String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    // Flash toggle method
    public void toggleFlash() {
        // Same toggle as in the call receiver: a fresh parameter read selects torch or off mode,
        // and without a camera and its parameters flashOn stays unchanged.
        if (flashOn) {
            try {
                if (flashOn) {
                    if (camera != null) {
                        if (cameraParameters != null) {
                            cameraParameters = camera.getParameters();
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            camera.setParameters(cameraParameters);
                            camera.stopPreview();
                            flashOn = false;
                        }
                    }
                }
            } catch (Exception wtf) {
            }

        } else {
            try {
                if (!flashOn) {
                    if (camera != null) {
                        if (cameraParameters != null) {
                            cameraParameters = camera.getParameters();
                            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(cameraParameters);
                            camera.startPreview();
                            flashOn = true;
                        }
                    }
                }
            } catch (Exception wtf) {
            }

        }

    }

    public void startFlashing() {
        try {
            hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // Without a flash feature a dialog titled "Message" is shown, and the method returns
            // before any camera is opened.
            if (!hasFlash) {
                // device doesn't support flash: show an alert message
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle("Message");
                alert.setMessage("Sorry, your device doesn't support flash light!");
                alert.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();
                return;
            }

        } catch (Exception wtf) {
            return;
        }

        try {
            if (camera == null) {
                try {
                    // A failed open leaves camera null; ticks then run and count, but toggleFlash
                    // does nothing.
                    camera = Camera.open();
                    cameraParameters = camera.getParameters();
                } catch (Exception wtf) {
                }
            }
            flashing = true;
            handler.post(blinkTask);
        } catch (Exception wtf) {
        }

    }

    /**
     * For the default 3 blinks, ticks 1 to 5 switch on, off, on, off, on. Tick 6 reaches 3 * 2,
     * releases the camera and does not repost.
     */
    public final Runnable blinkTask = new Runnable() {
        public void run() {
            try {
                blinkCounter++;
            } catch (Exception wtf) {
            }
            if (flashing) {
                if (blinkCounter >= (maxBlinks * 2)) {
                    try {
                        handler.removeCallbacks(blinkTask);
                        camera.release();
                    } catch (Exception wtf) {
                    }
                    // all blinks done, do not schedule the task again
                    return;
                }

                toggleFlash();
                try {
                    handler.postDelayed(blinkTask, blinkDelay);
                } catch (Exception wtf) {
                }

            }


        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Reset first so that each message gets a full run of blinks.
            blinkCounter = 0;
            this.context = context;

            try {

                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                pref = PreferenceManager.getDefaultSharedPreferences(
                        this.context);
                pref.edit();

                smsEnabled = pref
                        .getBoolean("sms", true);

                // The SMS alert uses its own keys ("blinktimes", "noofblinkss", "rings",
                // "vibrates", "silents"), so its timing and modes can differ from the call alert;
                // the defaults are 300 ms and 3 blinks.
                blinkTime = pref
                        .getInt("blinktimes", 300);
                blinkCount = pref.getInt("noofblinkss", 3);

                ringEnabled = pref.getBoolean("rings", true);
                vibrateEnabled = pref.getBoolean("vibrates", true);
                silentEnabled = pref
                        .getBoolean("silents", true);


                // Shared with the call receiver and written by the options screen's seek bar.
                batteryThreshold = pref.getInt("battery",
                        15);

                blinkDelay = blinkTime;
                maxBlinks = blinkCount;
            } catch (Exception wtf) {
            }
            ContextHolder contextHolder = new ContextHolder();

            contextHolder.context = this.context;

            // The watcher is registered on the application context, and the static field is set
            // only after registration succeeds, so a failed attempt is retried on the next
            // message.
            try {
                // One watcher, registered once and shared with the call receiver, keeps the stored
                // level current.
                if (BatteryLevelReceiver.registered == null) {
                    BatteryLevelReceiver batteryLevelReceiver = new BatteryLevelReceiver(contextHolder);
                    contextHolder.context.getApplicationContext().registerReceiver(batteryLevelReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    BatteryLevelReceiver.registered = batteryLevelReceiver;
                }
            } catch (Exception wtf) {
            }
            // Defaults to 100 when no level has been stored, so the battery check passes until the
            // watcher writes a value.
            batteryLevel = pref.getInt("bat_level_pref", 100);
            // The level must be strictly above the threshold: with 15, a level of 16 flashes and
            // 15 does not.
            if (intent.getAction().equals(SMS_RECEIVED) && smsEnabled && batteryLevel > batteryThreshold) {

                // Only one ringer mode holds at a time, so at most the branch for the current mode
                // starts flashing, and only if its setting is on.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT && silentEnabled) {
                    startFlashing();
                }

                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateEnabled) {
                    startFlashing();
                }

                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && ringEnabled) {
                    startFlashing();
                }

            }

        } catch (Exception wtf) {
        }

    }
}
