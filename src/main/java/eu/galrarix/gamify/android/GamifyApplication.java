/*
 * Sets up app-wide services at startup: it starts mobile ads, builds a Settings cache over
 * AndroidSettingsLoader, picks the initial sound state and creates one MediaPlayer per row of
 * soundMapping. Settings reads each value from the loader lazily and writes changes straight
 * through to it. The sound flag gates every playSound call and, through applySoundChange, mutes or
 * unmutes ads. onCreate must finish before playSound or stopAllSounds run, because mediaPlayers is
 * only built there.
 */
package eu.galrarix.gamify.android;

import android.app.Application;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import com.google.android.gms.ads.MobileAds;

import eu.galrarix.gamify.BuildConfig;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.android.loaders.AndroidSettingsLoader;
import eu.galrarix.gamify.loaders.SettingsLoader;

import java.util.HashMap;

public class GamifyApplication extends Application {

  public static final int SOUND_STAR  = 100;
  public static final int SOUND_NOSTAR  = 200;
  public static final int SOUND_UNLOCKED  = 400;
  public static final int SOUND_LOCKED  = 300;
  public static final int SOUND_COUNTER  = 500;

  /**
   * True only when the build type is exactly "debug".
   */
  public static final boolean ENABLE_CHEAT = BuildConfig.BUILD_TYPE.equals( "debug" ) ;
  public Settings settings;

  public String getAdMobAppId(){
    return getString(R.string.google_admob_app_id);
  }

  public Boolean getSoundOn() {
    return settings.getSoundOn();
  }

  /**
   * Each row is {sound id, raw resource, volume percent}, so a row with 40 gives a volume of 0.4f
   * on both channels; a repeated id would replace the earlier player in the map.
   */
  private void loadSounds(int[][] soundMapping) {
    mediaPlayers = new HashMap<>();
    for( int i = 0 ; i < soundMapping.length ; i++){
      MediaPlayer mp = MediaPlayer.create( this , soundMapping[i][1]);
      mp.setVolume( soundMapping[i][2] / 100.0f , soundMapping[i][2] / 100.0f );
      mediaPlayers.put( soundMapping[i][0] , mp );
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    MobileAds.initialize( getApplicationContext() , getAdMobAppId() , null );
    int lastVersionCode=0;
    try {
      lastVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    AndroidSettingsLoader loader= new AndroidSettingsLoader( this );
    this.settings = new Settings( loader );
    int lastCodeLocal = this.settings.getLastCodeVersion();
    // A null sound flag with a last code of 0 means no stored code and no chapter records, so
    // sound defaults to on, which saves the flag and unmutes ads. Otherwise a stored flag is
    // applied to ads again, while a null flag after an earlier install stays null and playSound
    // stays silent.
    if(this.getSoundOn()==null && lastCodeLocal == 0){
      this.setSoundOn(true);
    }else  {
      if(this.getSoundOn()!=null)this.applySoundChange(this.getSoundOn());
    }
    // Saved after the first-run check so the check sees the previous value; if the package lookup
    // failed, 0 is stored.
    this.settings.setLastCodeVersion(lastVersionCode);
    loadSounds(soundMapping);
  }
  public void playSound(int soundId){
    this.playSound(soundId, false);
  }

  public void setSoundOn(boolean setSound){
    this.settings.setSoundOn(setSound);
    this.applySoundChange( setSound );
  }

  public void stopAllSounds(){
    for( MediaPlayer mp : mediaPlayers.values() ){
      if(mp.isPlaying()){
        mp.pause();
      }
    }
  }

  public void playSound(int soundId, boolean loop){
    // A null flag (never set) is treated the same as off.
    if (this.getSoundOn()==null) return;
    if (!this.getSoundOn()) return;

    MediaPlayer mp = mediaPlayers.get( soundId );
    if( mp != null){
      // Rewinding first makes a repeated call restart the sound rather than continue it; an id
      // with no player is ignored.
      mp.seekTo(0);
      mp.setLooping( loop );
      mp.start();
    }
  }

  public void applySoundChange( boolean setSound ){
    MobileAds.setAppMuted( !setSound );
  }

  public HashMap<Integer , MediaPlayer> mediaPlayers;
  // sound id, raw resource, volume in percent
  public final int[][] soundMapping = {{ SOUND_STAR, R.raw.star,100},
                                        {SOUND_NOSTAR, R.raw.nostars,40},
                                        {SOUND_UNLOCKED, R.raw.unlocked,60},
                                        {SOUND_LOCKED, R.raw.locked,100},
                                        {SOUND_COUNTER,R.raw.counter,100}};


  /**
   * Caches the values held by a SettingsLoader: each getter loads once, and each setter updates
   * the cache and persists through the loader.
   */
  public class Settings {

    public Boolean soundOn = null;
    public SettingsLoader sl;
    public Integer code;

    public Settings(SettingsLoader settingsLoader) {
      this.sl = settingsLoader;
    }
    public Boolean getSoundOn() {
      // A null result from the loader is not cached, so later calls ask the loader again until a
      // value has been stored.
      if (this.soundOn == null) this.soundOn = this.sl.getSoundOn();
      return this.soundOn;
    }
    public void setSoundOn( boolean set ){
      this.soundOn = set;
      this.sl.saveSoundOn( set );
    }

    public int getLastCodeVersion() {
      if (code == null) this.code = this.sl.getLastVersionCode();
      return this.code;
    }
    public void setLastCodeVersion(int version){
      this.code = version;
      this.sl.saveLastVersionCode( this.code );
    }
  }
}
