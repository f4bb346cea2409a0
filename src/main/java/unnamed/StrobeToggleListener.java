package unnamed;

import android.os.Handler;
import android.widget.CompoundButton;

import telletor.colorflashlight.Activity.ColorFlash_StrobFlashlight;

/**
 * The strobe toggle's listener. Checked opens the camera and runs the screen's blinkRunnable,
 * which switches the torch on and off every offTime ms; unchecked stops it with the torch off.
 */
public final class StrobeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public StrobeToggleListener(ColorFlash_StrobFlashlight strobFlashlight) {
        this.strobFlashlight = strobFlashlight;
    }

    public final ColorFlash_StrobFlashlight strobFlashlight;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ColorFlash_StrobFlashlight activity = strobFlashlight;
        if (activity.handler == null) {
            activity.handler = new Handler();
        }
        // Null before the first check. The old runnable is removed so that it stops before a new
        // one starts or the torch goes off.
        if (activity.blinkRunnable != null) {
            activity.handler.removeCallbacks(activity.blinkRunnable);
        }
        // Unchecked ends here; the camera stays open for the next check.
        if (!isChecked) {
            activity.turnOffTorch();
            return;
        }
        try {
            if (activity.camera == null) {
                activity.camera = CameraTorch.open(activity.surfaceHolder);
            }
        } catch (Exception e) {
        }
        // The first step switches the torch on.
        activity.flashOn = true;
        // A new runnable on each check; only the latest is stored, and it is the one the next
        // toggle removes.
        activity.blinkRunnable = new Runnable() {
            @Override
            public void run() {
                // flashOn tells what this step switches the torch to; the next step does the other.
                if (activity.flashOn) {
                    CameraTorch.turnOn(activity.camera);
                } else {
                    activity.turnOffTorch();
                }
                activity.flashOn = !activity.flashOn;
                // offTime is read at every step, so a change takes effect on the next post.
                activity.handler.postDelayed(this, activity.offTime);
            }
        };
        activity.handler.post(activity.blinkRunnable);
    }
}
