/*
 * Checks how the validators built by the choice, pairs and map question factories turn an answer
 * bundle into stars, a positive flag and feedback text. answer wraps plain strings as an
 * AnswerBundle, and feedback runs getFeedBack and casts the resulting actualQuestion to
 * FeedbackQuestion. Each test builds one question, takes its validator and walks a table of
 * answers against the expected results.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eu.galrarix.gamify.contract.game.data.PairsEntry;
import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions.AnswerBundle;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepValidator;

import static org.junit.Assert.*;

public class StarRulesTest {
    static final FeedbackQuestionFactory FEEDBACK = new FeedbackQuestionFactory();

    /**
     * AnswerBundle is written as a lambda, so it is an interface whose single method supplies the
     * answer list.
     */
    static AnswerBundle answer(String... answers) {
        return () -> Arrays.asList(answers);
    }

    static FeedbackQuestion feedback(StepByStepValidator v, String... answers) {
        return (FeedbackQuestion) v.getFeedBack(answer(answers)).actualQuestion;
    }

    @Test
    public void choiceCostsTwoAWrongPickAndOneAMiss() {
        StepByStepValidator v = new ChoiceQuestionFactory(FEEDBACK).createChoiceQuestion("Q",
                Arrays.asList("A", "B", "C", "D", "E", "F"), Arrays.asList("A", "B", "C", "D"), true, false, 0, 1)
                .getStepByStepValidator();
        // Four of the six options (A to D) are correct; each row pairs with the star count at the
        // same index below.
        String[][] answers = {{"A", "B", "C", "D"}, {"A", "B", "C"}, {"A", "B", "E"}, {"A", "E"}, {"A", "B", "E", "F"}, {"A", "E", "F"}};
        // For example, the full set gives 3, dropping D gives 2, and A, E, F gives 0.
        int[] stars = {3, 2, 2, 1, 1, 0};
        for (int i = 0; i < answers.length; i++) assertEquals(stars[i], v.computeStars(answer(answers[i])));
        assertTrue(v.isPositive(answer("A", "B", "C", "D")));
        // Missing one correct option still earns 2 stars but is not positive; only the full
        // correct set is.
        assertFalse(v.isPositive(answer("A", "B", "C")));
        assertEquals("Incorrect Answer", feedback(v, "E").getOverallFeedback());
    }

    @Test
    public void pairsStarsFollowExtraSteps() {
        List<PairsEntry> left = new ArrayList<>();
        // The same four entries, with ids 0 to 3, serve as both sides, which makes four pairs.
        for (int i = 0; i < 4; i++) left.add(new PairsEntry("L" + i, i));
        StepByStepValidator v = new PairListQuestionFactory(FEEDBACK).createPairsQuestion("T", left, left, 0, 1)
                .getStepByStepValidator();
        int[] stars = {3, 2, 1, 1, 0};
        // The answer is the step count as text: 4 steps, one per pair, gives 3 stars, 5 gives 2, 6
        // and 7 give 1, and 8 gives 0.
        for (int steps = 4; steps <= 8; steps++) assertEquals(stars[steps - 4], v.computeStars(answer("" + steps)));
        FeedbackQuestion f = feedback(v, "5");
        assertEquals("Cleared 4 pairs in 5 steps", f.getExpected());
        assertEquals("Well Done!", f.getOverallFeedback());
        // Five steps earns "Well Done!" and 2 stars but is still not positive.
        assertFalse(f.isPositive());
    }

    @Test
    public void mapMatchGivesThreeOrNone() {
        StepByStepValidator v = new MapQuestionFactory(FEEDBACK).createMapQuestion("Find France", null, null,
                new ArrayList<>(), "France", true, true, 0, 1).getStepByStepValidator();
        FeedbackQuestion right = feedback(v, "France");
        assertEquals(3, right.stars());
        assertTrue(right.isPositive());
        assertEquals("Correct Answer: France", right.getExpected());
        FeedbackQuestion wrong = feedback(v, "Spain");
        assertEquals(0, wrong.stars());
        assertFalse(wrong.isPositive());
        assertEquals("You selected: Spain", wrong.getReceived());
        assertEquals("Correct Answer: France", wrong.getExpected());
        // A null answer gives 0 stars and empty expected text, whereas a wrong answer still shows
        // the correct one.
        FeedbackQuestion none = feedback(v, (String) null);
        assertEquals(0, none.stars());
        assertEquals("", none.getExpected());
    }
}
