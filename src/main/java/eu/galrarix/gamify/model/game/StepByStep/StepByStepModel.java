/*
 * Runs a step-by-step game as a model that hands questions to the UI through RxJava Singles built
 * on the computation scheduler and observed on the Android main thread. getCurrentObservable reads
 * the level on first use and wraps the question at step into a StepByStepQuestion through
 * gameQuestionFactory. getNextObservable must follow it: it emits feedback for an answered
 * question, walks any intermission, advances step to the next level question and, past the last
 * one, emits a finished question. step, intermissionStep, intermission and currentQuestion are the
 * shared state both observables mutate.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import eu.galrarix.gamify.contract.game.GameContract;
import eu.galrarix.gamify.contract.game.data.questions.Questions;
import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.gamify.model.game.ILevelReader;
import eu.galrarix.gamify.model.game.StepByStep.factories.ChoiceQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.FeedbackQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.FinishedQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.GameQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.InfoQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.MapQuestionFactory;
import eu.galrarix.gamify.model.game.StepByStep.factories.PairListQuestionFactory;
import eu.galrarix.tools.types.QuestionData;
import eu.galrarix.tools.types.ResDescriptor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StepByStepModel implements GameContract.GameModel {

    public GameQuestionFactory gameQuestionFactory;
    public FinishedQuestionFactory finishedQuestionFactory;
    public FeedbackQuestionFactory feedbackQuestionFactory;
    public InfoQuestionFactory infoQuestionFactory;
    /**
     * With ENABLE_BACKLOG false, shouldBacklog returns false, so no question is added to
     * questionBacklog.
     */
    public static final boolean ENABLE_BACKLOG = false;
    public static final boolean LOOP_BACKLOG = false;

    public ResourceLoader resourceLoader;
    public StepByStepQuestion currentQuestion;

    public List<StepByStepQuestion> failedList = new ArrayList<>();
    public List<StepByStepQuestion> intermission = new ArrayList<>();

    /**
     * step indexes the level's questions; intermissionStep indexes intermission, which is
     * non-empty only while an intermission is being walked.
     */
    public int step = 0;
    public int intermissionStep = 0;
    public String gameId;
    public ILevelReader levelReader;
    public ResDescriptor mainChunk;
    public boolean inBacklog;
    public List<StepByStepQuestion> questionBacklog = new LinkedList<>();

    public StepByStepModel(String gameId, ResDescriptor descriptor, ResourceLoader loader) {

        this.gameId = gameId;
        mainChunk = descriptor;
        this.resourceLoader = loader;

        feedbackQuestionFactory = new FeedbackQuestionFactory();
        finishedQuestionFactory = new FinishedQuestionFactory();
        infoQuestionFactory = new InfoQuestionFactory();

        gameQuestionFactory = new GameQuestionFactory();
        // Each QuestionData type gets its own factory, and all three share the one
        // feedbackQuestionFactory.
        gameQuestionFactory.addBaseDataQuestionFactory(QuestionData.Type.CHOICE, new ChoiceQuestionFactory(feedbackQuestionFactory));
        gameQuestionFactory.addBaseDataQuestionFactory(QuestionData.Type.PAIR_LIST, new PairListQuestionFactory(feedbackQuestionFactory));
        gameQuestionFactory.addBaseDataQuestionFactory(QuestionData.Type.MAP, new MapQuestionFactory(feedbackQuestionFactory));
    }

    @Override
    public Single<Questions.Question> getCurrentObservable() {

        return Single.create(new SingleOnSubscribe<Questions.Question>() {
            @Override
            public void subscribe(SingleEmitter<Questions.Question> emitter) throws Exception {
                // An existing currentQuestion is emitted again unchanged, so resubscribing does
                // not advance the game.
                if (currentQuestion == null) {
                    if (levelReader == null) {
                        readLevel(gameId, mainChunk);
                    }
                    // A level with no questions yields the finished question straight away.
                    if (isLevelEnded(step)) {
                        currentQuestion = FinishedQuestionFactory.create();
                    } else {
                        currentQuestion = getQuestion(emitter, step);
                    }
                }
                emitter.onSuccess(currentQuestion.actualQuestion);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Questions.Question> getNextObservable(final Questions.AnswerBundle lastAnswer) {

        return Single.create((SingleEmitter<Questions.Question> emitter) -> {
            if (currentQuestion == null) {
                emitter.onError(new Exception("Call getCurrentObservable First"));
                return;
            }

            // intermission && feedback
            final StepByStepValidator stepByStepValidator = currentQuestion.getStepByStepValidator();

            // When backlogging is on, a question counts as failed if no answer list was given or
            // the validator does not judge the answer positive.
            if (shouldBacklog() && stepByStepValidator != null && (lastAnswer.getAnswers() == null || !stepByStepValidator.isPositive(lastAnswer))) {
                questionBacklog.add(currentQuestion);
            }

            // When the question has a validator and an answer list, the emission is its feedback
            // question and step stays put; the advance happens on a later call, when
            // currentQuestion has no validator or the answer list is null.
            if (stepByStepValidator != null && lastAnswer.getAnswers() != null) {
                currentQuestion = stepByStepValidator.getFeedBack(lastAnswer);
                emitter.onSuccess(currentQuestion.actualQuestion);
                return;
            }

            currentQuestion = null;

            if (inIntermission()) {
                intermissionStep++;
                if (!isIntermissionEnded(intermissionStep)) {
                    currentQuestion = intermission.get(intermissionStep);
                    emitter.onSuccess(currentQuestion.actualQuestion);
                    return;
                }

                // Past the last entry the intermission is emptied, so inIntermission turns false
                // and play goes on to the next question.
                intermission = new ArrayList<>();
            }

            // "question" type
            step++;
            // For a 3-question level, steps 0, 1 and 2 emit questions; when step reaches 3,
            // createFinalIntermission puts a single finished question at intermissionStep 0 and
            // emits it.
            if (!isLevelEnded(step)) {
                currentQuestion = getQuestion(emitter, step);
                emitter.onSuccess(currentQuestion.actualQuestion);
                return;
            }

            createFinalIntermission();

            currentQuestion = intermission.get(intermissionStep);
            emitter.onSuccess(currentQuestion.actualQuestion);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //-----------------------------   UTIL FUNCTIONS

    private boolean inIntermission() {
        return intermission.size() > 0;
    }

    private boolean isIntermissionEnded(int index) {
        return (index < 0 || index >= intermission.size());
    }

    /**
     * Needs levelReader, which getCurrentObservable sets on first subscription.
     */
    private boolean isLevelEnded(int index) {
        return (index >= levelReader.questionsCount());
    }

    private void createFinalIntermission() {
        intermission = new ArrayList<>();
        intermission.add(FinishedQuestionFactory.create());
        intermissionStep = 0;
    }

    private StepByStepQuestion getQuestion(SingleEmitter<Questions.Question> emitter, int step) {
        return gameQuestionFactory.create(levelReader.getQuestion(step), step, levelReader.questionsCount());
    }

    /**
     * Replaces any earlier reader, so a second call reads the chunk again through the resource
     * loader.
     */
    public void readLevel(String gameId, ResDescriptor descriptor) {

        levelReader = new SimpleLevelReader(resourceLoader);

        levelReader.read(gameId, descriptor);
        inBacklog = false;
    }

    public boolean shouldBacklog() {
        return ENABLE_BACKLOG;
    }
}
