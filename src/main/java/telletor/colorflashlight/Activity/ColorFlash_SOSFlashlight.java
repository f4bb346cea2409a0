/*
 * Holds the camera, a duration pattern, an index and a delay as public fields for the
 * SosToggleListener attached to the toggle button. The activity registers itself as the surface
 * holder's callback, and surfaceDestroyed stops preview and releases the camera. Back press turns
 * the torch off and then schedules a release. onPause and onStop schedule the same delayed
 * release, and onWindowFocusChanged hides the system bars on devices without hardware back and
 * home keys.
 */
package telletor.colorflashlight.Activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.SosToggleListener;

public class ColorFlash_SOSFlashlight extends AppCompatActivity implements SurfaceHolder.Callback {
    public Camera camera;
    public Camera.Parameters cameraParameters;
    /**
     * 54 durations, each 300 or 900.
     */
    public int[] pattern=new int[]{300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300};
    public Boolean stopRequested;
    public Boolean enabled;
    public int index;
    public int blinkDelay;
    public Handler handler;
    public ToggleButton sosToggle;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;


    public void onBackPressed() {
        stopRequested = false;
        // The torch is switched off before the release is scheduled, so the parameter change
        // reaches a camera that is still open.
        turnOffTorch();
        releaseCameraDelayed();
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_sosflashlight);

        stopRequested = false;
        enabled = true;
        index = 0;
        // Also the delay, in ms, before releaseCameraDelayed frees the camera.
        blinkDelay = 500;

        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        // Registering here makes surfaceDestroyed run when the surface goes away, which releases
        // the camera.
        surfaceHolder.addCallback(this);

        sosToggle = ((ToggleButton) findViewById(R.id.soslight1));
        sosToggle.setOnCheckedChangeListener(new SosToggleListener(ColorFlash_SOSFlashlight.this));
    }

    public void surfaceCreated(SurfaceHolder holder) {

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceView.getHolder().removeCallback(this);

        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

    public void onStop() {
        stopRequested = false;
        // onPause and onStop both schedule a release; the first run sets camera to null, so the
        // later run finds null and does nothing.
        releaseCameraDelayed();
        super.onStop();
    }

    public void onPause() {
        stopRequested = false;
        releaseCameraDelayed();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        stopRequested = false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        boolean immersiveModeEnabled = ((KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) && (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)));
        if ((hasFocus) && (!immersiveModeEnabled))
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void turnOffTorch() {
        try {
            if ((camera != null) &&
                    (cameraParameters = camera.getParameters()).getFlashMode().equals("torch")) {
                cameraParameters.setFlashMode("off");
                camera.setParameters(cameraParameters);
            }
        }
        catch (Exception localException) {
        }
    }

    public void releaseCameraDelayed() {
        // The Handler binds to the looper of the calling thread, so the release runs on the main
        // thread after blinkDelay ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }, blinkDelay);
    }
}
