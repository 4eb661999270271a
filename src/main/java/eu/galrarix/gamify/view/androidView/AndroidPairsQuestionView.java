/*
 * Shows a pairs board, built from the question's left and right lists, inside an inflated layout.
 * A GameActivityCallback links the board to the activity, and that link is dropped when the view
 * leaves the window. On each attach, the base class gathers one fly-in animator per cell slot and
 * starts them all. Even-index cells fly in from the left and odd ones from the right, each
 * overshooting slightly before settling at its place.
 */
package eu.galrarix.gamify.view.androidView;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.contract.game.data.questions.PairsQuestion;

import app.game.pairs.GameActivityCallback;
import app.game.pairs.PairsBoard;

public class AndroidPairsQuestionView extends BaseAnimatedQuestionView {

    public PairsBoard pairsBoard;
    public GameActivity gameActivity;
    public String title;

    public AndroidPairsQuestionView(@NonNull GameActivity gameActivity, PairsQuestion questionContract) {
        super(gameActivity);
        this.gameActivity = gameActivity;

        title = questionContract.getTitle();

        LayoutInflater infl = LayoutInflater.from(gameActivity);
        // Inflating against this view with attachToRoot false resolves the root's layout params
        // for a FrameLayout without attaching it; it is added explicitly next.
        View rootLayout = infl.inflate(R.layout.pairs_view, this, false);

        addView(rootLayout);

        initPairsBoard(questionContract);

        // The listener is set even when initPairsBoard returned early on an empty board.
        pairsBoard.listener = new GameActivityCallback(this, gameActivity);
    }

    /**
     * findViewById(R.id.root) works only after the inflated layout was added. The board object is
     * always created, but cells, rows and backgrounds are built only when visibleCount is
     * non-zero.
     */
    public void initPairsBoard(PairsQuestion questionContract) {
        LinearLayout root = findViewById(R.id.root);

        pairsBoard = new PairsBoard(root, questionContract.getLeft(), questionContract.getRight(), null, null, null);

        boolean allEmpty = pairsBoard.visibleCount == 0;
        if (allEmpty) {
            return;
        }

        pairsBoard.buildCells();
        pairsBoard.rebuildRows();
        pairsBoard.refreshCellBackgrounds();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the listener after detaching means board events no longer reach the activity
        // through this view.
        pairsBoard.listener = null;
    }

    @Override
    public void setupAnimations() {
        // The array is sized to the slot list so toArray fills it in place, in the list's order.
        View[] cellArray = new View[pairsBoard.getCellSlots().size()];
        View[] cellsArray = pairsBoard.getCellSlots().toArray(cellArray);

        setupCellsAnimators(cellsArray);
    }

    public void setupCellsAnimators(View[] cells) {
        final int DURATION_STAGGER = 100;
        final int FLY_H_OVERSHOOT = 20;
        final int BASE_DURATION = 2000;

        DisplayMetrics dm = new DisplayMetrics();
        gameActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int totalWidth = dm.widthPixels;

        // Example with a 1080 px wide display: cell 0 has direction -1 and moves from -540 to 20
        // to 0 over 2000 ms. Cell 3 moves from 540 to -20 to 0 over 2300 ms.
        for (int cellIdx = 0; cellIdx < cells.length; cellIdx++) {
            int direction = (cellIdx % 2 == 0) ? -1 : 1;
            // direction * totalWidth / 2 is computed in int before conversion, so odd widths round
            // toward zero, e.g. -1081 / 2 gives -540.
            float startPos = direction * totalWidth / 2;
            float flyInPos = direction * -FLY_H_OVERSHOOT;
            float endPos = 0.0f;


            ObjectAnimator fly = ObjectAnimator.ofFloat(cells[cellIdx], View.TRANSLATION_X, startPos, flyInPos, endPos);
            fly.setDuration(DURATION_STAGGER * cellIdx + BASE_DURATION);
            fly.setRepeatCount(0);

            addAnimator(fly);
        }
    }
}
