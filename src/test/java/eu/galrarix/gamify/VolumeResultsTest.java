/*
 * Starts from a freshly launched volume screen in each test and feeds it game results, mostly
 * through the VolumeSteps helpers. The tests then check which follow-up screen it requests,
 * covering the chapter summary, level unlocked and game completed screens. They also read the
 * record and total shown on its lines, and the values saved when it pauses. Animations and
 * counters are checked by advancing the main looper clock.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.share.widget.ShareButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.loaders.AndroidRecordLoader;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static eu.galrarix.gamify.VolumeSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What the volume screen does with the results of a game and the screens a game leads to. */
@RunWith(RobolectricTestRunner.class)
public class VolumeResultsTest {
    /**
     * Launched anew before each test, so every test begins from a fresh start.
     */
    private VolumeActivity volume;

    @Before
    public void setUp() throws Exception {
        volume = launch();
    }

    @After
    public void tearDown() {
        reset();
    }

    private GameActivity startCapitals() throws Exception {
        chapter(volume, 0, 0).performClick();
        return Host.start(next(volume, GameActivity.class));
    }

    /**
     * Advances the main looper clock by millis and runs every task that falls due.
     */
    private static void idle(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void backEndsTheGameAsCancelledAndTheSummaryShowsOnlyWithStars() throws Exception {
        GameActivity game = startCapitals();
        // Leaving at once ends the game as cancelled with 0 stars and params 0, 0, and the volume
        // then requests no further screen.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(game).getResultCode());
        assertArrayEquals(new int[]{0, 0}, shadowOf(game).getResultIntent().getIntArrayExtra("params"));
        assertEquals(0, shadowOf(game).getResultIntent().getIntExtra("stars", -1));
        back(volume, game.getIntent(), game);
        assertNull(shadowOf(volume).getNextStartedActivity());

        game = startCapitals();
        String[] capitals = {"France", "Paris", "Italy", "Rome", "Spain", "Madrid", "Germany", "Berlin",
                "Austria", "Vienna", "Poland", "Warsaw"};
        String question = text(game, R.id.title);
        String capital = null;
        // The country is found by substring in the question title, and the capital that follows it
        // in the array is the answer to pick.
        for (int i = 0; i < capitals.length; i += 2) if (question.contains(capitals[i])) capital = capitals[i + 1];
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5, R.id.answer6}) {
            TextView answer = game.findViewById(id);
            if (answer.getText().toString().equals(capital)) answer.performClick();
        }
        tap(game.findViewById(R.id.next_button));
        // Leaving after one correct answer still cancels the game but carries its 3 stars, and the
        // volume then requests the summary and records 3/12.
        game.onBackPressed();
        assertEquals(RESULT_CANCELED, shadowOf(game).getResultCode());
        assertEquals(3, shadowOf(game).getResultIntent().getIntExtra("stars", -1));
        back(volume, game.getIntent(), game);
        assertEquals(3, next(volume, ChapterFinishedActivity.class).getIntExtra("score", -1));
        assertEquals("3/12", text(chapter(volume, 0, 0), R.id.record));
    }

    @Test
    public void summaryShowsTheScoreAndCountsTheTotalUpWithTheCounterSound() throws Exception {
        ShadowChoreographer.setPaused(true); // animations move only as the clock does
        play(volume, 0, 0, 5, RESULT_OK);
        ChapterFinishedActivity summary = Host.start(next(volume, ChapterFinishedActivity.class));
        // The summary's chapter line first shows the old record, 0/12, and moves to 5/12 only once
        // the count-up ends.
        assertEquals("Your score: 5\n", text(summary, R.id.content));
        assertEquals(View.GONE, summary.findViewById(R.id.old_best).getVisibility());
        ShareButton share = summary.findViewById(R.id.facebook_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("I scored 5 in Capitals.", share.shareContent.quote);
        View line = summary.findViewById(R.id.wrapper);
        assertEquals("0/12", text(line, R.id.record));
        assertEquals("Total points: ", text(summary, R.id.points));

        // The value starts empty and is polled in 10 ms steps, for up to about 1 s, until it
        // shows. Counting then starts at 0 with the counter sound, reads between 1 and 4 after 250
        // ms, and reaches 5 within 3 more seconds.
        for (int i = 0; i < 100 && text(summary, R.id.pointsValue).isEmpty(); i++) idle(10);
        assertEquals("0", text(summary, R.id.pointsValue));
        assertTrue(playing(summary, GamifyApplication.SOUND_COUNTER));
        idle(250);
        int counted = Integer.parseInt(text(summary, R.id.pointsValue));
        assertTrue(counted > 0 && counted < 5);
        idle(3000);
        assertEquals("5", text(summary, R.id.pointsValue));
        assertEquals("5/12", text(line, R.id.record));
    }

    @Test
    public void summaryComparesWithTheOldBestAndOffersShareOnlyForANonZeroTieOrBetter() throws Exception {
        // Five games on one chapter, scored 0, 5, 3, 5 and 7. The 5 after the 0 still shows no
        // previous best, so a best of 0 counts as none. Share is offered only for a non-zero score
        // that ties or beats the best, and the 7 still shows the best of 5 from before it.
        Object[][] games = {
                {0, "Your score: 0\n", null, false},
                {5, "Your score: 5\n", null, true},
                {3, "Your score: 3\nYou did not beat your best score.", "Previous best: 5", false},
                {5, "Your score: 5\nYou matched or beat your best score!", "Previous best: 5", true},
                {7, "Your score: 7\nYou matched or beat your best score!", "Previous best: 5", true}};
        for (Object[] g : games) {
            play(volume, 0, 1, (Integer) g[0], RESULT_OK);
            ChapterFinishedActivity summary = Host.start(next(volume, ChapterFinishedActivity.class));
            assertEquals(g[1], text(summary, R.id.content));
            TextView oldBest = summary.findViewById(R.id.old_best);
            assertEquals(g[2], oldBest.getVisibility() == View.VISIBLE ? oldBest.getText().toString() : null);
            assertEquals(g[3], summary.findViewById(R.id.facebook_share).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void recordsTotalAndDatesAreSavedOnPauseAndReadOnTheNextStart() throws Exception {
        play(volume, 0, 1, 4, RESULT_OK);
        play(volume, 0, 1, 2, RESULT_OK);
        // Nothing is written before pausing, so the store still reads -1 for the total.
        assertEquals(-1, new AndroidRecordLoader(volume).getTotalScore());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(volume);

        VolumeActivity again = (VolumeActivity) Host.launch();
        // The record keeps the better score, 4 of the two games, while the volume total sums both
        // to 6. The two plays leave two non-zero dates, newest first, and the third date stays 0.
        assertEquals("4/12", text(chapter(again, 0, 1), R.id.record));
        assertEquals("4/33", text(line(again, 0), R.id.total_text));
        assertEquals(6, again.volume.getTotalScore());
        Long[] dates = again.volume.getChapterDates("goe_Countries");
        assertTrue(dates[0] >= dates[1] && dates[1] > 0 && dates[2] == 0);
    }

    @Test
    public void passingAPartOpensLevelUnlockedWhosePickedChapterStarts() throws Exception {
        play(volume, 0, 0, 12, RESULT_OK);
        play(volume, 0, 1, 12, RESULT_OK);
        // Part 0 weighs 33, so 24 of 33 (0.727) opens nothing; one more star makes 25 of 33
        // (0.758), which unlocks part 1 after the summary.
        assertNull("24 of 33 is below 0.75", next(volume, LevelUnlockedActivity.class));
        play(volume, 0, 2, 1, RESULT_OK);
        assertNotNull(next(volume, ChapterFinishedActivity.class));
        Intent request = next(volume, LevelUnlockedActivity.class);
        assertEquals(View.GONE, chapter(volume, 1, 0).findViewById(R.id.overlay_circle).getVisibility());

        LevelUnlockedActivity unlocked = Host.start(request);
        // The unlocked screen shows its button, plays the unlock sound and lists part 1's
        // chapters, which are also named in the share quote.
        assertTrue(Host.showsInWindow(unlocked.findViewById(R.id.next_button)));
        assertTrue(playing(unlocked, GamifyApplication.SOUND_UNLOCKED));
        View line = ((ViewGroup) unlocked.findViewById(R.id.wrapper)).getChildAt(0);
        assertEquals("Pairs", text(chapter(line, 0), R.id.title));
        assertEquals("I unlocked new chapters:\nPairs\nNature",
                ((ShareButton) unlocked.findViewById(R.id.facebook_share)).shareContent.quote);
        // Picking a chapter there finishes the screen, and the volume then requests that game,
        // part 1 chapter 1, titled Nature.
        chapter(line, 1).performClick();
        assertTrue(unlocked.isFinishing());
        back(volume, request, unlocked);
        Intent game = next(volume, GameActivity.class);
        assertArrayEquals(new int[]{1, 1}, game.getIntArrayExtra("params"));
        assertEquals("Nature", game.getStringExtra("title"));
    }

    @Test
    public void passingTheLastPartOpensGameCompletedAndTheEndedLineOpensItAgain() throws Exception {
        int[][] games = {{0, 0, 12}, {0, 1, 12}, {0, 2, 9}, {1, 0, 12}, {1, 1, 12}};
        for (int[] g : games) play(volume, g[0], g[1], g[2], RESULT_OK);
        assertNull(next(volume, GameCompletedActivity.class));
        play(volume, 2, 0, 9, RESULT_OK);
        GameCompletedActivity completed = Host.start(next(volume, GameCompletedActivity.class));
        // 12 + 12 + 9 + 12 + 12 + 9 = 66 of 69. 66/69 is 95.65%, shown as 95, so the percentage is
        // truncated rather than rounded.
        assertEquals("You collected 66 of 69 stars (95%).", text(completed, R.id.overall_text));
        // The rating is 0.2 plus half the collected share, 0.2 + 0.5 × 66/69 ≈ 0.678.
        assertEquals(0.2f + 0.5f * 66 / 69, ((RatingBar) completed.findViewById(R.id.rating_bar)).getRating(), 0.01f);

        ViewGroup lines = volume.findViewById(R.id.lines);
        // After the last part the list holds four lines, the three parts and an extra ended line,
        // whose first button reopens the completed screen with the same 66.
        assertEquals(4, lines.getChildCount());
        lines.getChildAt(3).findViewById(R.id.button0_frame).performClick();
        assertEquals(66, next(volume, GameCompletedActivity.class).getIntExtra("collected", 0));
    }
}
