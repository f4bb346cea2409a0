package unnamed;

import android.os.SystemClock;

import telletor.colorflashlight.Activity.ColorFlash_Screenlight;

/**
 * The colour screen's sensor listener. A shake, at most one per shakePauseValue ms, darkens a
 * bright screen and brightens a dark one; something near the proximity sensor darkens the screen
 * and its going away brightens it again. screenFlag is true while the screen is dark.
 */
public final class ScreenlightSensorHandler implements ShakeDetector.Listener {
    public ScreenlightSensorHandler(ColorFlash_Screenlight screenlight) {
        this.screenlight = screenlight;
    }

    public final ColorFlash_Screenlight screenlight;

    @Override
    public final void onShake() {
        long now = SystemClock.elapsedRealtime();
        // Elapsed realtime counts from boot and ignores clock changes. With lastShakeTime at 0,
        // the first shake acts only once the device has been up for shakePauseValue ms.
        if (now - screenlight.lastShakeTime < screenlight.shakePauseValue) {
            return;
        }
        // Only a shake that acts records its time, so ignored shakes do not extend the pause.
        screenlight.lastShakeTime = now;
        // Going through the proximity handlers keeps screenFlag in step with the screen.
        if (screenlight.screenFlag) {
            onProximityReset();
        } else {
            onProximityChanged();
        }
    }

    @Override
    public final void onProximityChanged() {
        screenlight.setScreenDark();
        screenlight.screenFlag = true;
    }

    @Override
    public final void onProximityReset() {
        screenlight.setScreenBright();
        screenlight.screenFlag = false;
    }
}
