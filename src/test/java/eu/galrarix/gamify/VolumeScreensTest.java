/*
 * Checks, under Robolectric, the screens the volume activity opens and what their results do to
 * it: lock dialogs, level details, settings, about, and where ads appear. Each test gets a newly
 * launched volume from setUp, and tearDown undoes the Rx scheduler hooks that launch installed.
 * Tests act through the VolumeSteps helpers: they click views, take the next started intent for a
 * wanted screen, start that screen with Host, then hand its result back with back or
 * receiveResult. The volume changes only from those delivered results, so the asserts on its rows
 * and Volume model come after that step.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import eu.galrarix.gamify.android.loaders.AndroidSettingsLoader;
import eu.galrarix.gamify.contract.game.data.Volume;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static eu.galrarix.gamify.VolumeSteps.*;
import static eu.galrarix.gamify.android.GamifyApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens the volume opens from its buttons and menu: locks, level details, settings, about, ads. */
@RunWith(RobolectricTestRunner.class)
public class VolumeScreensTest {
    /**
     * Replaced before every test, so no test sees another's records or settings.
     */
    private VolumeActivity volume;

    @Before
    public void setUp() throws Exception {
        volume = launch();
    }

    @After
    public void tearDown() {
        // Puts RxJava back on its default schedulers so the trampoline set by launch does not
        // carry over.
        reset();
    }

    /**
     * Clicking a part's total asks for its details; next then skips and drops any other intents
     * started before the LevelPropertiesActivity one.
     */
    private Intent details(int part) {
        line(volume, part).findViewById(R.id.total).performClick();
        return next(volume, LevelPropertiesActivity.class);
    }

    private Intent settings() {
        // The assert fails here if the activity does not handle the settings item, rather than
        // later as a null intent.
        assertTrue(shadowOf(volume).clickMenuItem(R.id.settings));
        return next(volume, SettingsActivity.class);
    }

    private static String dialogText() {
        // Reads the most recently shown AlertDialog, so it must follow the click that opens one,
        // or an older dialog's message is read.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void lockedChapterAndLevelSayWhyAndTheChapterPlaysTheLockedSound() throws Exception {
        chapter(volume, 1, 0).performClick();
        assertEquals(volume.getString(R.string.enable_chapter), dialogText());
        assertTrue(playing(volume, SOUND_LOCKED));
        // Runs the main looper between the two clicks, as tap does.
        Host.idle();
        line(volume, 2).findViewById(R.id.total).performClick();
        assertEquals(volume.getString(R.string.enable_level), dialogText());
        // Neither locked tap started any screen.
        assertNull(shadowOf(volume).getNextStartedActivity());
    }

    @Test
    public void levelDetailsShowTheLevelItsStarsAndWhatUnlocksTheNext() throws Exception {
        // Part 0's chapters score 12, 12 and 9, 33 in all; with the 0.75 threshold, 24.75 rounds
        // up to 25, so these 24 stars leave it one short.
        play(volume, 0, 0, 12, RESULT_OK);
        play(volume, 0, 1, 12, RESULT_OK);
        LevelPropertiesActivity details = Host.start(details(0));
        assertEquals("Level 1", text(details, R.id.title));
        assertEquals("24/33", text(details, R.id.total_text));
        // The bar shows 0.2 plus half the collected fraction: 0.2 + 0.5 × 24/33 ≈ 0.56.
        assertEquals(0.2f + 0.5f * 24 / 33, ((RatingBar) details.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals("Collect 1 more stars to unlock the next level.", text(details, R.id.unlock_message));
        tap(details.findViewById(R.id.next_button));
        assertTrue(details.isFinishing());

        // One more star makes 25 of 33, the unlock point.
        play(volume, 0, 2, 1, RESULT_OK);
        details = Host.start(details(0));
        assertEquals("The next level is unlocked.", text(details, R.id.unlock_message));
        assertEquals("Level 2", text(Host.start(details(1)), R.id.title));
    }

    @Test
    public void settingsFromTheMenuSwitchSoundAndClearRecordsAfterYes() throws Exception {
        // Gives the volume a record, so the clear step has something to remove.
        play(volume, 0, 0, 5, RESULT_OK);
        Intent request = settings();
        assertTrue(request.getBooleanExtra("Records", false));
        SettingsActivity settings = Host.start(request);
        // Without the TestSounds extra the sound test buttons stay hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.test_sound).getVisibility());
        Switch sound = settings.findViewById(R.id.sound_switch);
        // Reads what was saved through the app's own settings loader, so the asserts check
        // storage, not only the switch state.
        AndroidSettingsLoader stored = new AndroidSettingsLoader(settings);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals(false, stored.getSoundOn());
        // Muting the app also mutes the ads library.
        assertTrue(MobileAds.appMuted);
        sound.performClick();
        assertEquals(true, stored.getSoundOn());
        assertFalse(MobileAds.appMuted);
        // Turning sound back on plays the star sound; the next click, turning it off, stops it.
        assertTrue(playing(settings, SOUND_STAR));
        sound.performClick();
        assertFalse(playing(settings, SOUND_STAR));

        View clear = settings.findViewById(R.id.clear_records);
        tap(clear);
        assertEquals("All your progress will be lost. Continue?", dialogText());
        // Answering no keeps both the records and an enabled clear button.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE));
        assertTrue(clear.isEnabled());
        tap(clear);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        // After yes the button disables, leaving nothing to clear twice.
        assertFalse(clear.isEnabled());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // The volume's rows and total change only once this settings result is delivered.
        back(volume, request, settings);
        assertEquals("0/12", text(chapter(volume, 0, 0), R.id.record));
        assertEquals(0, volume.volume.getTotalScore());

        chapter(volume, 1, 0).performClick();
        // The third click left sound off, so the locked tap stays silent.
        assertFalse("sound is off", playing(volume, SOUND_LOCKED));
    }

    @Test
    public void cheatModeAddsAPointPerChapterTapAndTheThresholdApplies() throws Exception {
        Intent request = settings();
        SettingsActivity settings = Host.start(request);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cheat_controls).getVisibility());
        // The 0.75 threshold is shown as a percentage.
        assertEquals("75", text(settings, R.id.threshold));
        ((Switch) settings.findViewById(R.id.cheat_switch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.threshold)).setText("50");
        tap(settings.findViewById(R.id.ok_button));
        back(volume, request, settings);

        // With cheat mode on, each chapter tap adds one point to its record instead of starting a
        // game: two taps give 2/12.
        chapter(volume, 0, 0).performClick();
        chapter(volume, 0, 0).performClick();
        assertEquals("2/12", text(chapter(volume, 0, 0), R.id.record));
        assertNull(next(volume, GameActivity.class));
        // At threshold 0.5, part 0's 33 stars need 16.5, rounded up to 17; with 2 collected, 15
        // remain.
        assertEquals("Collect 15 more stars to unlock the next level.",
                text(Host.start(details(0)), R.id.unlock_message));
    }

    @Test
    public void anEmptyThresholdKeepsTheVolumesThreshold() throws Exception {
        Intent request = settings();
        SettingsActivity settings = Host.start(request);
        ((EditText) settings.findViewById(R.id.threshold)).setText("");
        tap(settings.findViewById(R.id.ok_button));
        assertEquals(RESULT_OK, shadowOf(settings).getResultCode());
        back(volume, request, settings);
        assertEquals(0.75f, volume.volume.getThreshold(), 0f);
    }

    @Test
    public void testSoundButtonsWhenAskedForPlayTheirSoundsAndTheLastStopsThem() throws Exception {
        // The TestSounds extra shows one button per sound, with one more after them.
        SettingsActivity settings = Host.start(settings().putExtra("TestSounds", true));
        ViewGroup buttons = settings.findViewById(R.id.test_sound);
        int[] sounds = {SOUND_STAR, SOUND_NOSTAR, SOUND_LOCKED, SOUND_UNLOCKED, SOUND_COUNTER};
        for (int i = 0; i < sounds.length; i++) {
            buttons.getChildAt(i).performClick();
            assertTrue(playing(settings, sounds[i]));
        }
        // The child after the five sound buttons stops every sound.
        buttons.getChildAt(sounds.length).performClick();
        for (int sound : sounds) assertFalse(playing(settings, sound));
    }

    @Test
    public void threeQuickTapsOnTheLevelStarsMaxThatPart() throws Exception {
        Intent request = details(0);
        LevelPropertiesActivity details = Host.start(request);
        View stars = details.findViewById(R.id.rating_bar);
        for (int i = 0; i < 3; i++) {
            assertFalse(details.isFinishing());
            // A down and up at the same point make one tap; after the third, the details screen
            // finishes.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        assertTrue(details.isFinishing());
        back(volume, request, details);
        // Maxing part 0 gives each chapter its full score, and with 33 of 33 part 1 unlocks,
        // hiding its first chapter's overlay_circle.
        assertEquals("33/33", text(line(volume, 0), R.id.total_text));
        assertEquals("9/9", text(chapter(volume, 0, 2), R.id.record));
        assertEquals(View.GONE, chapter(volume, 1, 0).findViewById(R.id.overlay_circle).getVisibility());
    }

    @Test
    public void aboutFromTheMenuShowsLinksVersionAndOneRowPerLicence() throws Exception {
        assertTrue(shadowOf(volume).clickMenuItem(R.id.about));
        AboutActivity about = Host.start(next(volume, AboutActivity.class));
        assertEquals("Geography of Europe", text(about, R.id.title));
        // Each row holds the view id, the expected text resource (0 where the text is the literal
        // Contact) and the URL resource, which the first URLSpan must link to.
        int[][] links = {{R.id.more_apps, R.string.more_apps_text, R.string.more_apps_url},
                {R.id.contact, 0, R.string.mailto_url}};
        for (int[] link : links) {
            Spanned shown = (Spanned) ((TextView) about.findViewById(link[0])).getText();
            assertEquals(link[1] == 0 ? "Contact" : about.getString(link[1]), shown.toString());
            assertEquals(about.getString(link[2]), shown.getSpans(0, shown.length(), URLSpan.class)[0].getURL());
        }
        assertEquals("Version: 1.1", text(about, R.id.versionName));
        assertEquals("Version code: 2", text(about, R.id.versionCode));
        ViewGroup content = about.findViewById(R.id.content);
        int rows = 0;
        // Counts the content rows that hold a licence view.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(R.id.licence) != null) rows++;
        }
        assertEquals(5, rows);
        // The last child of content is the author row.
        assertEquals("Author: Sam Carter", text(content.getChildAt(content.getChildCount() - 1), R.id.author));
        tap(about.findViewById(R.id.ok_button));
        assertTrue(about.isFinishing());
    }

    @Test
    public void anUnlockBringsOneInterstitialScreensCarryBannersAndSoundsStopOnPause() throws Exception {
        // Full marks in part 0 (12, 12, 9) pass it, and the volume starts the chapter summary
        // screen.
        play(volume, 0, 0, 12, RESULT_OK);
        play(volume, 0, 1, 12, RESULT_OK);
        play(volume, 0, 2, 9, RESULT_OK);
        ChapterFinishedActivity summary = Host.start(next(volume, ChapterFinishedActivity.class));
        ViewGroup ads = summary.findViewById(R.id.ad_wrapper);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // The first chapter tap after an unlock requests an interstitial, which the game shows
        // once and then reloads.
        chapter(volume, 1, 0).performClick();
        Intent request = next(volume, GameActivity.class);
        assertEquals(GameActivity.SHOW_ADMOB_INTERSTITIAL, request.getIntExtra("show_admob", -1));
        GameActivity game = Host.start(request);
        assertEquals(1, game.interstitialAd.shownCount);
        assertTrue("reloaded when closed", game.interstitialAd.isLoaded());
        chapter(volume, 1, 1).performClick();
        // A second tap in the same part asks for none, so only one interstitial follows an unlock.
        assertEquals(0, next(volume, GameActivity.class).getIntExtra("show_admob", -1));

        chapter(volume, 2, 0).performClick();
        assertTrue(playing(volume, SOUND_LOCKED));
        // Pausing the volume stops a sound that is still playing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(volume);
        assertFalse(playing(volume, SOUND_LOCKED));
    }

    @Test
    public void bannerAndInterstitialFlagsFollowTheRecentPlays() {
        long now = System.currentTimeMillis(), hour = 3_600_000L;
        Volume v = volume.volume;
        // Four plays an hour apart are not enough for a banner; a fifth within 48 h is.
        for (int i = 4; i >= 1; i--) v.addChapterDates("goe_Capitals", now - i * hour);
        assertFalse("four plays", volume.shallUseBanner("goe_Capitals"));
        v.addChapterDates("goe_Capitals", now);
        assertTrue("five plays within 48 h", volume.shallUseBanner("goe_Capitals"));
        assertFalse("never in part 0", volume.shallUseInterstitial("goe_Capitals"));
        // Only the newest five dates are kept, so this drops the play 4 h back; the five left span
        // 51 h, more than 48, and the banner goes.
        v.addChapterDates("goe_Capitals", now + 48 * hour);
        assertFalse(volume.shallUseBanner("goe_Capitals"));

        // Two plays 46 h apart give no ad; a third within the same 47 h gives both banner and
        // interstitial.
        v.addChapterDates("goe_Pairs", now - 47 * hour);
        v.addChapterDates("goe_Pairs", now - hour);
        assertFalse(volume.shallUseBanner("goe_Pairs") || volume.shallUseInterstitial("goe_Pairs"));
        v.addChapterDates("goe_Pairs", now);
        assertTrue("three plays within 48 h", volume.shallUseBanner("goe_Pairs") && volume.shallUseInterstitial("goe_Pairs"));
    }

    @Test
    public void resultsWithNothingToApplyLeaveTheVolumeAsItIs() {
        chapter(volume, 0, 0).performClick();
        // A game result whose params hold a single number names no chapter, so nothing is
        // recorded.
        shadowOf(volume).receiveResult(next(volume, GameActivity.class), RESULT_OK,
                new Intent().putExtra("stars", 3).putExtra("params", new int[]{0}));
        Intent request = details(0);
        // Neither the details result with LEVEL 3 nor the cancelled one raises a total or starts a
        // screen.
        shadowOf(volume).receiveResult(request, RESULT_OK, new Intent().putExtra("LEVEL", 3));
        shadowOf(volume).receiveResult(request, RESULT_CANCELED, new Intent().putExtra("LEVEL", 0));
        assertEquals("0/33", text(line(volume, 0), R.id.total_text));
        assertNull(shadowOf(volume).getNextStartedActivity());
        // A settings result carrying only a Threshold extra leaves the threshold at 0.75.
        shadowOf(volume).receiveResult(settings(), RESULT_OK, new Intent().putExtra("Threshold", 1f));
        assertEquals(0.75f, volume.volume.getThreshold(), 0f);
    }
}
