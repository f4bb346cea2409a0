/*
 * Builds a GET request whose response is recorded by a zzbbj logger and then delivered to a zzbcb
 * listener. The constructor starts the log entry, zzr wraps the raw response, and zzs logs the
 * response's fields before passing the response on.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzac;
import com.google.android.gms.internal.ads.zzai;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbbj;
import com.google.android.gms.internal.ads.zzbcb;
import com.google.android.gms.internal.ads.zzy;

import java.util.Map;

public final class SignalRequest extends zzac {
    public SignalRequest(String url, Map<String, String> params, zzbcb<zzy> listener) {
        // Request method code 0 is passed with the URL. The superclass gets the listener wrapped
        // in a SignalListener, while this class keeps the bare listener for zzs.
        super(0, url, new SignalListener(listener));
        this.listener = listener;
        this.requestLogger = new zzbbj(null);
        requestLogger.zzb(url, "GET", null, null);
    }

    public final zzbcb<zzy> listener;
    public final zzbbj requestLogger;

    @Override
    public final zzai<zzy> zzr(zzy response) {
        return zzai.zza(response, zzaz.zza(response));
    }

    @Override
    public final void zzs(Object o) {
        zzy response = (zzy) o;
        requestLogger.zzd(response.zzc, response.zza);
        byte[] body = response.zzb;
        // The body is logged only when zzbbj.zzj() is true and the response carries a body.
        if (zzbbj.zzj() && body != null) {
            requestLogger.zzf(body);
        }
        // The listener is called last, after logging has finished.
        listener.zzc(response);
    }
}
