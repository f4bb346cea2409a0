package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telletor.colorflashlight.Activity.ColorFlash_flash_options;

/**
 * Shows the current battery level as "N%" in the flash-alert screen's percentage label.
 */
public final class BatteryMonitor extends BroadcastReceiver {
    public BatteryMonitor(ColorFlash_flash_options flashOptions) {
        this.flashOptions = flashOptions;
    }

    public final ColorFlash_flash_options flashOptions;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Same rule as the stored level: level 100 on scale 200 shows "50%", and a missing level
        // shows "0%".
        flashOptions.tv_progressLabel.setText(BatteryLevelReceiver.percentage(intent) + "%");
    }
}
