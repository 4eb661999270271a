/*
 * Builds the UI children for a question, with one create overload per question kind: choice,
 * pairs, info, feedback and map. Java picks the overload from the static type of the argument, and
 * each overload returns an array of IQuestionChild.
 */
package eu.galrarix.gamify.contract.game.data;

import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.contract.game.data.questions.MapQuestion;
import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;

public interface IQuestionChildFactory
{
    IQuestionChild[] create(ChoiceQuestion q);
    IQuestionChild[] create(PairsQuestion q);
    IQuestionChild[] create(InfoQuestion q);
    IQuestionChild[] create(FeedbackQuestion q);
    IQuestionChild[] create(MapQuestion q);
}
