package unnamed;

import android.content.DialogInterface;

import telletor.colorflashlight.Activity.ColorFlash_Flashtest_Check;

/**
 * The OK button of the flash test's "no flash" dialog: closes the flash test.
 */
public final class NoFlashDialogListener implements DialogInterface.OnClickListener {
    public NoFlashDialogListener(ColorFlash_Flashtest_Check flashtestCheck) {
        this.flashtestCheck = flashtestCheck;
    }

    public final ColorFlash_Flashtest_Check flashtestCheck;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the activity is finished here; an AlertDialog closes by itself after a button
        // click.
        flashtestCheck.finish();
    }
}
