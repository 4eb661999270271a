/*
 * Finishes a matched pair's fade. When the animation ends, it asks the board to hide the given
 * cells, which repacks the rows or ends the board, and then drops the animator from the board's
 * runningAnimators list so it is no longer tracked.
 */
package app.game.pairs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideCellsListener extends AnimatorListenerAdapter {
    public final PairsBoard board;
    public final int[] cells;

    public HideCellsListener(PairsBoard board, int[] cells) {
        this.board = board;
        this.cells = cells;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.board.removeMatched(this.cells);
        if (this.board.runningAnimators.indexOf(animation) >= 0) {
            this.board.runningAnimators.remove(animation);
        }
    }
}
