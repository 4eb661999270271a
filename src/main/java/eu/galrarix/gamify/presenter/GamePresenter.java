/*
 * Drives the game screen. It subscribes itself as a one-shot observer to the model's question
 * singles, turns each delivered question into one or two child views through the view's children
 * factory, and adds up stars from feedback steps. The view is cleared before every request, on
 * resume and on answer. The stored Disposable lets onPause cancel a request still in flight. The
 * model is a StepByStepModel built in the constructor from the category directory and game
 * descriptor.
 */
package eu.galrarix.gamify.presenter;

import eu.galrarix.gamify.contract.game.GameContract;
import eu.galrarix.gamify.contract.game.data.IQuestionChild;
import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepModel;
import eu.galrarix.tools.types.ResDescriptor;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Keeps the last delivered question in _question, so resume re-renders it instead of asking the
 * model again. An answer clears it, so a resume before the next question arrives asks the model.
 */
public class GamePresenter implements SingleObserver<Questions.Question>, GameContract.GamePresenter {
    public GameContract.GameView gameView;
    public GameContract.GameModel model;
    public ResourceLoader resourceLoader;
    /**
     * Holds only the latest subscription; onSubscribe disposes an earlier one that is still live
     * before replacing it.
     */
    public Disposable disposable;
    public Questions.Question _question = null;
    /**
     * Sum of stars from feedback questions delivered fresh by the model; re-renders on resume do
     * not add to it.
     */
    public int totalStars;

    public GamePresenter(GameContract.GameView view, ResourceLoader resourceLoader, String categoryDir, ResDescriptor gameDescr) {
        gameView = view;
        this.resourceLoader = resourceLoader;
        model = new StepByStepModel(categoryDir, gameDescr, resourceLoader);
        totalStars = 0;
    }

    @Override
    public void onError(Throwable e) {
        // The message is shown in a dialog, since the view was cleared and stays empty.
        gameView.showDialog("onError " + e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onPause() {
        // Cancels a pending request so no question arrives while paused. _question is left as it
        // was, so onResume can re-render or re-request.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onResume() {
        // The view is emptied first, so nothing stale shows while a new question is awaited.
        gameView.setChildren(null, null, false);

        if (model != null) {
            if (_question == null) {
                model.getCurrentObservable().subscribe(this);
            } else {
                onReceiveQuestion(_question, true);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = d;
    }

    @Override
    public void onSuccess(final Questions.Question question) {
        _question = question;
        onReceiveQuestion(question, false);
    }

    /**
     * isResume is true only when re-rendering the stored question from onResume.
     */
    private void onReceiveQuestion(final Questions.Question question, boolean isResume) {

        IQuestionChild[] children = null;
        // Each case casts to the interface matching the visual type, so a question must implement
        // the type it reports.
        switch (question.getVisualType()) {
            case VT_MAP:
                children = gameView.getChildrenFactory().create((MapQuestion) question);
                break;
            case VT_CHOICE:
                children = gameView.getChildrenFactory().create((ChoiceQuestion) question);
                break;
            case VT_INFO:
                children = gameView.getChildrenFactory().create((InfoQuestion) question);
                break;
            case VT_PAIRS:
                children = gameView.getChildrenFactory().create((PairsQuestion) question);
                break;
            case VT_FEEDBACK:
                FeedbackQuestion feedbackQuestion = (FeedbackQuestion) question;
                // Example: a 3-star feedback arrives, then the app pauses and resumes. The first
                // delivery adds 3, and the resume re-render adds nothing, so it is counted once.
                if (!isResume) {
                    totalStars += feedbackQuestion.stars();
                }
                children = gameView.getChildrenFactory().create(feedbackQuestion);
                break;
            case VT_FINISHED:
                // VT_FINISHED leaves children null, so the method returns without setting any view.
                gameView.chapterFinished();
                break;
            default:
                throw new RuntimeException("Not implemented");
        }
        if ((children == null) || (children.length == 0))
            return;
        // A single child goes into the second slot with the first left null. Two children fill
        // both slots. Any other count sets no children.
        if (children.length == 1) {
            gameView.setChildren(null, children[0], question.allowEmptyAnswer());
        } else if (children.length == 2) {
            gameView.setChildren(children[0], children[1], question.allowEmptyAnswer());
        }
    }

    @Override
    public int getStars() {
        return totalStars;
    }

    @Override
    public void onAnswer(List<String> answers) {
        // The view and the stored question are cleared before the request, so a resume in between
        // asks the model instead of showing the answered question. The answers reach the model
        // through the lambda.
        gameView.setChildren(null, null, false);
        _question = null;
        model.getNextObservable(() -> answers).subscribe(this);
    }
}
