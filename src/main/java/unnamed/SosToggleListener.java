package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.widget.CompoundButton;

import java.io.IOException;

import telletor.colorflashlight.Activity.ColorFlash_SOSFlashlight;

/**
 * The SOS toggle's listener. Checked plays the screen's pattern on the torch: each entry is how
 * long one step lasts in ms, even steps are torch on and odd steps torch off, and the index wraps
 * at the end. The pattern runs only while stopRequested is true; unchecked stops it with the torch
 * off.
 */
public final class SosToggleListener implements CompoundButton.OnCheckedChangeListener {
    public SosToggleListener(ColorFlash_SOSFlashlight sosFlashlight) {
        this.sosFlashlight = sosFlashlight;
    }

    public final ColorFlash_SOSFlashlight sosFlashlight;

    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            ColorFlash_SOSFlashlight activity = sosFlashlight;
            if (!activity.stopRequested) {
                activity.turnOffTorch();
                return;
            }
            if (activity.index % 2 == 0) {
                turnOnTorch();
            } else {
                activity.turnOffTorch();
            }
            int duration = activity.pattern[activity.index];
            activity.index = (activity.index + 1) % activity.pattern.length;
            activity.handler.postDelayed(this, duration);
        }
    };

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ColorFlash_SOSFlashlight activity = sosFlashlight;
        if (activity.handler == null) {
            activity.handler = new Handler();
        }
        activity.handler.removeCallbacks(step);
        if (isChecked) {
            try {
                if (activity.camera == null) {
                    activity.camera = Camera.open();
                    try {
                        activity.camera.setPreviewDisplay(activity.surfaceHolder);
                    } catch (IOException e) {
                    }
                    activity.camera.startPreview();
                }
            } catch (Exception e) {
            }
            activity.stopRequested = Boolean.valueOf(true);
            activity.index = 0;
            activity.handler.post(step);
        } else {
            activity.stopRequested = Boolean.valueOf(false);
            activity.turnOffTorch();
        }
    }

    public final void turnOnTorch() {
        try {
            Camera.Parameters parameters = sosFlashlight.camera.getParameters();
            parameters.setFlashMode("torch");
            sosFlashlight.camera.setParameters(parameters);
        } catch (Exception e) {
        }
    }
}
