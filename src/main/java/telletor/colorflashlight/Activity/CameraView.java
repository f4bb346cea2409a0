/*
 * Ties the camera's life to the preview surface: onCreate registers the activity as the surface
 * holder's callback, surfaceCreated opens the camera if none is held and starts the preview on
 * that holder, and surfaceDestroyed and onPause both end in releaseCamera. Because releaseCamera
 * nulls the field, the next surfaceCreated opens a fresh camera.
 */
package telletor.colorflashlight.Activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import java.io.IOException;

/**
 * Live preview of the camera on a full-screen surface; the camera is opened when the surface is
 * created and released when it goes away or the screen is paused.
 */
public class CameraView extends AppCompatActivity implements SurfaceHolder.Callback {
    public Camera camera;
    public SurfaceView surfaceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_cameraview);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.i("CameraView", e.toString());
            // Releasing after a failed open or preview keeps the camera from staying held and
            // leaves the field null again.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field makes a second call, such as surfaceDestroyed after onPause, do
            // nothing.
            camera = null;
        }
    }
}
