// Stand-in for the Google Mobile Ads SDK banner size (ad services are not served here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
