package unnamed;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads' error reporter: writes to logcat. */
public final class SignalWriter {
    public static void report(Context context, String location, String error) {
        Log.w("Ads", location + ": " + error);
    }
}
