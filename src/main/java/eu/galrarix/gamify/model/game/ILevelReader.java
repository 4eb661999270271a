package eu.galrarix.gamify.model.game;

import eu.galrarix.tools.types.QuestionData;
import eu.galrarix.tools.types.ResDescriptor;

/**
 * After read, questions are addressed by index from 0 to questionsCount()-1.
 */
public interface ILevelReader {

    /**
     * Reads the questions from the resource described by descriptor and specific game content with gameId
     * @param gameId the volume id of the game
     * @param descriptor the descriptor of the resource
     */
    void read(String gameId, ResDescriptor descriptor);

    /**
     * @return the questions count of the level the reader reads
     */
    int questionsCount();

    /**
     * @param pos the index of the question
     * @return the question at the index location
     */
    QuestionData getQuestion(int pos);
}
