/*
 * Flashes the camera torch while the phone rings for an incoming call. Each broadcast reloads the
 * call-alert settings from default preferences and registers a CallStateListener. When that
 * listener sees RINGING, it checks the call switch, compares the stored battery level with the
 * threshold and looks at whether the current ringer mode is enabled. If all pass, startFlashing
 * opens the camera and posts blinkTask, which toggles the torch once per tick and reposts itself
 * every blinkDelay milliseconds until the tick count reaches twice the blink count. Going off-hook
 * or idle removes the pending task and releases the camera, and idle also unregisters the
 * listener.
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
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import unnamed.BatteryLevelReceiver;
import unnamed.ContextHolder;

public class Incoming_CallState_Receiver extends BroadcastReceiver {
    /**
     * Torch state as last set by toggleFlash; it flips only when both a camera and its parameters
     * are present.
     */
    public boolean flashOn;
    public boolean hasFlash;
    public Context context;
    public Camera.Parameters cameraParameters;
    public AudioManager audioManager;
    /**
     * Ticks of blinkTask since the last broadcast; each tick is one toggle, so one on-off blink
     * takes two ticks.
     */
    public int blinkCounter = 0;
    public int maxBlinks, blinkTime;
    /**
     * Milliseconds between ticks, copied from the "blinktime" setting (default 300).
     */
    public long blinkDelay;
    /**
     * Set by startFlashing; while it is false, blinkTask neither toggles nor reposts itself.
     */
    public boolean flashing = false;

    public SharedPreferences pref;
    public Camera camera;
    public Boolean callEnabled, ringEnabled, vibrateEnabled, silentEnabled;
    /**
     * blinkCount comes from "noofblinks"; batteryThreshold is the "battery" value written by the
     * options screen's seek bar.
     */
    public int blinkCount, batteryLevel, batteryThreshold;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * receiver; every post and removal of blinkTask goes through this one handler.
     */
    public Handler handler = new Handler();

    // Flash toggle method
    public void toggleFlash() {
        // Each flip reads fresh parameters, sets torch or off mode and starts or stops the
        // preview; cameraParameters only gates the step. With no camera, or one whose parameters
        // were never read, nothing changes and flashOn keeps its value.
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

    /**
     * Checks for a flash feature, opens the camera when none is held yet, reads its parameters so
     * toggleFlash can act, then posts the first tick to run at once.
     */
    public void startFlashing() {
        try {
            hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // With no flash a dialog is shown and no camera is opened; the dialog's button has no
            // action of its own beyond closing it.
            if (!hasFlash) {
                // device doesn't support flash: show an alert message
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle("Error");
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
                    // If opening fails, camera stays null; ticks still run and count, but
                    // toggleFlash changes nothing.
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
     * With the defaults of 3 blinks and 300 ms, ticks 1 to 5 toggle on, off, on, off, on at 300 ms
     * steps. Tick 6 meets 6 >= 3 * 2, releases the camera and stops. The count starts from 0
     * because onReceive resets it.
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

            this.context = context;
            // Reset before anything else so each broadcast starts a full run of blinks.
            blinkCounter = 0;
            try {
                pref = PreferenceManager.getDefaultSharedPreferences(
                        context);
                pref.edit();

                callEnabled = pref.getBoolean("call", true);

                // Call alerts use their own keys (blinktime, noofblinks, ring, vibrate, silent),
                // and the SMS receiver reads suffixed variants; only the "battery" threshold and
                // the "bat_level_pref" level are read by both.
                blinkTime = pref.getInt("blinktime", 300);
                blinkCount = pref.getInt("noofblinks", 3);

                ringEnabled = pref.getBoolean("ring", true);
                vibrateEnabled = pref.getBoolean("vibrate", true);
                silentEnabled = pref
                        .getBoolean("silent", true);

                pref.getInt("flashtype", 1);


                batteryThreshold = pref.getInt("battery", 15);

                blinkDelay = blinkTime;
                maxBlinks = blinkCount;
            } catch (Exception wtf) {
            }

            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

            TelephonyManager telephony = (TelephonyManager)
                    this.context.getSystemService(Context.TELEPHONY_SERVICE);

            // The constructor does not keep its context argument; the listener reaches the
            // context, handler and camera through the outer receiver instance.
            CallStateListener phoneListener = new CallStateListener(this.context);
            // A new listener is registered on each broadcast; it removes itself once the phone is
            // idle.
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception wtf) {
        }
    }

    /**
     * Inner class so that its state callbacks share the outer receiver's handler, camera, settings
     * and context.
     */
    public class CallStateListener extends PhoneStateListener {
        public CallStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Idle after a call ends or a ring stops: pending ticks are dropped and the camera
                // is released before the listener is removed.
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        handler.removeCallbacks(blinkTask);
                        if (camera != null) {
                            camera.release();
                        }
                        ((TelephonyManager) Incoming_CallState_Receiver.this.context.getSystemService(Context.TELEPHONY_SERVICE))
                                .listen(this, PhoneStateListener.LISTEN_NONE);
                    } catch (Exception wtf) {
                        // Reached when the release or the service lookup above throws; the release
                        // is tried again on its own.
                        try {
                            camera.release();
                        } catch (Exception wtff) {
                        }

                    }

                    break;
                // Answering stops the blinking and frees the camera, but keeps the listener
                // registered so that the later idle state removes it.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        handler.removeCallbacks(blinkTask);
                        if (camera != null) {
                            camera.release();
                        }
                    } catch (Exception wtf) {
                        try {
                            camera.release();
                        } catch (Exception wtff) {
                        }

                    }

                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        // The holder hands this receiver's context to the battery watcher.
                        ContextHolder contextHolder = new ContextHolder();

                        contextHolder.context = Incoming_CallState_Receiver.this.context;

                        try {
                            // One watcher, registered once, keeps the stored level current.
                            if (BatteryLevelReceiver.registered == null) {
                                BatteryLevelReceiver batteryLevelReceiver = new BatteryLevelReceiver(contextHolder);
                                contextHolder.context.getApplicationContext().registerReceiver(batteryLevelReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                                BatteryLevelReceiver.registered = batteryLevelReceiver;
                            }
                        } catch (Exception wtf) {
                        }
                        // Falls back to 100 when no level has been stored yet, so the battery
                        // check passes until a level is written.
                        batteryLevel = pref.getInt("bat_level_pref", 100);

                        // Strictly above: with the default threshold of 15, a level of 15 gives no
                        // flash and 16 does.
                        if (callEnabled && batteryLevel > batteryThreshold) {

                            // The ringer mode holds one of these three values, so at most the
                            // matching branch runs, and only if that mode's setting is enabled.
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
    }
}
