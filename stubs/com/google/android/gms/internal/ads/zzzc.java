// Stand-in for the Google Mobile Ads SDK's internal settings holder (ad services are not served
// here): keeps the app-wide mute flag.
package com.google.android.gms.internal.ads;

public class zzzc {
    public static final zzzc INSTANCE = new zzzc();
    public boolean appMuted;

    public static zzzc zzqq() {
        return INSTANCE;
    }

    public void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
