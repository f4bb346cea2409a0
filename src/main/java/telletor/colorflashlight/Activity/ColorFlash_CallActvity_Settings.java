package telletor.colorflashlight.Activity;

/**
 * Call alert settings: the SMS alert screen's switches and bars, saved under the keys that
 * Incoming_CallState_Receiver reads ("ring", "vibrate", "silent", "blinktime", "noofblinks").
 */
public class ColorFlash_CallActvity_Settings extends ColorFlash_SmsAct_Settings {
    public ColorFlash_CallActvity_Settings() {
        // With an empty suffix the SMS screen's keys ("rings", "blinktimes") become the call keys
        // ("ring", "blinktime").
        this.keySuffix = "";
    }
}
