/*
 * When a mismatch flash ends, whether it runs out or cancelAnimator ends it early, turns every
 * WRONG cell on the board back to NONE and redraws.
 */
package app.game.pairs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ResetWrongListener extends AnimatorListenerAdapter {
    public final PairsBoard board;

    public ResetWrongListener(PairsBoard board) {
        this.board = board;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.board.resetWrongCells();
    }
}
