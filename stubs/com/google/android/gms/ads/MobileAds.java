// Stand-in for the Google Mobile Ads SDK entry point (ad services are not served here): keeps the
// app id and the app-wide mute flag.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;
    public static boolean appMuted;

    public static void initialize(Context context, String applicationCode, Object settings) {
        appId = applicationCode;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
