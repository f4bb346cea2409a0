package unnamed;

import android.graphics.Color;

import telletor.colorflashlight.Activity.ColorFlash_StrobScreenlight;

/**
 * Switches the strobe screen between light and dark every offTime ms on the screen's handler,
 * until the screen is finishing.
 */
public final class StrobeBlinkRunnable implements Runnable {
    public StrobeBlinkRunnable(ColorFlash_StrobScreenlight strobScreenlight) {
        this.strobScreenlight = strobScreenlight;
    }

    public final ColorFlash_StrobScreenlight strobScreenlight;

    @Override
    public final void run() {
        ColorFlash_StrobScreenlight activity = strobScreenlight;
        // Checked before each change, so the cycle ends by itself once the screen is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Each run flips the colour, so one light and one dark step together take 2 x offTime ms.
        activity.strobing = !activity.strobing;
        activity.screenLayout.setBackgroundColor(activity.strobing ? Color.WHITE : Color.BLACK);
        activity.handler.postDelayed(this, activity.offTime);
    }
}
