package unnamed;

import android.os.Handler;
import android.widget.CompoundButton;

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
            // true keeps the pattern going; false ends it at this step with the torch off.
            if (!activity.stopRequested) {
                activity.turnOffTorch();
                return;
            }
            if (activity.index % 2 == 0) {
                CameraTorch.turnOn(activity.camera);
            } else {
                activity.turnOffTorch();
            }
            // The duration is read before index moves on, so each step lasts its own entry.
            int duration = activity.pattern[activity.index];
            activity.index = (activity.index + 1) % activity.pattern.length;
            // The next step is due after this one's duration; removeCallbacks(step) is what
            // cancels it.
            activity.handler.postDelayed(this, duration);
        }
    };

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ColorFlash_SOSFlashlight activity = sosFlashlight;
        // Created on the first toggle, on the looper of the thread that calls the listener.
        if (activity.handler == null) {
            activity.handler = new Handler();
        }
        // A pending step is cleared first so that a repeated check does not run two patterns side
        // by side.
        activity.handler.removeCallbacks(step);
        if (isChecked) {
            try {
                // An open camera is kept between toggles. If opening throws, camera stays null and
                // turnOn leaves it as it is.
                if (activity.camera == null) {
                    activity.camera = CameraTorch.open(activity.surfaceHolder);
                }
            } catch (Exception e) {
            }
            activity.stopRequested = true;
            // Every start begins at the first entry, a lit step.
            activity.index = 0;
            activity.handler.post(step);
        } else {
            activity.stopRequested = false;
            activity.turnOffTorch();
        }
    }
}
