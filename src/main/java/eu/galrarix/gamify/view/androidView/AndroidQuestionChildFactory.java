/*
 * Turns each question contract type into the Android views that show it, returned as an array of
 * question children. Feedback, info and choice questions give one view each. Pairs questions give
 * an info view carrying the title, followed by the pairs view. Map questions get that extra title
 * view only in full-screen mode, since only the normal map layout writes the title itself.
 */
package eu.galrarix.gamify.view.androidView;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.contract.game.data.IQuestionChild;
import eu.galrarix.gamify.contract.game.data.IQuestionChildFactory;
import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;

public class AndroidQuestionChildFactory implements IQuestionChildFactory {
    public GameActivity activity;

    public AndroidQuestionChildFactory(GameActivity activity) {
        // Every view this factory builds is created with this activity.
        this.activity = activity;
    }

    @Override
    public IQuestionChild[] create(FeedbackQuestion questionContract) {
        AndroidFeedbackQuestionView feedbackQuestionView = new AndroidFeedbackQuestionView(activity, questionContract);

        return new IQuestionChild[]{feedbackQuestionView};
    }

    @Override
    public IQuestionChild[] create(InfoQuestion questionContract) {
        AndroidInfoQuestionView infoQuestionView = new AndroidInfoQuestionView(activity, questionContract);

        return new IQuestionChild[]{infoQuestionView};
    }

    @Override
    public IQuestionChild[] create(ChoiceQuestion questionContract) {
        AndroidChoiceQuestionView choiceQuestionView = new AndroidChoiceQuestionView(activity, questionContract);

        return new IQuestionChild[]{choiceQuestionView};
    }

    @Override
    public IQuestionChild[] create(PairsQuestion questionContract) {
        // The info view is built from the title string alone, and it comes first in the returned
        // array.
        AndroidInfoQuestionView infoQuestionView = new AndroidInfoQuestionView(activity, questionContract.getTitle());
        AndroidPairsQuestionView pairsBoard = new AndroidPairsQuestionView(activity, questionContract);

        return new IQuestionChild[]{infoQuestionView, pairsBoard};
    }

    @Override
    public IQuestionChild[] create(MapQuestion questionContract) {
        // AndroidMapQuestionView writes the title into its own info text only when not
        // full-screen, so only the full-screen case adds a title view here.
        if (questionContract.isFullScreen()) {
            AndroidInfoQuestionView infoQuestionView = new AndroidInfoQuestionView(activity, questionContract.getTitle());
            AndroidMapQuestionView mapQuestionView = new AndroidMapQuestionView(activity, questionContract);
            return new IQuestionChild[]{infoQuestionView, mapQuestionView};
        } else {
            AndroidMapQuestionView mapQuestionView = new AndroidMapQuestionView(activity, questionContract);
            return new IQuestionChild[]{mapQuestionView};
        }
    }
}
