/*
 * Base screen for the app's activities: it builds the options menu, stops sounds on pause, binds
 * views and sets up the toolbar in init, and creates AdMob banners and interstitials. Subclasses
 * pick a menu through getMenuID and may claim items in onCustomOptionsItemSelected before the
 * common about and settings handling runs. The init overloads must be called after setContentView,
 * since they bind and look up views in the inflated layout.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.SDKsUtils;

import app.ui.InterstitialReloadListener;

public abstract class GamifyActivity extends AppCompatActivity {
    /**
     * Request codes for startActivityForResult; REQUEST_SETTINGS is the one this class sends
     * itself.
     */
    public static final int REQUEST_GAME = 1;
    public static final int REQUEST_LEVEL_UNLOCKED = 2;
    public static final int REQUEST_LEVEL_PROPERTIES = 3;
    public static final int REQUEST_CHAPTER_FINISHED = 3;
    public static final int REQUEST_SETTINGS = 4;



    /**
     * Returning 0 makes onCreateOptionsMenu show no menu.
     */
    public int getMenuID() { return R.menu.main_menu; };

    /**
     * Callback. Called in Android onOptionsItemSelected before onCommonOptionsItemSelected
     */
    public boolean onCustomOptionsItemSelected(MenuItem item) { return false; };

    @Override
    public void onPause() {
        super.onPause();

        // Every screen built on this class silences all sounds when it leaves the foreground.
        getGamifyApplication().stopAllSounds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int id = getMenuID();
        if (id == 0)
            return false;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A subclass that returns true here keeps the item from reaching the common handling.
        if (onCustomOptionsItemSelected(item))
            return true;
        return onCommonOptionsItemSelected(item);
    }

    public boolean onCommonOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about: {
                Intent intent=new Intent(this, AboutActivity.class);
                startActivity(intent);
                return true;
            }
            case R.id.settings: {
                Intent intent = new Intent(this, SettingsActivity.class);
                // tell the SettingsActivity that Records are NOT necessary
                intent.putExtra(SettingsActivity.FEATURE_SOUND, true);
                intent.putExtra(SettingsActivity.FEATURE_RECORDS, false);
                startActivityForResult(intent, REQUEST_SETTINGS);
                return true;
            }
        }
        // Items other than about and settings are reported as unhandled.
        return false;

    }

    public void init(String title) {
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a title the toolbar is not installed as the action bar, as with
        // GameCompletedActivity and LevelPropertiesActivity, which pass null.
        if (title != null && toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(title);
            toolbar.setTitleTextColor(getColor(R.color.titlebarTextColor));
        }
    }

    public void addBanner(ViewGroup bannerLayout, String adId) {
        // A null adId or ads switched off hide the banner container; a null container leaves
        // nothing to change.
        if (adId != null && bannerLayout != null && SDKsUtils.isAdMobEnabled()) {

            bannerLayout.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdUnitId(adId);
            adView.setAdSize(AdSize.SMART_BANNER);
            bannerLayout.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Test devices are added before build so they become part of the request.
            SDKsUtils.addTestDevices(adRequestBuilder);
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        } else if (bannerLayout != null){
            bannerLayout.setVisibility(View.GONE);
        }
    }

    public InterstitialAd getInterstitialAd(boolean enableAutoReload) {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(SDKsUtils.getBasicInterstitialID());
        AdRequest.Builder builder = new AdRequest.Builder();
        SDKsUtils.addTestDevices(builder);
        // Loading starts at once; callers must check isLoaded before show, as GameActivity does.
        interstitialAd.loadAd(builder.build());
        if (enableAutoReload)
            interstitialAd.setAdListener(new InterstitialReloadListener(this, interstitialAd));
        return interstitialAd;
    }

    public void init(String title, int adViewID, String adId) {
        init(title);
        // findViewById returns null when the layout has no such id, and addBanner then changes
        // nothing.
        addBanner(findViewById(adViewID), adId);
    }

    public GamifyApplication getGamifyApplication() {
        // The application object must be a GamifyApplication, otherwise this cast throws.
        return (GamifyApplication)getApplication();
    }

}
