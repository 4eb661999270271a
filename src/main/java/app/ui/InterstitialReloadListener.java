/*
 * Keeps an interstitial ad ready. Each time the shown ad is closed, a fresh request is built and
 * loaded into the same ad object, so the next show has content.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.galrarix.gamify.GamifyActivity;
import eu.galrarix.gamify.android.SDKsUtils;

public class InterstitialReloadListener
        extends AdListener
{
    public final InterstitialAd interstitialAd;

    public InterstitialReloadListener(
            final GamifyActivity activity,
            final InterstitialAd ia)
    {
        super();
        interstitialAd = ia;
    }

    @Override
    public void onAdClosed()
    {
        final AdRequest.Builder adReqBldr = new AdRequest.Builder();
        // Test devices are added to the builder before build(), because the finished AdRequest
        // cannot be changed.
        SDKsUtils.addTestDevices(adReqBldr);
        interstitialAd.loadAd(adReqBldr.build());
    }
}
