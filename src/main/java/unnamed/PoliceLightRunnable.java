/*
 * Each run shows firstScreen and hides secondScreen when index is even, does the reverse when it
 * is odd, then flips index between 0 and 1.
 */
package unnamed;

import android.view.View;

import telletor.colorflashlight.Activity.ColorFlash_PoliceScreenlight;

/**
 * Shows the police screen's two panels in turn, 125 ms each, on the screen's handler.
 */
public final class PoliceLightRunnable implements Runnable {
    public PoliceLightRunnable(ColorFlash_PoliceScreenlight policeScreenlight) {
        this.policeScreenlight = policeScreenlight;
    }

    public final ColorFlash_PoliceScreenlight policeScreenlight;

    @Override
    public final void run() {
        ColorFlash_PoliceScreenlight activity = policeScreenlight;
        boolean first = activity.index % 2 == 0;
        activity.firstScreen.setVisibility(first ? View.VISIBLE : View.GONE);
        activity.secondScreen.setVisibility(first ? View.GONE : View.VISIBLE);
        activity.index = (activity.index + 1) % 2;
        // Reposting itself on the same handler means a single post keeps the two panels
        // alternating.
        activity.handler.postDelayed(this, 125L);
    }
}
