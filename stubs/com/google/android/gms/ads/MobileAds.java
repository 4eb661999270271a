// Stand-in for the Google Mobile Ads SDK entry point (ad services are not served here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode, Object settings) {
        appId = applicationCode;
    }
}
