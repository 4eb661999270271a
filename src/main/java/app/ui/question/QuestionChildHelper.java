/*
 * Static hook that takes a question child and a flag and leaves both untouched.
 */
package app.ui.question;

import eu.galrarix.gamify.contract.game.data.IQuestionChild;

public final class QuestionChildHelper
{
    public static void applyChildFlag(
            final IQuestionChild iqc,
            final boolean val)
    {
        // intentionally does nothing
    }
}
