package app.game.data;

import eu.galrarix.gamify.contract.game.data.questions.Questions;

import java.util.List;

/**
 * Container class which holds the user's answers in a game.
 *
 */
public final class AnswerList implements Questions.AnswerBundle {
    /**
     * Keeps the caller's list itself, so later changes to it show through getAnswers.
     */
    private final List answers;

    public AnswerList(final List answers) {
        this.answers = answers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List getAnswers() {
        return this.answers;
    }
}
