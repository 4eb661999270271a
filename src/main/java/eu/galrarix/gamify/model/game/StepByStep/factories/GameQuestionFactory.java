/*
 * Dispatches a stored question record to the factory registered for its type, such as the choice
 * or map factory, and returns the step that factory builds.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.tools.types.QuestionData;

import java.util.HashMap;
import java.util.Map;

public class GameQuestionFactory {

    public Map<QuestionData.Type, BaseDataQuestionFactory> dataQuestionFactories;

    public GameQuestionFactory(){
        dataQuestionFactories = new HashMap<>();
    }


    /**
     * Registering the same type again replaces the earlier factory.
     */
    public void addBaseDataQuestionFactory(QuestionData.Type type, BaseDataQuestionFactory factory) {
        this.dataQuestionFactories.put(type, factory);
    }

    public StepByStepQuestion create(QuestionData dataQuestion, int index, int totalCount) {
        if (dataQuestion == null) return null;
        // A type with no registered factory makes get return null, and the call then throws
        // NullPointerException.
        return dataQuestionFactories.get(dataQuestion.getType()).createFromData(dataQuestion, index, totalCount);
    }
}
