/*
 * Plays chapters through GameActivity under Robolectric. The helpers build a game intent, read the
 * question view shown in the wrapper, tick answers, tap the map at a country or city, and check
 * the feedback screen before the test moves on. The tests cover choice, map and pairs questions,
 * the Next/Skip label, star totals in the result, pausing before feedback and the banner flag. Rx
 * computation and main-thread work run on the trampoline during each test, and the schedulers are
 * reset afterwards.
 */
package eu.galrarix.gamify;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.game.pairs.CellState;
import app.game.pairs.PairsBoard;
import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.wrappers.ResDescriptorWrapper;
import eu.galrarix.gamify.view.androidView.AndroidChoiceQuestionView;
import eu.galrarix.gamify.view.androidView.AndroidFeedbackQuestionView;
import eu.galrarix.gamify.view.androidView.AndroidMapQuestionView;
import eu.galrarix.gamify.view.androidView.AndroidPairsQuestionView;
import eu.galrarix.gamify.view.androidView.MultiColumnSelector;
import eu.galrarix.mapview.map.GPSPoint2D;
import eu.galrarix.mapview.map.MapDataManager;
import eu.galrarix.mapview.map.MapPerspective;
import eu.galrarix.mapview.map.MapView;
import eu.galrarix.mapview.utils.Geo;
import eu.galrarix.mapview.utils.Point2D;
import eu.galrarix.tools.types.ResDescriptor;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayChapterTest {
    /**
     * Countries and their capitals, alternating: even indexes hold countries and odd ones the
     * capital of the country just before.
     */
    static final List<String> CC = Arrays.asList("France", "Paris", "Italy", "Rome", "Spain", "Madrid",
            "Germany", "Berlin", "Austria", "Vienna", "Poland", "Warsaw");

    @Before
    public void routeRx() {
        // Trampoline runs scheduled work inline on the calling thread, so answers and feedback are
        // delivered during the click itself or during Host.idle rather than on other threads.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static GameActivity startGame(String chunk, int part, int chapter) throws Exception {
        return startGame(chunk, part, chapter, 0);
    }

    /**
     * Host.start creates, starts and resumes the activity and then idles the main looper, so the
     * first question is already shown.
     */
    static GameActivity startGame(String chunk, int part, int chapter, int ads) throws Exception {
        return Host.start(gameIntent(chunk, part, chapter, ads));
    }

    /**
     * params carries {part, chapter}, the chunk name is also passed as the title, show_admob holds
     * the ad flag bits, and the descriptor wraps the same chunk.
     */
    static Intent gameIntent(String chunk, int part, int chapter, int ads) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        intent.putExtra("params", new int[]{part, chapter});
        intent.putExtra("title", chunk);
        intent.putExtra("show_admob", ads);
        intent.putExtra("game_descriptor", new ResDescriptorWrapper(new ResDescriptor(chunk)));
        return intent;
    }

    /**
     * The current question or feedback view is always the wrapper's first child.
     */
    static View shown(GameActivity game) {
        return game.wrapper.getChildAt(0);
    }

    static List<String> texts(GameActivity game) {
        return Host.visibleTexts(game.wrapper);
    }

    static String label(GameActivity game) {
        return game.nextButton.getText().toString();
    }

    static void next(GameActivity game) {
        game.nextButton.performClick();
        Host.idle();
    }

    /**
     * Clicks each visible answer whose text is listed and skips hidden ones; clicking a ticked
     * answer unticks it, as the repeated Poland clicks in the countries test show.
     */
    static void check(GameActivity game, String... texts) {
        AndroidChoiceQuestionView choice = (AndroidChoiceQuestionView) shown(game);
        for (int id : choice.ids) {
            CompoundButton b = choice.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && Arrays.asList(texts).contains(b.getText().toString())) b.performClick();
        }
    }

    /**
     * prepareData runs first so the perspective and map data exist. A country is tapped at its
     * title position and any other id is looked up as a city. The GPS position becomes cartesian
     * around the perspective origin, translatePoint maps it into view pixels, and a single
     * ACTION_DOWN is dispatched there.
     */
    static void tap(GameActivity game, String id) {
        MapView map = game.wrapper.findViewById(R.id.mapView);
        map.prepareData();
        MapDataManager data = ((AndroidMapQuestionView) shown(game)).mapDataManager;
        GPSPoint2D pos = data.getCountry(id) != null ? data.getCountry(id).getTitleData().position : data.cities.get(id).getPosition();
        MapPerspective p = map.mapPerspective;
        Point2D pt = map.translatePoint(new Point2D(Geo.cartesianX(pos, p.originLongitude), Geo.cartesianY(pos.latitude, p.originLatitude)));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pt.getX(), pt.getY(), 0));
        Host.idle();
    }

    /**
     * The expected text is matched as a regex, and stars must match exactly. After four seconds of
     * looper time the expected line turns the positive colour for 3 stars and the negative colour
     * otherwise; the view is returned so callers can check more lines.
     */
    static AndroidFeedbackQuestionView feedback(GameActivity game, String title, String expected, float stars) {
        AndroidFeedbackQuestionView view = (AndroidFeedbackQuestionView) shown(game);
        assertEquals(title, view.titleView.getText().toString());
        assertTrue(view.expectedView.getText().toString().matches(expected));
        assertEquals(stars, view.ratingBar.getRating(), 0f);
        assertEquals("Next", label(game));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(game.getColor(stars == 3 ? R.color.colorPositive : R.color.colorNegative), view.expectedView.getCurrentTextColor());
        return view;
    }

    /**
     * Returns the stars extra of a finished RESULT_OK game, or -1 if it is missing.
     */
    static int finishedStars(GameActivity game) {
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        return shadowOf(game).getResultIntent().getIntExtra("stars", -1);
    }

    @Test
    public void chapterButtonPlaysCapitalsToItsRecord() throws Exception {
        VolumeActivity volume = (VolumeActivity) Host.launch();
        ViewGroup line = (ViewGroup) ((ViewGroup) volume.findViewById(R.id.lines)).getChildAt(0);
        ((ViewGroup) line.findViewById(R.id.button0_frame)).getChildAt(0).performClick();
        GameActivity game = Host.startNext(volume);
        assertEquals("Capitals", game.getTitle().toString());

        for (int question = 0; question < 4; question++) {
            AndroidChoiceQuestionView choice = (AndroidChoiceQuestionView) shown(game);
            String title = choice.titleView.getText().toString();
            // A title not in the form "What is the capital of X?" is left unchanged by replaceAll,
            // so country equals title and every shown capital is ticked; otherwise only the
            // capital paired with X is.
            String country = title.replaceAll("What is the capital of (.*)\\?", "$1");
            for (int id : choice.ids) {
                String text = ((TextView) choice.findViewById(id)).getText().toString();
                int i = CC.indexOf(text);
                // A text not in CC gives index -1, and -1 % 2 is -1 in Java, so such texts are
                // never ticked and CC.get(i - 1) is only read for odd indexes.
                if (i % 2 == 1 && (country.equals(title) || CC.get(i - 1).equals(country))) check(game, text);
            }
            next(game);
            feedback(game, title, "Correct Answer: .+", 3);
            next(game);
        }
        Intent result = shadowOf(game).getResultIntent();
        // Four correct answers at 3 stars each give 12; the result also echoes part 0, chapter 0
        // in params.
        assertEquals(12, finishedStars(game));
        assertArrayEquals(new int[]{0, 0}, result.getIntArrayExtra("params"));

        // Delivering the result back to the volume screen sets chapter 0's record to the full
        // 12/12.
        shadowOf(volume).receiveResult(game.getIntent(), Activity.RESULT_OK, result);
        line = (ViewGroup) ((ViewGroup) volume.findViewById(R.id.lines)).getChildAt(0);
        assertEquals("12/12", ((TextView) line.findViewById(R.id.button0_frame).findViewById(R.id.record)).getText().toString());
    }

    @Test
    public void countriesMapTapSkipsAndPartialAnswerFeedback() throws Exception {
        GameActivity game = startGame("goe_countries", 0, 1);
        assertEquals(Arrays.asList("Find France"), texts(game));
        assertEquals("Skip", label(game));
        // The map question's label stays Skip until a tap answers it; tapping France's title
        // position counts as correct for 3 stars.
        tap(game, "fr");
        feedback(game, "Find France", "Correct Answer: France", 3);
        next(game);
        assertTrue(texts(game).get(0).matches("Find (Belgium|Netherlands|Luxembourg)"));
        next(game);
        assertEquals("Which of these countries is landlocked?", texts(game).get(0));
        assertEquals("Skip", label(game));
        next(game);

        // On a multiple-choice question the label reads Next while any answer is ticked and Skip
        // when none is.
        assertEquals("Skip", label(game));
        check(game, "Poland");
        assertEquals("Next", label(game));
        check(game, "Poland");
        assertEquals("Skip", label(game));
        check(game, "Poland", "Spain");
        next(game);
        AndroidFeedbackQuestionView view = feedback(game, "Which of these countries border Germany?",
                "Expected Answer: Poland, Austria, Denmark", 1);
        assertEquals("Partial Answer", view.overallView.getText().toString());
        assertTrue(view.receivedView.getText().toString().matches("Your Answer: (Poland, Spain|Spain, Poland)"));
        assertEquals("Wrong Aswers: Spain", view.wrongView.getText().toString());
        assertEquals("Missing Aswers: Austria, Denmark", view.missingView.getText().toString());
        MediaPlayer nostars = game.getGamifyApplication().mediaPlayers.get(GamifyApplication.SOUND_NOSTAR);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(nostars).getState());
        next(game);
        // 4 = 3 for France, 0 for the two skipped questions and 1 for the partial answer.
        assertEquals(4, finishedStars(game));
    }

    @Test
    public void citiesTitleChildThenCityTapAndMulti() throws Exception {
        GameActivity game = startGame("goe_cities", 0, 2);
        // Each map question here is preceded by a screen showing only its title with a Next label;
        // skipping the Vienna map earns nothing, so 6 = 3 for Rome plus 3 for the Danube question.
        assertEquals(Arrays.asList("Where is Vienna?"), texts(game));
        assertEquals("Next", label(game));
        next(game);
        assertTrue(shown(game) instanceof AndroidMapQuestionView);
        assertEquals("Skip", label(game));
        next(game);
        assertEquals(Arrays.asList("Where is Rome?"), texts(game));
        next(game);
        tap(game, "rome");
        feedback(game, "Where is Rome?", "Correct Answer: Rome", 3);
        next(game);

        assertEquals("Next", label(game));
        check(game, "Vienna", "Budapest", "Belgrade");
        next(game);
        feedback(game, "Which of these capitals lie on the Danube?", "Correct Answer: Vienna, Budapest, Belgrade", 3);
        next(game);
        assertEquals(6, finishedStars(game));
    }

    @Test
    public void pairsBoardFlashesFadesAndCountsMoves() throws Exception {
        GameActivity game = startGame("goe_pairs", 1, 0);
        String title = "Match the Nordic countries with their capitals";
        assertEquals(Arrays.asList(title), texts(game));
        next(game);
        PairsBoard board = ((AndroidPairsQuestionView) shown(game)).pairsBoard;
        assertEquals(10, texts(game).size());
        assertEquals("Skip", label(game));

        // If right cell 0 happens to match left cell 0, right cell 1 is used instead, so the first
        // pick is always a mismatch.
        int wrong = board.rightEntries.get(0).isMatching(board.leftEntries.get(0)) ? 1 : 0;
        board.leftCells.get(0).performClick();
        board.rightCells.get(wrong).performClick();
        assertEquals(CellState.WRONG, board.cellStates.get(0));
        // cellStates interleaves the two columns: left cell i sits at index 2i and right cell j at
        // 2j + 1.
        assertEquals(CellState.WRONG, board.cellStates.get(2 * wrong + 1));

        for (int i = 0; i < 5; i++) {
            board.leftCells.get(i).performClick();
            for (int j = 0; j < 5; j++) {
                if (board.rightEntries.get(j).isMatching(board.leftEntries.get(i))) board.rightCells.get(j).performClick();
            }
            // A matched cell is first marked REMOVE and leaves the shown texts only after the
            // fade, about 2.1 s of looper time, dropping 10 texts to 8.
            if (i == 0) {
                assertEquals(CellState.REMOVE, board.cellStates.get(0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
                assertEquals(8, texts(game).size());
                assertFalse(texts(game).contains(board.leftEntries.get(0).displayName()));
            }
        }
        assertEquals("Next", label(game));
        next(game);
        // The one mismatch plus five matches make 6 steps, and the board still earns 3 stars.
        feedback(game, title, "Cleared 5 pairs in 6 steps", 3);
        assertTrue(shown(game) instanceof AndroidFeedbackQuestionView);
    }

    @Test
    public void singleChoiceAcrossColumnsKeepsTheLastPickTicked() throws Exception {
        GameActivity game = startGame("goe_capitals", 0, 0);
        AndroidChoiceQuestionView choice = (AndroidChoiceQuestionView) shown(game);
        // answer1 and answer4 are in different columns, yet the single-choice question keeps only
        // the later pick ticked and records it as the only answer.
        CompoundButton first = choice.findViewById(R.id.answer1), other = choice.findViewById(R.id.answer4);
        first.performClick();
        other.performClick();
        for (int id : choice.ids) assertEquals(id == R.id.answer4, ((CompoundButton) choice.findViewById(id)).isChecked());
        assertEquals(Arrays.asList(other.getText().toString()), game.answers);

        ((MultiColumnSelector) choice.findViewById(R.id.selector)).setVisibleButtons(new int[]{R.id.answer2}, new String[]{"Oslo"});
        for (int id : choice.ids) assertEquals(id == R.id.answer2, choice.findViewById(id).getVisibility() == View.VISIBLE);
        assertEquals("Oslo", ((TextView) choice.findViewById(R.id.answer2)).getText().toString());
    }

    @Test
    public void pauseBeforeTheFeedbackArrivesResumesOnTheFeedback() throws Exception {
        // Resetting RxAndroid makes main-thread work post to the looper, so the feedback is still
        // pending while the activity pauses and resumes, and it appears only on the idle after
        // that.
        RxAndroidPlugins.reset();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, gameIntent("goe_capitals", 0, 0, 0)).setup();
        Host.idle();
        GameActivity game = controller.get();
        ((AndroidChoiceQuestionView) shown(game)).findViewById(R.id.answer1).performClick();
        game.nextButton.performClick();
        controller.pause().resume();
        Host.idle();
        assertTrue(shown(game) instanceof AndroidFeedbackQuestionView);
    }

    @Test
    public void feedbackShowsItsLinesAboveABannerOnlyWithTheBannerBit() throws Exception {
        // Runs once without ads and once with the banner bit. The AdView banner must show only
        // with the bit, while the expected line and rating show in both runs.
        for (int ads : new int[]{0, GameActivity.SHOW_ADMOB_BANNER}) {
            GameActivity game = startGame("goe_capitals", 0, 0, ads);
            ((AndroidChoiceQuestionView) shown(game)).findViewById(R.id.answer1).performClick();
            next(game);
            AndroidFeedbackQuestionView view = (AndroidFeedbackQuestionView) shown(game);
            ViewGroup banner = view.findViewById(R.id.ad_wrapper);
            assertEquals(ads != 0, Host.showsInWindow(banner) && banner.getChildAt(0) instanceof AdView);
            assertTrue(Host.showsInWindow(view.expectedView) && Host.showsInWindow(view.ratingBar));
        }
    }
}
