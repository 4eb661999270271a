/*
 * Describes a pairs question with a title and left and right entry lists. It redeclares
 * getVisualType, showNextButton and allowEmptyAnswer without defaults, so implementers must supply
 * them.
 */
package eu.galrarix.gamify.contract.game.data.questions;

import eu.galrarix.gamify.contract.game.data.PairsEntry;

import java.util.List;

public interface PairsQuestion extends Questions.Question
{
    String getTitle();
    List<PairsEntry> getLeft();
    List<PairsEntry> getRight();

    @Override
    VisualType getVisualType();

    @Override
    boolean showNextButton();

    @Override
    boolean allowEmptyAnswer();
}
