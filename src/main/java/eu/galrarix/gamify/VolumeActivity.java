/*
 * Shows the chapter overview of one volume parsed from a raw JSON resource, with one row of
 * chapter buttons per part, and runs the flow into the game, summary, level-unlocked,
 * level-properties and settings screens. onCreate builds the shared volume and its loaders, then
 * populate builds rows from it. The row loader calls back into the button handlers, which start
 * child screens for a result. onActivityResult writes their results into the volume's records and
 * rebuilds the rows, and onPause saves scores and chapter dates. The newLevelUnlocked flag ties a
 * level unlock to the next game start.
 */
package eu.galrarix.gamify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.gson.Gson;

import app.ui.ScrollToMaxLevelRunnable;
import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.loaders.AndroidFileWriter;
import eu.galrarix.gamify.android.loaders.AndroidRecordLoader;
import eu.galrarix.gamify.android.loaders.AndroidResourceLoader;
import eu.galrarix.gamify.android.wrappers.ResDescriptorWrapper;
import eu.galrarix.gamify.android.wrappers.VolumeLineDataWrapper;
import eu.galrarix.gamify.contract.game.data.Volume;
import eu.galrarix.gamify.utils.Utils;
import eu.galrarix.gamify.view.androidView.ChapterButtonListener;
import eu.galrarix.gamify.view.androidView.VolumeLineData;
import eu.galrarix.gamify.view.androidView.VolumeLineLoader;
import eu.galrarix.tools.types.Chapter;
import eu.galrarix.tools.types.ResDescriptor;
import eu.galrarix.tools.types.VolumeData;

/**
 * Activity for the chapters overview screen.
 */
public class VolumeActivity extends GamifyActivity implements ChapterButtonListener {

    /// Constant for internal management.
    public static final int GAMEMODE_GAME = 0;

    /// Constant for internal management.
    public static final int GAMEMODE_CHEAT = 1;

    /// Resource loader for raw resources.
    public AndroidResourceLoader androidResourceLoader;

    /// Deserialized volume.
    public Volume volume;

    /// Loader for saving game progress.
    public AndroidRecordLoader androidRecordLoader;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /// True if a level was unlocked and no interstitial was requested since.
    public boolean newLevelUnlocked = false;

    /// Mode of the game.
    public int gameMode = GAMEMODE_GAME;

    /**
     * The volume is deserialized and given its record and resource loaders before the first
     * populate call reads records, weights and states from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        init("Geography of Europe");

        Gson gson = new Gson();

        androidResourceLoader = new AndroidResourceLoader(this, new AndroidFileWriter(this));

        String value = androidResourceLoader.getVolumeString(new ResDescriptor("goe"));

        volume = new Volume(gson.fromJson(value, VolumeData.class));

        androidRecordLoader = new AndroidRecordLoader(this);

        volume.setRecordLoader(androidRecordLoader);
        volume.setResourceLoader(androidResourceLoader);

        ViewGroup parent = findViewById(R.id.lines);

        populate(parent);

        ScrollView scrollView = findViewById(R.id.scrollView);

        // The scroll runs one second later, not now, because the rows were only just added to the
        // parent by populate.
        scrollView.postDelayed(new ScrollToMaxLevelRunnable(this, parent, scrollView), 1000);

        // When no sound setting is stored (null), a dialog tells the user that sound is on. The
        // positive button opens settings, and the negative button stores sound as on.
        if (getGamifyApplication().getSoundOn() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.sound_is_on);
            builder.setPositiveButton(R.string.settings, (dialog,  id) -> startSettingsActivity());
            builder.setNegativeButton(R.string.ok, (dialog, id) -> getGamifyApplication().setSoundOn(true));
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GAME) {
            int score = data.
                    getIntExtra(GameActivity.STARS, 0);

            // The array is the {part, chapter} pair written by startGameActivity. If it has fewer
            // than two entries, both stay -1 and the result is ignored.
            int[] numbers = data.getIntArrayExtra(GameActivity.PARAMS);

            int part = -1;
            int chapter = -1;

            if (numbers.length >= 2) {
                part = numbers[0];
                chapter = numbers[1];
            }

            if ((part >= 0) && (chapter >= 0)) {
                // Snapshots of the chapter and of the total score are taken before updateRecord,
                // so the summary screen can compare the state before and after this game.
                VolumeLineData beforeData = createOneChapterVolumeLineData(part, chapter);

                int beforeMaxLevel = getCurrentMaxLevel();

                int totalScore = volume.getTotalScore();

                // Add new score
                if (volume.updateRecord(part, chapter, score)) {

                    // Rows are rebuilt only when updateRecord reports that the record changed.
                    populate(findViewById(R.id.lines));

                    // If level was changed

                    if (beforeMaxLevel < getCurrentMaxLevel()) {

                        // When every part is now passed, the completion screen opens. Otherwise
                        // the level-unlocked screen opens, and the flag forces one interstitial on
                        // the next game start. For example, with 5 parts where part 2 has just
                        // been passed, the max level goes from 2 to 3 and 3 is not 5, so the
                        // unlocked screen opens for level 3.
                        if (checkVolumeEnded()) {
                            startGameCompletedActivity();
                        } else {
                            newLevelUnlocked = true;
                            startLevelUnlockedActivity(getCurrentMaxLevel());
                        }
                    }
                }

                VolumeLineData afterData = createOneChapterVolumeLineData(part, chapter);

                // Skip the summary when the game was cancelled without any score
                if ((resultCode != RESULT_CANCELED) || (score != 0)) {
                    // The summary is skipped only when the game was cancelled and earned zero
                    // stars.
                    startChapterFinishedActivity(beforeData, afterData, score, totalScore);
                }
            }
        } else if (requestCode == REQUEST_LEVEL_PROPERTIES){

            if (resultCode == RESULT_CANCELED) return;

            // Cheat path: the properties screen returns a LEVEL index. Each chapter of that part
            // gets a record equal to its weight, which is the chapter's maximum, and then the rows
            // are rebuilt. Out-of-range levels are ignored.
            if (GamifyApplication.ENABLE_CHEAT) {
                int level = data.getIntExtra("LEVEL", -1);
                if ((level >= 0) && (level < volume.getPartsCount())) {
                    for (int i = 0; i < volume.getPartSize(level); i++) {
                        // register maximum score
                        int maximum = volume.getChapterWeight(level, i);

                        volume.updateRecord(level, i, maximum);
                    }
                    populate(findViewById(R.id.lines));
                }
            }

        } else if (requestCode == REQUEST_LEVEL_UNLOCKED) {
            if (resultCode == RESULT_CANCELED) return;

            // The level-unlocked screen may return a chapter to play. It is started only if its
            // part is enabled.
            int part = data.getIntExtra(LevelUnlockedActivity.PART, -1);
            int chapter = data.getIntExtra(LevelUnlockedActivity.CHAPTER, -1);
            if ((part >= 0) && (chapter >= 0)) {
                startGameIfUnlocked(part, chapter);
            }
        } else if (requestCode == REQUEST_SETTINGS) {

            // The settings screen can ask for all records to be cleared. That also rebuilds the
            // rows.
            boolean clear = data.getBooleanExtra(SettingsActivity.CLEAR_RECORDS, false);

            if (clear) {
                clearRecords();
            }

            if (GamifyApplication.ENABLE_CHEAT) {
                gameMode = data.getBooleanExtra(SettingsActivity.CHEAT_MODE, false) ? GAMEMODE_CHEAT : GAMEMODE_GAME;

                float thresholdVal = data.getFloatExtra(SettingsActivity.THRESHOLD, 0f);

                // The threshold is accepted only when it is strictly between 0 and 1. The default
                // of 0, meaning the extra was absent, leaves the volume's threshold unchanged.
                if ((thresholdVal > 0f) && (thresholdVal < 1f))
                    volume.setThreshold(thresholdVal);
            }


        }
    }

    // Clears all records and refreshes the list.
    private void clearRecords() {
        volume.clearRecords();
        populate(findViewById(R.id.lines));
    }

    /// Checks if volume is finished.
    public boolean checkVolumeEnded() {
        // True when the index of the first unpassed part equals the part count. See
        // getCurrentMaxLevel.
        int level = getCurrentMaxLevel();

        return level == volume.getPartsCount();
    }

    /// Creates visual presentation - single chapter within a sequence.
    public VolumeLineData createOneChapterVolumeLineData(int part, int chapter) {
        // Builds the same structure as createVolumeLineData, but with single-element arrays and a
        // count of 1 for one chapter. The part index is kept, and its enabled and passed states
        // are stored as 1 or 0.
        String[] titles ={volume.getChapter(part, chapter).getName()};

        ResDescriptor foregrounds[] = {volume.getChapter(part, chapter).getForeground()};
        ResDescriptor backgrounds[] = {volume.getChapter(part, chapter).getBackground()};

        int weights[] = {volume.getChapterWeight(part, chapter)};
        int records[] = {volume.getRecord(part, chapter)};

        int count = 1;

        return new VolumeLineData(part, volume.isEnabled(part) ? 1 : 0,
                volume.isPassed(part) ? 1 : 0, count, titles, foregrounds, backgrounds, weights, records);
    }

    /// Creates visual presentation - whole sequence.
    public VolumeLineData createVolumeLineData(int part) {
        // Fills parallel arrays indexed by chapter position, with title, images, weight and
        // current record. This gives one entry per chapter of the part.
        int size = volume.getPartSize(part);

        String[] titles = new String[size];

        ResDescriptor[] foregrounds = new ResDescriptor[size];
        ResDescriptor[] backgrounds = new ResDescriptor[size];

        int[] weights = new int[size];
        int[] records = new int[size];

        int count;

        for (int i = 0; i < size; i++) {
            titles[i] = volume.getChapter(part, i).getName();

            foregrounds[i] = volume.getChapter(part, i).getForeground();
            backgrounds[i] = volume.getChapter(part, i).getBackground();

            weights[i] = volume.getChapterWeight(part, i);
            records[i] = volume.getRecord(part, i);
        }

        count = size;

        return new VolumeLineData(part, volume.isEnabled(part) ? 1 : 0,
                volume.isPassed(part) ? 1 : 0, count, titles, foregrounds, backgrounds, weights, records);
    }

    /**
     * Returns the index of the first part that isPassed reports as not passed, scanning 0 through
     * the part count inclusive. It returns 0 if none is found. For example, with parts 0 and 1
     * passed and part 2 not passed, the result is 2.
     */
    public int getCurrentMaxLevel() {
        int ret = 0;
        for (int i = 0; i <= volume.getPartsCount(); i++) {
            if (!volume.isPassed(i)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Cheat helper: adds by to the stored record through updateRecord. There is no clamping to the
     * chapter weight here.
     */
    public void increasePoints(int part, int chapter, int by) {
        int value = volume.getRecord(part, chapter);
        volume.updateRecord(part, chapter, value + by);
    }

    /**
     * Scores, the total and chapter dates are written each time the activity pauses. That includes
     * when a child screen starts.
     */
    @Override
    public void onPause() {
        super.onPause();

        androidRecordLoader.saveTopScores(volume.getRecords(), volume.getTotalScore());
        androidRecordLoader.saveChapterDates(volume.getAllChapterDates());
    }

    public void populate(ViewGroup parent) {

        // Existing rows are removed first, so a rebuild does not duplicate them.
        parent.removeAllViews();

        VolumeLineLoader loader = new VolumeLineLoader(this, this);

        for (int i = 0; i < volume.getPartsCount(); i++) {
            VolumeLineData data = createVolumeLineData(i);

            View reusable = loader.loadLine(data, parent);

            parent.addView(reusable);
        }

        // A closing row is appended after all part rows only once the volume has ended.
        if (checkVolumeEnded()) {
            View reusable = loader.loadVolumeEndedLine(parent);

            parent.addView(reusable);
        }
    }

    /// Starts activity summarizing a finished chapter.
    public void startChapterFinishedActivity(VolumeLineData before, VolumeLineData after, int currentScore, int totalBefore) {
        // The before and after line data are wrapped so they can travel as intent extras.
        Intent chapterFinishedIntent = new Intent(this, ChapterFinishedActivity.class);

        VolumeLineDataWrapper beforeWrapper = new VolumeLineDataWrapper(before);

        VolumeLineDataWrapper afterWrapper = new VolumeLineDataWrapper(after);

        chapterFinishedIntent.putExtra(ChapterFinishedActivity.BEFORE, beforeWrapper);

        chapterFinishedIntent.putExtra(ChapterFinishedActivity.AFTER, afterWrapper);

        chapterFinishedIntent.putExtra(ChapterFinishedActivity.SCORE, currentScore);

        chapterFinishedIntent.putExtra(ChapterFinishedActivity.OLD_TOTAL_SCORE, totalBefore);

        startActivityForResult(chapterFinishedIntent, REQUEST_CHAPTER_FINISHED);
    }

    /// Starts activity for the actual game.
    public void startGameActivity(ResDescriptor descriptor, String label, int part, int chapter, int flags) {

        // The order is part and then chapter. onActivityResult reads back index 0 as the part and
        // index 1 as the chapter.
        Intent gameIntent = new Intent(this, GameActivity.class);

        int[] numbers = {part, chapter};

        gameIntent.putExtra(GameActivity.PARAMS, numbers);

        gameIntent.putExtra(GameActivity.TITLE, label);

        gameIntent.putExtra(GameActivity.SHOW_ADMOB, flags);

        ResDescriptorWrapper wrapper = new ResDescriptorWrapper(descriptor);

        gameIntent.putExtra(GameActivity.GAME_DESCRIPTOR, wrapper);

        startActivityForResult(gameIntent, REQUEST_GAME);
    }

    /**
     * Sums the current and the total weight of every part, so the completion screen can show
     * collected out of total.
     */
    public void startGameCompletedActivity() {
        Intent gameIntent = new Intent(this, GameCompletedActivity.class);

        int collected = 0;
        int total = 0;

        for (int i = 0; i < volume.getPartsCount(); i++) {
            collected += volume.computeCurrentPartWeight(i);
            total += volume.computeTotalPartWeight(i);
        }

        gameIntent.putExtra(GameCompletedActivity.COLLECTED, collected);
        gameIntent.putExtra(GameCompletedActivity.TOTAL, total);

        startActivity(gameIntent);
    }

    /**
     * For an enabled part, the start time is added to the chapter's dates before the ad checks
     * read those dates. A locked part instead shows its enabling message and plays the locked
     * sound.
     */
    public void startGameIfUnlocked(int level, int index) {
        Chapter chapter = volume.getChapter(level, index);
        if (volume.isEnabled(level)) {
            volume.addChapterDates(volume.getChapter(level, index).getChapter_uuid(), System.currentTimeMillis());

            int chapterFlags = 0;

            String chapterUUID = chapter.getChapter_uuid();

            // Bit 1: interstitial, bit 2: banner
            if (shallUseInterstitial(chapterUUID)) {
                chapterFlags |= GameActivity.SHOW_ADMOB_INTERSTITIAL;
            }

            if (shallUseBanner(chapterUUID)) {
                chapterFlags |= GameActivity.SHOW_ADMOB_BANNER;
            }

            startGameActivity(chapter.getMainChunk(), chapter.getName(), level, index, chapterFlags);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(volume.getEnablingMessage(level, index));

            builder.setPositiveButton(android.R.string.ok,
                    (dialog, id) -> {
                            dialog.cancel();
                        });

            builder.create().show();
            getGamifyApplication().playSound(GamifyApplication.SOUND_LOCKED);
        }
    }

    /// Starts activity with level properties.
    public void startLevelDetails(int index) {
        // The properties screen gets the full line of the part and the current threshold. Its
        // result is handled under REQUEST_LEVEL_PROPERTIES.
        Intent levelDetailsIntent = new Intent(this, LevelPropertiesActivity.class);

        VolumeLineDataWrapper wrapper = new VolumeLineDataWrapper(createVolumeLineData(index));

        levelDetailsIntent.putExtra(LevelPropertiesActivity.LINE_DATA, wrapper);

        levelDetailsIntent.putExtra(LevelPropertiesActivity.THRESHOLD, volume.getThreshold());

        startActivityForResult(levelDetailsIntent, REQUEST_LEVEL_PROPERTIES);
    }

    /// Starts screen with notification of reaching new level.
    public void startLevelUnlockedActivity(int index) {
        Intent intent = new Intent(this, LevelUnlockedActivity.class);

        VolumeLineDataWrapper wrapper = new VolumeLineDataWrapper(createVolumeLineData(index));

        intent.putExtra(LevelUnlockedActivity.LINE_DATA, wrapper);

        startActivityForResult(intent, REQUEST_LEVEL_UNLOCKED);
    }

    /// Starts settings activity.
    public void startSettingsActivity() {
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        // The path from the first-run dialog opens settings with the records feature off. The menu
        // path below turns it on.
        settingsIntent.putExtra(SettingsActivity.FEATURE_SOUND, true);
        settingsIntent.putExtra(SettingsActivity.FEATURE_RECORDS, false);
        startActivityForResult(settingsIntent, REQUEST_SETTINGS);
    }

    @Override
    public boolean onCustomOptionsItemSelected(MenuItem item) {
           switch (item.getItemId()) {
            case R.id.settings:
                Intent intent = new Intent(this, SettingsActivity.class);

                intent.putExtra(SettingsActivity.FEATURE_SOUND, true);
                intent.putExtra(SettingsActivity.FEATURE_RECORDS, true);

                startActivityForResult(intent, REQUEST_SETTINGS);

                return true;
            default:
                return false;
        }
    }

    @Override
    public void onLevelButtonPressed(int level) {
        // Enabled parts open their properties screen, and locked parts show the enabling message
        // for the level.
        if (volume.isEnabled(level)) {
            startLevelDetails(level);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(volume.getEnablingMessage(level));

            builder.setPositiveButton(android.R.string.ok,
                (dialog, id) -> {
                        dialog.cancel();
                    });

            builder.create().show();
        }
    }

    @Override
    public void onVolumeEndedButtonPressed() {
        startGameCompletedActivity();
    }

    @Override
    public void onButtonPressed(int part, int chapter) {
        // In game mode a tap tries to start the chapter. In cheat mode each tap adds one point to
        // its record and rebuilds the rows.
        if (gameMode == GAMEMODE_GAME) {
            startGameIfUnlocked(part, chapter);
        } else if ((GamifyApplication.ENABLE_CHEAT) && (gameMode == GAMEMODE_CHEAT)) {
            increasePoints(part, chapter, 1);
            populate(findViewById(R.id.lines));
        }
    }

    /// Checks if banner shall be shown for chapter.
    public boolean shallUseBanner(String chapterUUID) {
        // Part 0 compares dates[0] with dates[4], and other parts compare it with dates[2]. The
        // banner is used when dates[0] is positive and the gap is under 48 hours. For example, a
        // gap of 10 hours gives true, and a gap of 50 hours gives false.
        Long[] dates = volume.getChapterDates(chapterUUID);

        int part = volume.getChapterPart(chapterUUID);

        if (part == 0) {
            return ((dates[0] > 0) && (dates[0] - dates[4] < Utils.hoursToMillis(48)));
        } else {
            return ((dates[0] > 0) && (dates[0] - dates[2] < Utils.hoursToMillis(48)));
        }
    }

    /// Checks if interstitial shall be shown for chapter.
    public boolean shallUseInterstitial(String chapterUUID) {
        Long[] dates = volume.getChapterDates(chapterUUID);

        // The unlock flag is one-shot: the first check after an unlock returns true and clears it.
        if (newLevelUnlocked) {
            newLevelUnlocked = false;
            return true;
        } else {
            int part = volume.getChapterPart(chapterUUID);

            // Apart from the unlock flag, part 0 never gets an interstitial. Other parts use the
            // same 48-hour test as the banner, on dates[0] and dates[2].
            if (part == 0) {
                return false;
            } else {
                return ((dates[0] > 0) && (dates[0] - dates[2] < Utils.hoursToMillis(48)));
            }
        }
    }
}
