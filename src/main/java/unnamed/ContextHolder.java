package unnamed;

import android.content.Context;

/**
 * Hands a receiver's context on to the BatteryLevelReceiver that it registers.
 */
public final class ContextHolder {
    /**
     * onReceive reads this on every battery broadcast, so it has to be set before the first one
     * arrives.
     */
    public Context context;
}
