/*
 * BoardListener that holds the GameActivity. PairsBoard casts its listener to this type to report
 * beforeContentCleared and contentCleared with the move count.
 */
package app.game.pairs;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.view.androidView.AndroidPairsQuestionView;

public class GameActivityCallback implements BoardListener {
    public final GameActivity activity;

    public GameActivityCallback(AndroidPairsQuestionView androidPairsQuestionView, GameActivity activity) {
        this.activity = activity;
    }

}
