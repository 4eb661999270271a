/*
 * Wraps a list of information lines as an InfoQuestion step with a null validator.
 */
package eu.galrarix.gamify.model.game.StepByStep.factories;

import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.model.game.StepByStep.StepByStepQuestion;
import eu.galrarix.gamify.utils.Utils;

import java.util.List;

public class InfoQuestionFactory {

    public StepByStepQuestion create(List<String> info) {
        InfoQuestion question =  new InfoQuestion() {
            @Override
            public List<String> getInfo() {
                return info;
            }

            @Override
            public String log(String separator) {
                // The log output is just the lines joined with a semicolon and a space; the
                // separator argument is ignored.
                return Utils.join(info, "; ");
            }

            // Both counts return -1 instead of a position, unlike the numbered choice and map
            // steps.
            @Override
            public int getCount() {
                return -1;
            }

            @Override
            public int getTotalCount() {
                return -1;
            }
        };
        return new StepByStepQuestion(question, null);
    }

}
