/*
 * Forwards each error string from a zzbbc callback to SignalWriter.report, together with the
 * Context and gtmLocation fixed at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbc;

public final class ErrorReporter implements zzbbc {
    public final Context context;
    public final String gtmLocation;

    @Override
    public final void zza(String error) {
        // Every call reports at once; nothing is buffered or filtered here.
        SignalWriter.report(context, gtmLocation, error);
    }

    public ErrorReporter(Context context, String gtmLocation) {
        this.context = context;
        this.gtmLocation = gtmLocation;
    }
}
