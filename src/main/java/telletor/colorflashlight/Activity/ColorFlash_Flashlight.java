/*
 * Runs the main flashlight screen. On creation it wires its buttons, reads the "Settings"
 * preferences and asks for the camera permission; once the permission is granted, a SetupStep
 * attaches the torch toggle listener and the battery receiver. The torch uses the shared camera
 * field: turnOnTorch opens it, turnOffTorch switches the flash mode off, and releaseCameraDelayed
 * frees it pauseDelayMs later on back, pause and stop. Battery broadcasts feed a BatteryStatus
 * that this activity observes, and update redraws the level, temperature and icon. A ShakeDetector
 * fed by the accelerometer and proximity sensor drives the torch through torchToggle.
 */
package telletor.colorflashlight.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import telletor.colorflashlight.Subfile.BatteryImage;

import unnamed.AdContentCallback;
import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.BatteryStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.ShakeDetector;
import unnamed.TorchStarter;
import unnamed.TorchToggleListener;

public class ColorFlash_Flashlight extends AppCompatActivity implements View.OnClickListener, Observer , SurfaceHolder.Callback {
    /**
     * Holds the last loaded ad. It is null until onAdLoaded runs and is set back to null when
     * loading fails, and that null is what makes showInterstitialAd load instead of show.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set to 122 in onCreate. Permission results and the return from the app settings screen are
     * matched against it.
     */
    public int permissionRequestCode;
    public String cameraPermission;
    /**
     * Dialog text used when the system says a rationale should be shown; settingsText is used when
     * the user must go to the app settings instead.
     */
    public String rationaleText;
    public String settingsText;
    /**
     * Work deferred until the camera permission is granted. It is assigned in onCreate before any
     * permission request, so the null checks in the denial dialogs see a non-null value and lead
     * to finish().
     */
    public SetupStep setupStep;
    public SensorManager sensorManager;
    public ShakeDetector shakeDetector;
    public Boolean hasFlash;
    /**
     * Only onShake flips this and onCreate resets it to false, so shakes alternate the toggle
     * between checked and unchecked.
     */
    public Boolean shakeTorchOn;
    /**
     * Minimum gap in milliseconds between accepted shakes, read as a string from "ShakePausaValue"
     * (default "2000") and parsed with parseInt, which throws NumberFormatException on a
     * non-numeric value.
     */
    public int shakePauseMs;
    /**
     * Delay used both before turning the torch on and before releasing the camera; onCreate sets
     * it to 1000 / 2, the same 500 ms.
     */
    public int pauseDelayMs = 500;
    /**
     * True while the flash-effects list is hidden; each press of the flashlight button flips it.
     */
    public boolean torchMode = true;
    public Camera camera;
    public Camera.Parameters cameraParams;
    /**
     * Starts true and becomes false only in onResume, so proximity events before the first resume
     * or after onPause are ignored.
     */
    public boolean paused = true;
    public SharedPreferences settings;
    public BatteryImage batteryImage;

    public LinearLayout linearLayout;
    public TextView batteryLevelText;
    public Button screenButton;
    public Button sosButton;
    public Button strobButton;
    public LinearLayout screenList;
    public Button screenStrobButton;
    public Button screenSosButton;
    public Button policeButton;
    public Button colorButton;
    public Button cameraViewButton;
    public TextView batteryTempText;

    public BatteryStatus batteryStatus;

    public Button flashlightButton;
    /**
     * Callbacks from the shake detector. They never touch the camera directly; they only change
     * torchToggle, whose change listener does the switching.
     */
    public ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
        @Override
        public void onProximityChanged() {
            if (!paused && settings.getBoolean("Proximity", true)) {
                torchToggle.setChecked(false);
            }
        }

        @Override
        public void onShake() {
            // Example with shakePauseMs 2000: a shake at 10000 ms is accepted, one at 11500 ms is
            // dropped because 1500 < 2000, and one at 12000 ms is accepted.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastShake >= shakePauseMs) {
                // The timestamp is taken before the "Shake" setting is checked, so shakes made
                // while the setting is off still restart the gap.
                lastShake = SystemClock.elapsedRealtime();
                if (!settings.getBoolean("Shake", true)) {
                    return;
                }
                // A shake while shakeTorchOn is true unchecks the toggle; otherwise it checks it,
                // so consecutive accepted shakes alternate off and on.
                if (shakeTorchOn) {
                    shakeTorchOn = false;
                    torchToggle.setChecked(false);
                    return;
                }
                shakeTorchOn = true;
                torchToggle.setChecked(true);
            }
        }

        @Override
        public void onProximityReset() {
            if (!paused && settings.getBoolean("Proximity", true)) {
                torchToggle.setChecked(false);
            }
        }
    };
    /**
     * Copies the "level" and "temperature" extras of the battery broadcast into batteryStatus,
     * using 0 when an extra is missing. The temperature extra is in tenths of a degree Celsius,
     * which update splits for display.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryStatus.setLevel(intent.getIntExtra("level", 0));
            batteryStatus.setTemperature(intent.getIntExtra("temperature", 0));
        }
    };
    /**
     * Shake, proximity, the turnOnTorch failure path and the "isFlashOn" start all act by setting
     * its checked state. Its change listener is attached only in SetupTask.setup, so before the
     * permission is granted a change reaches no listener.
     */
    public ToggleButton torchToggle;
    /**
     * Elapsed-realtime of the last accepted shake. Starting at 0 means the first shake passes as
     * soon as uptime exceeds shakePauseMs.
     */
    public long lastShake = 0;
    /**
     * True while the screen-effects list is hidden; the screen button flips it.
     */
    public boolean screenMode = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        turnOffTorch();
        releaseCameraDelayed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.colorflash_activity_flashlight);
        // Loading starts here so that an ad may already be loaded when onResume calls
        // showInterstitialAd.
        loadInterstitialAd();
        ((ImageView) findViewById(R.id.icback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // checkFeatures also runs inside SetupTask.setup, so on a device missing a feature with
        // the permission already granted, the toast appears twice.
        checkFeatures();

        // Starts at level 0 and temperature 0. Registering this activity as observer is what makes
        // update run when batteryStatus notifies.
        this.batteryStatus = new BatteryStatus(0, 0);
        this.batteryStatus.addObserver(this);
        this.settings = getSharedPreferences("Settings", MODE_PRIVATE);
        this.settings.edit();
        if (this.settings.getBoolean("KeepScreenOn", true)) {
            // Keeping the screen on applies only while this window is shown and is on unless the
            // setting is false.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.shakeTorchOn = false;
        this.pauseDelayMs = 1000 / 2;
        // The same preference is read again in each onResume, so a value changed in settings takes
        // effect on return.
        this.shakePauseMs = Integer.parseInt(this.settings.getString("ShakePausaValue", "2000"));
        Integer.parseInt(this.settings.getString("DelayValue", "2000"));
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view1);
        this.batteryTempText = (TextView) findViewById(R.id.flashlight_battery_temperature);
        this.batteryLevelText = (TextView) findViewById(R.id.flashlight_battery_level);
        this.batteryImage = (BatteryImage) findViewById(R.id.flashlight_battery_level_image);
        this.torchToggle = (ToggleButton) findViewById(R.id.turn_on_off_flashlight_button);
        this.screenButton = (Button) findViewById(R.id.flashlight_screen_button);
        this.screenButton.setOnClickListener(this);
        // These visibility checks are repeated in onResume so that a changed preference applies
        // after returning from another screen.
        if (this.settings.getBoolean("BatteryTemperature", true)) {
            this.batteryTempText.setVisibility(View.VISIBLE);
        } else {
            this.batteryTempText.setVisibility(View.INVISIBLE);
        }
        if (this.settings.getBoolean("BatteryLevel", true)) {
            this.batteryLevelText.setVisibility(View.VISIBLE);
            this.batteryImage.setVisibility(View.VISIBLE);
        } else {
            this.batteryLevelText.setVisibility(View.INVISIBLE);
            this.batteryImage.setVisibility(View.INVISIBLE);
        }
        this.flashlightButton = (Button) findViewById(R.id.flashlight);
        this.flashlightButton.setOnClickListener(this);
        this.linearLayout = (LinearLayout) findViewById(R.id.flashlist);
        this.sosButton = (Button) findViewById(R.id.flashlight_sos_button);
        this.sosButton.setOnClickListener(this);
        this.strobButton = (Button) findViewById(R.id.flashlight_strob_button);
        this.strobButton.setOnClickListener(this);
        this.screenList = (LinearLayout) findViewById(R.id.screenlist);
        this.screenStrobButton = (Button) findViewById(R.id.screenlight_strob_button);
        this.screenStrobButton.setOnClickListener(this);
        this.screenSosButton = (Button) findViewById(R.id.screenlight_sos_button);
        this.screenSosButton.setOnClickListener(this);
        this.policeButton = (Button) findViewById(R.id.screenlight_police_button);
        this.policeButton.setOnClickListener(this);
        this.colorButton = (Button) findViewById(R.id.screenlight_color_button);
        this.colorButton.setOnClickListener(this);
        this.cameraViewButton = (Button) findViewById(R.id.cameraview);
        this.cameraViewButton.setOnClickListener(this);
        String rationale = getString(R.string.permission_camera_rationale);
        String saveSettings = getString(R.string.permission_camera_save_settings);
        // Deferred setup run only once the camera permission is held, from onCreate,
        // onRequestPermissionsResult or onActivityResult.
        class SetupTask implements SetupStep {
            public void setup() {
                torchToggle.setOnCheckedChangeListener(new TorchToggleListener(ColorFlash_Flashlight.this));
                checkFeatures();
                // A launch with the "isFlashOn" extra set to true starts the torch after
                // pauseDelayMs through TorchStarter.
                if (getIntent().getBooleanExtra("isFlashOn", false)) {
                    new Handler().postDelayed(new TorchStarter(ColorFlash_Flashlight.this), pauseDelayMs);
                }
                // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
                // battery state straight away.
                registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            }
        }
        this.setupStep = new SetupTask();

        this.cameraPermission = "android.permission.CAMERA";
        this.permissionRequestCode = 122;
        this.rationaleText = rationale;
        this.settingsText = saveSettings;
        if (this.rationaleText.equals("")) {
            this.rationaleText = getString(R.string.permission_camera_rationale);
        }
        if (this.settingsText.equals("")) {
            this.settingsText = getString(R.string.permission_camera_save_settings);
        }
        // Without the camera permission it is asked for with code 122, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, this.cameraPermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{this.cameraPermission}, this.permissionRequestCode);
        } else {
            // The empty hook runs before setup, so a subclass override sees the state before the
            // toggle listener is attached.
            onPermissionGranted();
            if (this.setupStep != null) {
                this.setupStep.setup();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets paused first so proximity events arriving during teardown are ignored, then
        // schedules the camera release and unregisters the receiver and sensors that onResume
        // registers.
        paused = true;
        releaseCameraDelayed();
        unregisterReceiver(batteryReceiver);
        sensorManager.unregisterListener(shakeDetector);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array means the request was interrupted, and nothing is done.
        if (grantResults.length > 0) {
            // A result is acted on only when the request code matches permissionRequestCode.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == permissionRequestCode) {
                    onPermissionGranted();
                    if (setupStep != null) {
                        setupStep.setup();
                    }
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && requestCode == permissionRequestCode) {
                // When the system still allows a rationale, the dialog offers to ask again (yes)
                // or to close the screen (no). Otherwise, as after "don't ask again" or below API
                // 23, the second dialog offers the app settings page.
                if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(cameraPermission)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.permission_denied));
                    builder.setMessage(rationaleText);
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ColorFlash_Flashlight.this, new String[]{cameraPermission}, permissionRequestCode);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onPermissionDenied();
                            if (setupStep != null) {
                                finish();
                            }
                        }
                    });
                    builder.show();
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(getString(R.string.permission_denied));
                builder2.setMessage(settingsText);
                builder2.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started with permissionRequestCode so that the return lands in
                        // onActivityResult, which checks the permission again.
                        startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName())), permissionRequestCode);
                    }
                });
                builder2.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPermissionDenied();
                        if (setupStep != null) {
                            finish();
                        }
                    }
                });
                builder2.show();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Cleared before the receiver and sensors are registered, so the callbacks they trigger
        // are not ignored.
        paused = false;
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (settings.getBoolean("BatteryLevel", true)) {
            batteryLevelText.setVisibility(View.VISIBLE);
            batteryImage.setVisibility(View.VISIBLE);
        } else {
            batteryImage.setVisibility(View.INVISIBLE);
            batteryLevelText.setVisibility(View.INVISIBLE);
        }
        if (settings.getBoolean("BatteryTemperature", true)) {
            batteryTempText.setVisibility(View.VISIBLE);
        } else {
            batteryTempText.setVisibility(View.INVISIBLE);
        }
        // A checked toggle means the torch should be on. Any held camera is released and then
        // reopened after pauseDelayMs, which is later than or at the same time as the release
        // posted from onPause.
        if (torchToggle.isChecked()) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    turnOnTorch();
                }
            }, pauseDelayMs);
            showInterstitialAd();
        }

        // A fresh detector is built on each resume. The speed threshold comes from "ShakeSpeed"
        // (default 30), and the listener is set before registering so the first event has a
        // target.
        shakeDetector = new ShakeDetector();
        shakeDetector.speedThreshold = settings.getInt("ShakeSpeed", 30);
        shakeDetector.listener = shakeListener;
        if (settings.getBoolean("Shake", true)) {
            // The accelerometer and, below, the proximity sensor feed the same detector.
            sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.unregisterListener(shakeDetector);
        }
        // Proximity is registered independently of the "Shake" setting, so the detector can
        // receive proximity events with shakes disabled.
        if (settings.getBoolean("Proximity", true)) {
            sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
        shakePauseMs = Integer.parseInt(settings.getString("ShakePausaValue", "2000"));
        // Each resume either shows the loaded ad or starts loading one; with the toggle checked,
        // showInterstitialAd is reached twice.
        showInterstitialAd();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Example: level 57 and temperature 287 give "57%" and "28,7°C", and the switch below maps
        // 57 / 10 = 5 to the 50 percent icon; level 100 gives 10 and the full icon.
        batteryLevelText.setText(batteryStatus.level + "%");
        batteryTempText.setText(batteryStatus.temperature / 10 + "," + batteryStatus.temperature % 10 + "°C");
        // Pick the battery icon by tens of percent; other values keep the previous icon.
        switch (batteryStatus.level / 10) {
            case 0:
                batteryStatus.imageResource = R.drawable.battery_0;
                break;
            case 1:
                batteryStatus.imageResource = R.drawable.battery_10;
                break;
            case 2:
                batteryStatus.imageResource = R.drawable.battery_20;
                break;
            case 3:
                batteryStatus.imageResource = R.drawable.battery_30;
                break;
            case 4:
                batteryStatus.imageResource = R.drawable.battery_40;
                break;
            case 5:
                batteryStatus.imageResource = R.drawable.battery_50;
                break;
            case 6:
                batteryStatus.imageResource = R.drawable.battery_60;
                break;
            case 7:
                batteryStatus.imageResource = R.drawable.battery_70;
                break;
            case 8:
                batteryStatus.imageResource = R.drawable.battery_80;
                break;
            case 9:
                batteryStatus.imageResource = R.drawable.battery_90;
                break;
            case 10:
                batteryStatus.imageResource = R.drawable.battery_100;
                break;
            default:
                break;
        }
        // A level outside 0 to 109 leaves imageResource unchanged, so the previous icon is set
        // again.
        batteryImage.setImageResource(batteryStatus.imageResource);
    }

    /**
     * One-method callback that holds setup work until the camera permission is granted; onCreate
     * assigns the local SetupTask to setupStep.
     */
    public interface SetupStep {
        void setup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.permissionRequestCode && ContextCompat.checkSelfPermission(this, this.cameraPermission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            if (this.setupStep != null) {
                this.setupStep.setup();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The flashlight and screen buttons each toggle one option list and hide the other, while
        // the remaining buttons open other screens.
        switch (view.getId()) {
            case R.id.cameraview:
                startActivity(new Intent(this, CameraView.class));
                return;
            case R.id.flashlight:
                // Opening the flash list always hides the screen list, but screenMode is left
                // unchanged, so the next screen press may hide rather than show its list.
                screenList.setVisibility(View.GONE);
                if (torchMode) {
                    torchToggle.setVisibility(View.INVISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    torchMode = false;
                    return;
                }
                torchToggle.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                torchMode = true;
                return;
            case R.id.flashlight_screen_button:
                linearLayout.setVisibility(View.GONE);
                // torchMode is reset because the flash list is hidden here, so the next flashlight
                // press opens it.
                torchMode = true;
                if (screenMode) {
                    torchToggle.setVisibility(View.INVISIBLE);
                    screenList.setVisibility(View.VISIBLE);
                    screenMode = false;
                    return;
                }
                torchToggle.setVisibility(View.VISIBLE);
                screenList.setVisibility(View.GONE);
                screenMode = true;
                return;
            case R.id.flashlight_sos_button:
                // The flash list is collapsed and the toggle restored before leaving, so the
                // screen is back in torch layout on return.
                torchToggle.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                torchMode = true;
                startActivity(new Intent(this, ColorFlash_SOSFlashlight.class));
                return;
            case R.id.flashlight_strob_button:
                torchToggle.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                torchMode = true;
                startActivity(new Intent(this, ColorFlash_StrobFlashlight.class));
                // The ad is shown while the strobe screen is being started; the SOS flash button
                // does not show one.
                showInterstitialAd();
                return;
            case R.id.screenlight_color_button:
                startActivity(new Intent(this, ColorFlash_Screenlight.class));
                return;
            case R.id.screenlight_police_button:
                startActivity(new Intent(this, ColorFlash_PoliceScreenlight.class));
                return;
            case R.id.screenlight_sos_button:
                startActivity(new Intent(this, ColorFlash_SOSScreenlight.class));
                showInterstitialAd();
                return;
            case R.id.screenlight_strob_button:
                startActivity(new Intent(this, ColorFlash_StrobScreenlight.class));
                showInterstitialAd();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseCameraDelayed();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        throw new NullPointerException();
    }

    /**
     * Empty hook called just before finish() when the user declines in either denial dialog.
     */
    public void onPermissionDenied() {
    }

    /**
     * Empty hook called each time the permission is found granted, just before setupStep.setup().
     */
    public void onPermissionGranted() {
    }

    /**
     * Sets hasFlash and, when the flash, proximity sensor or accelerometer is missing, builds one
     * message naming each missing feature on its own line.
     */
    public void checkFeatures() {
        this.hasFlash = getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        boolean hasProximity = getPackageManager().hasSystemFeature("android.hardware.sensor.proximity");
        boolean hasAccelerometer = getPackageManager().hasSystemFeature("android.hardware.sensor.accelerometer");
        if (!hasAccelerometer || !hasProximity || !this.hasFlash) {
            // Example: a device with no flash and no proximity sensor gets the two matching
            // strings, each followed by a newline.
            String message = "";
            if (!this.hasFlash) {
                message = message + getString(R.string.no_LED_flash) + "\n";
            }
            if (!hasProximity) {
                message = message + getString(R.string.no_proximity) + "\n";
            }
            if (!hasAccelerometer) {
                message = message + getString(R.string.no_accelerometer);
            }
            // A device lacking any of these features is told which, and the screen still opens.
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The release is posted on a new Handler bound to the calling thread's looper. Because it
     * checks camera only when it fires, it also releases a camera opened during the delay.
     */
    public final void releaseCameraDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }, pauseDelayMs);
    }

    /**
     * The camera is opened only when none is held, so repeated calls reuse it and only set the
     * flash mode to "torch" again.
     */
    public void turnOnTorch() {
        try {
            if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                if (camera == null) {
                    // Camera.open() with no argument opens the first back-facing camera and throws
                    // if the camera is in use, which the outer catch handles.
                    camera = Camera.open();
                    try {
                        camera.setPreviewDisplay(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("FlashlightActivity", e.toString());
                        Log.i("FlashlightActivity", e.getMessage());
                    }
                    camera.startPreview();
                }
                // Parameters are fetched, changed and written back as a whole, because
                // Camera.Parameters is a copy that has no effect until setParameters.
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode("torch");
                camera.setParameters(cameraParams);
            }
        } catch (Exception e) {
            // The camera is busy or failed to open: the toggle goes back off to match the torch.
            torchToggle.setChecked(false);
        }
    }

    /**
     * The flash mode is changed only when it is currently "torch". The camera stays held and is
     * freed later by releaseCameraDelayed.
     */
    public void turnOffTorch() {
        try {
            if (camera != null) {
                cameraParams = camera.getParameters();
                if (cameraParams.getFlashMode().equals("torch")) {
                    cameraParams.setFlashMode("off");
                    camera.setParameters(cameraParams);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a default request and loads the ad unit whose ID is in the interstitial_full_screen2
     * string resource.
     */
    public void loadInterstitialAd() {
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_full_screen2),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        // The loaded ad is stored in the activity field, which is what
                        // showInterstitialAd checks, and it gets a full-screen content callback.
                        InterstitialAd loadedAd = (InterstitialAd) ad;
                        ColorFlash_Flashlight.this.interstitialAd = loadedAd;
                        loadedAd.setFullScreenContentCallback(
                                new AdContentCallback(this));
                    }

                    @Override
                    public void onAdFailedToLoad(AdError adError) {
                        // Clearing the field makes the next showInterstitialAd call start a new
                        // load.
                        interstitialAd = null;
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.domain, adError.code, adError.message);
                    }
                });
    }

    /**
     * With no loaded ad it starts a load instead, so the first call after a failed load shows
     * nothing.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(ColorFlash_Flashlight.this);
        } else {
            loadInterstitialAd();
        }
    }
}
