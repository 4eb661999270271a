// Stand-in for the Google Mobile Ads SDK ad listener (ad services are not served here).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
