package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Stores the battery percentage under "bat_level_pref" in the default preferences of the held
 * context, where the call and SMS receivers read it.
 */
public final class BatteryLevelReceiver extends BroadcastReceiver {
    public BatteryLevelReceiver(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public final ContextHolder contextHolder;

    /**
     * The watcher that the call or SMS receiver registered on the application context, which it
     * stays on for as long as the process lives.
     */
    public static BatteryLevelReceiver registered;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The held context's preferences are written, not those of the broadcast's context. commit
        // writes at once, so a receiver that reads right after sees the new level.
        PreferenceManager.getDefaultSharedPreferences(contextHolder.context).edit()
                .putInt("bat_level_pref", percentage(intent)).commit();
    }

    /**
     * The level extra as a percentage of the scale extra; a missing scale counts as 100.
     */
    public static int percentage(Intent intent) {
        int scale = intent.getIntExtra("scale", 100);
        // Example: level 100 on scale 200 gives 50. A zero or negative scale gives 0 instead of
        // dividing by zero. Division truncates, so 199 of 200 gives 99.
        return scale > 0 ? intent.getIntExtra("level", 0) * 100 / scale : 0;
    }
}
