/*
 * Immutable snapshot of three boolean flags, copied from a zzady object's zza, zzb and zzc fields
 * at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzady;

public final class MediaFlags {
    public MediaFlags(zzady zzady) {
        this.startMuted = zzady.zza;
        this.customControlsRequested = zzady.zzb;
        this.clickToExpandRequested = zzady.zzc;
    }

    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;
}
