/*
 * Groups the model, view and presenter interfaces of the question game. The model hands out the
 * current question, and the next one for a given AnswerBundle, as RxJava Singles. The view is told
 * which question children to show, built by its IQuestionChildFactory, along with dialogs, content
 * clearing and chapter end. The presenter receives lifecycle calls and lists of answers.
 */
package eu.galrarix.gamify.contract.game;

import eu.galrarix.gamify.contract.game.data.IQuestionChild;
import eu.galrarix.gamify.contract.game.data.IQuestionChildFactory;
import eu.galrarix.gamify.contract.game.data.questions.Questions;

import io.reactivex.Single;

import java.util.List;

public interface GameContract
{
    interface GameModel
    {
        Single<Questions.Question> getCurrentObservable();
        Single<Questions.Question> getNextObservable(Questions.AnswerBundle answerBundle);
    }

    interface GameView
    {
        void setChildren(IQuestionChild foreward, IQuestionChild main, boolean allowEmptyAswerOnMain);
        void childSelectionChanged(List<String> answers, boolean autoNext);
        void showDialog(String message);
        void beforeContentCleared(String content);
        void contentCleared(String content);
        void chapterFinished();

        IQuestionChildFactory getChildrenFactory();
    }

    interface GamePresenter
    {
        void onResume();
        void onPause();
        void onAnswer(List<String> answers);
        // UI can request current number of collected stars
        int getStars();
    }
}
