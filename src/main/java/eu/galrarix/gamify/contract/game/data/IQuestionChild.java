package eu.galrarix.gamify.contract.game.data;

/**
 * Element built for a question by IQuestionChildFactory.
 */
public interface IQuestionChild
{
    // set true to enable ads, false to disable ads
    void enableAds(boolean ads);
}
