package unnamed;

import android.graphics.Color;

import telletor.colorflashlight.Activity.ColorFlash_SOSScreenlight;

/**
 * Runs on its own thread and plays the SOS screen's pattern on its layout: even steps light,
 * odd steps dark, each lasting its entry in ms, the index wrapping at the end. The views change on
 * the UI thread; the loop ends once the screen is finishing or destroyed.
 */
public final class SosScreenRunnable implements Runnable {
    public SosScreenRunnable(ColorFlash_SOSScreenlight sosScreenlight) {
        this.sosScreenlight = sosScreenlight;
    }

    public final ColorFlash_SOSScreenlight sosScreenlight;

    @Override
    public final void run() {
        final ColorFlash_SOSScreenlight activity = sosScreenlight;
        // Checked once per step, so the thread ends at most one pattern entry after the screen
        // stops.
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            // The colour is taken before posting, because index moves on before the UI thread may
            // run the post.
            final int color = activity.index % 2 == 0 ? Color.WHITE : Color.BLACK;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.screenLayout.setBackgroundColor(color);
                }
            });
            try {
                // Sleeping here keeps the wait off the main thread; an interrupt ends the loop at
                // once.
                Thread.sleep(activity.pattern[activity.index]);
            } catch (InterruptedException e) {
                return;
            }
            activity.index = (activity.index + 1) % activity.pattern.length;
        }
    }
}
