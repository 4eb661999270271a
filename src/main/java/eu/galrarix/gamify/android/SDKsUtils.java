/*
 * Static helpers for the ad and Facebook SDKs: fixed ad switches and unit ids, test-device
 * registration on an ad request builder, and setup of a share button that links to the app's store
 * page with a quote.
 */
package eu.galrarix.gamify.android;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdRequest;

public class SDKsUtils {

  public static final boolean USE_TEST_ADS = false;


  public static boolean isAdMobEnabled() {
    return true;
  }
  public static String getBasicInterstitialID(){
    return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  }
  public static String getBasicBannerID(){
    return "YOUR_ADMOB_BANNER_UNIT_ID";
  }

  /**
   * Adds both test device ids and returns the same builder, so the call can sit inside a builder
   * chain.
   */
  public static AdRequest.Builder addTestDevices(AdRequest.Builder reqBuilder){
    reqBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_1");
    reqBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
    return reqBuilder;
  }

  /**
   * The returned CallbackManager is created here but not attached to the button; connecting it to
   * share results is left to the caller.
   */
  public static CallbackManager fbShareSetup(Activity activity, ShareButton shareButton, String text ){
    CallbackManager callbackManager = new CallbackManagerImpl();
    shareButton.setShareContent(
            new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=eu.galrarix.gamify"))
                    .setQuote(text)
                    .build());
    return callbackManager;
  }

}
