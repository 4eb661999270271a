/*
 * Persists two settings in the private "settings" SharedPreferences file: the sound flag under
 * "SoundOn" and the last app version code under "Code". Both values are read with getAll, so a key
 * that was never written comes back as null instead of a default.
 */
package eu.galrarix.gamify.android.loaders;

import android.content.Context;
import android.content.SharedPreferences;

import eu.galrarix.gamify.loaders.SettingsLoader;

import java.util.HashMap;
import java.util.Map;

public class AndroidSettingsLoader implements SettingsLoader {
  public static final String SETTINGS = "settings";
  public Context context;
  public AndroidSettingsLoader(Context context){
    this.context=context;
  }

  @Override
  public void saveSoundOn( boolean soundOn) {
    SharedPreferences sPrefs = this.context.getSharedPreferences(SETTINGS,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sPrefs.edit();
    ed.putBoolean( "SoundOn" , soundOn );
    ed.commit();
  }

  @Override
  public Boolean getSoundOn() {
    SharedPreferences sPrefs = this.context.getSharedPreferences(SETTINGS ,
            Context.MODE_PRIVATE);
    Map<String, ?> rawRecords = sPrefs.getAll();
    return (Boolean) rawRecords.get( "SoundOn" );
  }

  @Override
  public void saveLastVersionCode( int lastCode ) {
    SharedPreferences sPrefs = this.context.getSharedPreferences(SETTINGS ,
            Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sPrefs.edit();
    ed.putInt( "Code" , lastCode );
    ed.commit();

  }

  @Override
  public int getLastVersionCode() {
    SharedPreferences sPrefs = this.context.getSharedPreferences(SETTINGS ,
            Context.MODE_PRIVATE);
    Map<String, ?> rawRecords = sPrefs.getAll();
    Integer val = (Integer) rawRecords.get( "Code" );
    if(val!=null) return val;

    // no stored version: existing chapter records mean an earlier install
    SharedPreferences sPrefsRecord = this.context.getSharedPreferences(AndroidRecordLoader.CHAPTERS_RECORD ,
            Context.MODE_PRIVATE);
    rawRecords = sPrefsRecord.getAll();

    HashMap<String,Integer> rawIntRecords =  new HashMap<>();
    for( String key  : rawRecords.keySet() ){
      // Each chapter record is cast to Integer, which holds for values written by
      // AndroidRecordLoader.saveTopScores.
      rawIntRecords.put( key , (Integer)rawRecords.get( key ) );
    }

    if(rawIntRecords.keySet().size()>0){
      return 1;
    }else{
      return 0;
    }
  }
}
