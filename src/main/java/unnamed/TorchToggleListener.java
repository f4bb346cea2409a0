package unnamed;

import android.widget.CompoundButton;

import telletor.colorflashlight.Activity.ColorFlash_Flashlight;

/**
 * The torch toggle's listener: checked switches the torch on, unchecked switches it off.
 */
public final class TorchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public TorchToggleListener(ColorFlash_Flashlight flashlight) {
        this.flashlight = flashlight;
    }

    public final ColorFlash_Flashlight flashlight;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked from code fires this too, as from TorchStarter and shake handling, not only
        // taps.
        if (isChecked) {
            flashlight.turnOnTorch();
        } else {
            flashlight.turnOffTorch();
        }
    }
}
