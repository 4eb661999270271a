/*
 * Tests that the step-by-step model, reading a two-question level from an in-memory chunk source,
 * first refuses to advance, then serves a question, a feedback screen, the next question and a
 * finished marker. Every Rx scheduler the model may use is routed to the trampoline before each
 * test, so that blockingGet and test() run on the calling thread, and the handlers are reset
 * afterwards.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions.Question;
import eu.galrarix.tools.types.ResDescriptor;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static eu.galrarix.gamify.contract.game.data.questions.Questions.Question.VisualType.*;
import static org.junit.Assert.*;

public class StepByStepModelTest {
    /**
     * A single-choice question with options A and B whose correct answer is A; the level below
     * uses it twice.
     */
    static final String CHOICE = "{'type':'CHOICE','data':{'QUESTION':['Q'],'ANSWERS':['A','B'],"
            + "'CORRECT_ANSWERS':['A'],'CHOICE_TYPE':['SINGLE']}}";

    @Before
    public void routeRx() {
        // The init handler is replaced as well, because the default main-thread scheduler needs an
        // Android Looper, which a plain JVM test does not have.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(c -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Resetting keeps the trampoline handlers from leaking into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void servesQuestionFeedbackNextAndFinished() {
        SimpleLevelReaderTest.Chunks chunks = new SimpleLevelReaderTest.Chunks()
                .put("ch", "{'questions':[" + CHOICE + "," + CHOICE + "]}");
        StepByStepModel model = new StepByStepModel("goe", new ResDescriptor("ch"), chunks);
        // Asking for the next step before any current question has been requested gives an error,
        // not a question.
        model.getNextObservable(() -> null).test().assertErrorMessage("Call getCurrentObservable First");

        Question first = model.getCurrentObservable().blockingGet();
        // A repeated request returns the same instance, so the current question is kept and not
        // rebuilt.
        assertSame(first, model.getCurrentObservable().blockingGet());
        assertEquals(VT_CHOICE, first.getVisualType());
        assertEquals(2, first.getTotalCount());
        // Answering A, the correct answer, gives a feedback question with 3 stars.
        FeedbackQuestion feedback = (FeedbackQuestion) model.getNextObservable(() -> Arrays.asList("A")).blockingGet();
        assertEquals(3, feedback.stars());
        assertTrue(feedback.isPositive());
        Question second = model.getNextObservable(() -> null).blockingGet();
        assertEquals(VT_CHOICE, second.getVisualType());
        assertEquals(1, second.getCount());
        // A null answer to the last question goes straight to the finished marker.
        assertEquals(VT_FINISHED, model.getNextObservable(() -> null).blockingGet().getVisualType());
    }
}
