/*
 * Passes each touch event on a view to the overlay's touch tracker without consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzfh;

public final class TouchListener implements View.OnTouchListener {
    public TouchListener(AdOverlay adOverlay) {
        this.overlay = adOverlay;
    }

    public final AdOverlay overlay;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The tracker is read again on every event, and the event is skipped for tracking when it
        // is null.
        zzfh touchTracker = overlay.touchTracker;
        if (touchTracker != null) touchTracker.zzd(event);
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
