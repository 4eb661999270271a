/*
 * Drives GamifyApplication's onCreate under Robolectric and reads the settings and record stores
 * back, covering the sound choice, the stored version code, ad muting and the sound dialog raised
 * by VolumeSteps' launch. The upgrade case is set up by clearing the settings store while keeping
 * saved records, so the app finds data but no settings. The store tests pin down how an unset
 * value differs from a stored one.
 */
package eu.galrarix.gamify;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.loaders.AndroidRecordLoader;
import eu.galrarix.gamify.android.loaders.AndroidSettingsLoader;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** GamifyApplication's start on a first run and on an upgrade, and the stores it reads. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric creates this application and runs its onCreate before each test, so every test
     * begins just after a first run.
     */
    private final GamifyApplication app = (GamifyApplication) RuntimeEnvironment.getApplication();
    private final AndroidSettingsLoader settings = new AndroidSettingsLoader(app);

    private static HashMap<String, Integer> records(int capitals) {
        HashMap<String, Integer> records = new HashMap<>();
        records.put("goe_Capitals", capitals);
        return records;
    }

    /**
     * A first run stores sound on and version 2 and raises no dialog; once sound is saved off, a
     * second onCreate mutes ads, and playSound leaves the star player stopped.
     */
    @Test
    public void firstRunSwitchesSoundOnAndALaterStartAppliesTheStoredChoice() throws Exception {
        assertEquals(Boolean.TRUE, settings.getSoundOn());
        assertEquals(2, settings.getLastVersionCode());
        assertFalse(MobileAds.appMuted);
        VolumeSteps.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        settings.saveSoundOn(false);
        app.onCreate();
        assertTrue(MobileAds.appMuted);
        app.playSound(GamifyApplication.SOUND_STAR);
        assertFalse(app.mediaPlayers.get(GamifyApplication.SOUND_STAR).isPlaying());
    }

    @Test
    public void upgradeWithoutASoundSettingLeavesItUnsetAndTheVolumeAsks() throws Exception {
        // With no settings but a saved record and total, onCreate treats the install as an
        // upgrade: it writes version 2 but leaves the sound choice unset.
        app.getSharedPreferences(AndroidSettingsLoader.SETTINGS, 0).edit().clear().commit();
        new AndroidRecordLoader(app).saveTopScores(records(3), 3);
        app.onCreate();
        assertNull(settings.getSoundOn());
        assertEquals(2, settings.getLastVersionCode());

        VolumeActivity volume = VolumeSteps.launch();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sound_is_on), shadowOf(ask).getMessage().toString());
        assertEquals("OK", ask.getButton(BUTTON_NEGATIVE).getText().toString());
        // The positive button opens SettingsActivity with Records false and stores nothing, so the
        // next launch asks again; only the negative button, labelled OK, stores sound on.
        VolumeSteps.tap(ask.getButton(BUTTON_POSITIVE));
        Intent request = VolumeSteps.next(volume, SettingsActivity.class);
        assertFalse(request.getBooleanExtra("Records", true));
        assertNull(settings.getSoundOn());

        VolumeSteps.launch();
        VolumeSteps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE));
        assertEquals(Boolean.TRUE, settings.getSoundOn());
    }

    @Test
    public void settingsStoreTellsUnsetFromOffAndAnEarlierInstallFromAFreshOne() {
        app.getSharedPreferences(AndroidSettingsLoader.SETTINGS, 0).edit().clear().commit();
        assertNull(settings.getSoundOn());
        // An empty store reads as version 0, but once records exist it reads as 1, so an install
        // with records and no stored version is told apart from a fresh one.
        assertEquals(0, settings.getLastVersionCode());
        new AndroidRecordLoader(app).saveTopScores(records(0), -1);
        assertEquals(1, settings.getLastVersionCode());
        settings.saveSoundOn(false);
        settings.saveLastVersionCode(7);
        assertEquals(Boolean.FALSE, settings.getSoundOn());
        assertEquals(7, settings.getLastVersionCode());
    }

    @Test
    public void recordStoreKeepsRecordsTotalAndDatesNewestFirstUntilCleared() {
        AndroidRecordLoader store = new AndroidRecordLoader(app);
        // -1 marks a total never saved, while clearRecords later stores 0; passing a null map with
        // total -1 leaves the saved records and total unchanged.
        assertEquals(-1, store.getTotalScore());
        store.saveTopScores(records(5), 9);
        store.saveTopScores(null, -1);
        assertEquals(records(5), store.getRecords());
        assertEquals(9, store.getTotalScore());
        HashMap<String, Long[]> dates = new HashMap<>();
        dates.put("goe_Capitals", new Long[]{2L, 9L, 5L, 0L, 0L});
        store.saveChapterDates(dates);
        // The dates 2, 9, 5, 0, 0 come back as 9, 5, 2, 0, 0, sorted newest first.
        assertArrayEquals(new Long[]{9L, 5L, 2L, 0L, 0L}, store.getChapterDates(5).get("goe_Capitals"));

        store.clearRecords();
        assertTrue(store.getRecords().isEmpty() && store.getChapterDates(5).isEmpty());
        assertEquals(0, store.getTotalScore());
    }
}
