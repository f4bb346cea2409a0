/*
 * Strobe flashlight screen: a toggle button hands strobe control to StrobeToggleListener, and a
 * SurfaceView holder calls back into this activity, whose surfaceDestroyed stops the camera
 * preview and releases the camera. The off time comes from the "Settings" key
 * offTimeValueFlashlight and defaults to 4. Back press, pause and stop each schedule
 * releaseCameraDelayed, which frees the shared camera field 500 ms later. Back press first removes
 * the pending blink runnable and turns the torch off.
 */
package telletor.colorflashlight.Activity;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.StrobeToggleListener;

public class ColorFlash_StrobFlashlight extends AppCompatActivity implements SurfaceHolder.Callback {
    public Camera camera;
    public ToggleButton blinkToggle;
    public Boolean flashOn;
    public Camera.Parameters cameraParams;
    public int offTime = 50;
    public SharedPreferences settings;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public Runnable blinkRunnable;

    public Handler handler;

    public int delayMillis;

    @Override
    public void onBackPressed() {
        // The null check lets back press work even when no handler was ever set.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.blinkRunnable);
        }
        // The torch is switched off before the release is scheduled, so the camera is still open
        // while its flash mode is changed.
        turnOffTorch();
        releaseCameraDelayed();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_strob_flashlight);
        this.settings = getSharedPreferences("Settings", MODE_PRIVATE);
        this.settings.edit();
        this.blinkToggle = (ToggleButton) findViewById(R.id.blinklight1);
        this.flashOn = true;
        this.settings.getInt("onTimeValueFlashlight", 3);
        this.offTime = this.settings.getInt("offTimeValueFlashlight", 4);
        // Delay in milliseconds before releaseCameraDelayed frees the camera.
        this.delayMillis = 500;
        this.surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.blinkToggle.setOnCheckedChangeListener(new StrobeToggleListener(this));
    }

    @Override
    public void onPause() {
        releaseCameraDelayed();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        releaseCameraDelayed();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceView.getHolder().removeCallback(this);
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    public void turnOffTorch() {
        if (this.camera != null) {
            try {
                this.cameraParams = this.camera.getParameters();
                // Switches the flash only when it is in torch mode. getFlashMode returns null on
                // cameras without flash support; that exception, like any other from the camera,
                // is swallowed.
                if (this.cameraParams.getFlashMode().equals("torch")) {
                    this.cameraParams.setFlashMode("off");
                    this.camera.setParameters(this.cameraParams);
                }
            } catch (Exception e) {
            }
        }
    }

    public void releaseCameraDelayed() {
        // new Handler() binds to the calling thread's looper, the main thread here. Pause and stop
        // each schedule a release; the first run releases camera and sets it to null, so the
        // second finds null and does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }, this.delayMillis);
    }
}
