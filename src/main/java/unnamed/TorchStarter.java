package unnamed;

import telletor.colorflashlight.Activity.ColorFlash_Flashlight;

/**
 * Checks the torch toggle, whose listener then switches the torch on.
 */
public final class TorchStarter implements Runnable {
    public TorchStarter(ColorFlash_Flashlight flashlight) {
        this.flashlight = flashlight;
    }

    public final ColorFlash_Flashlight flashlight;

    @Override
    public final void run() {
        // setChecked runs the toggle's listener, just as a tap would; if the toggle is already
        // checked, nothing happens.
        flashlight.torchToggle.setChecked(true);
    }
}
