/*
 * Runs a match-the-pairs board: two columns of entries, left and right, drawn as tappable cells
 * with one left and one right slot per row. The constructor copies the entries and any saved
 * per-cell states and visibility flags. buildCells must run next to inflate the rows and cells and
 * wire the tap handler, and rebuildRows packs the visible cells into the top rows. A tap selects
 * or deselects a cell, moves the selection within a column, or compares two cells across columns.
 * A match fades the pair out and then HideCellsListener calls removeMatched; a mismatch flashes
 * the pair and then ResetWrongListener clears the WRONG marks. cellStates, the visibility lists
 * and visibleCount are shared by all of these steps.
 */
package app.game.pairs;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.galrarix.gamify.R;
import eu.galrarix.gamify.contract.game.data.PairsEntry;

import java.util.ArrayList;
import java.util.List;

public class PairsBoard {

    public List<ViewGroup> rows;
    public List<View> leftCells;
    public List<View> rightCells;
    public List<PairsEntry> leftEntries;
    public List<PairsEntry> rightEntries;
    /**
     * One state per cell, indexed by cell tag (left entry i is 2i, right entry i is 2i+1), so its
     * size must equal leftEntries.size() + rightEntries.size().
     */
    public List<CellState> cellStates;
    /**
     * Per-entry flags; an entry turns false once its cell has been matched and taken out of the
     * layout.
     */
    public List<Boolean> leftVisible;
    public List<Boolean> rightVisible;
    public ViewGroup container;
    /**
     * Number of cells still shown across both columns; it bounds every slot scan below, and
     * reaching 0 ends the board.
     */
    public int visibleCount;
    public LayoutInflater inflater;

    /**
     * Cast to GameActivityCallback wherever it is used, so any other implementation would fail
     * that cast.
     */
    public BoardListener listener;

    /**
     * The single mismatch animation; a new mismatch or a new tap cancels the previous one before
     * anything else runs.
     */
    public ValueAnimator wrongAnimator = null;
    /**
     * Fade-out animators for matched pairs; HideCellsListener and cancelAnimator drop entries from
     * this list once they finish.
     */
    public List<ValueAnimator> runningAnimators = new ArrayList<>();

    /**
     * Counts cross-column comparisons only; selecting, deselecting or switching within a column
     * does not add to it.
     */
    public int moveCount;

    /**
     * Copies the given lists into new lists, so later edits leave the caller's lists alone. A null
     * state or visibility list means a fresh board, with every cell NONE and every entry visible.
     */
    public PairsBoard(ViewGroup parent, List<PairsEntry> left, List<PairsEntry> right, List<CellState> cellStates, List<Boolean> leftVisible, List<Boolean> rightVisible) {
        this.inflater = LayoutInflater.from(parent.getContext());

        this.container = parent;
        this.leftEntries = new ArrayList<>();
        this.rightEntries = new ArrayList<>();
        this.leftVisible = new ArrayList<>();
        this.rightVisible = new ArrayList<>();

        this.cellStates = new ArrayList<>();

        this.leftEntries.addAll(left);
        this.rightEntries.addAll(right);

        if (cellStates == null) {
            for (int i = 0; i < left.size() + right.size(); i++) {
                this.cellStates.add(CellState.NONE);
            }
        } else {
            this.cellStates.addAll(cellStates);
        }

        if (leftVisible == null) {
            for (int i = 0; i < left.size(); i++) {
                this.leftVisible.add(true);
            }
        } else {
            this.leftVisible.addAll(leftVisible);
        }

        if (rightVisible == null) {
            for (int i = 0; i < right.size(); i++) {
                this.rightVisible.add(true);
            }
        } else {
            this.rightVisible.addAll(rightVisible);
        }
        // For example, three left and three right entries with no saved flags give visibleCount 6,
        // and saved flags with one matched pair give 4.
        this.visibleCount = 0;
        for (boolean b:this.leftVisible) {
            if (b) {
                this.visibleCount +=1;
            }
        }
        for (boolean b:this.rightVisible) {
            if (b) {
                this.visibleCount +=1;
            }
        }

        this.moveCount = 0;
    }

    /**
     * Must run after the constructor and before rebuildRows, refreshCellBackgrounds or any tap,
     * since those read the rows and cell lists created here. Cells are only inflated here;
     * rebuildRows is what places them into slots.
     */
    public void buildCells() {
        this.leftCells = new ArrayList<>();
        this.rightCells = new ArrayList<>();
        this.rows = new ArrayList<>();

        // Creates one row per left entry, each holding a left and a right slot; at least one left
        // entry is needed, because rows.get(0) below reads the first row.
        for (int i = 0; i < this.leftEntries.size(); i++) {
            LinearLayout rowView = (LinearLayout) this.inflater.inflate(R.layout.grid_line, null, false);
            this.rows.add(rowView);
            this.container.addView(rowView);
        }

        ViewGroup firstRow = this.rows.get(0);
        ViewGroup left = firstRow.findViewById(R.id.left);
        for (int i = 0; i < this.leftEntries.size(); i++) {
            // Inflated against the first row's left slot only to get layout parameters;
            // attachToRoot is false, so the cell is not added there.
            LinearLayout cell = (LinearLayout) this.inflater.inflate(R.layout.grid_cell, left, false);
            this.leftCells.add(cell);
            // Cell tags: even values are left cells, odd values right cells; tag / 2 is the entry index.
            cell.setTag(i*2);
            TextView cv = cell.findViewById(R.id.text);
            cv.setText(this.leftEntries.get(i).displayName());
        }

        for (int i = 0; i < this.rightEntries.size(); i++) {
            LinearLayout cell = (LinearLayout) this.inflater.inflate(R.layout.grid_cell, left, false);
            this.rightCells.add(cell);
            cell.setTag(i*2+1);
            TextView cv = cell.findViewById(R.id.text);
            cv.setText(this.rightEntries.get(i).displayName());
        }

        // Walks tags 0 to total-1; even tags map to leftCells[tag/2] and odd tags to
        // rightCells[tag/2], so tag 5, for example, is rightCells[2].
        for (int cell = 0; cell < this.getTotalCellCount(); cell++) {
            View c = null;
            if (cell%2 == 0) {
                c = this.leftCells.get(cell/2);
            } else {
                c = this.rightCells.get(cell/2);
            }
            c.setOnClickListener((v) -> {
                // The view's tag, not the loop variable, identifies the cell, so the handler keeps
                // working wherever rebuildRows moves the view.
                int index = (int) v.getTag();

                List<Boolean> listInQuestion = this.leftVisible;
                if (index%2 == 1) {
                    listInQuestion = this.rightVisible;
                }

                // Taps on hidden cells, or on matched cells that are still fading, are ignored.
                if (!listInQuestion.get(index/2) || this.cellStates.get(index) == CellState.REMOVE) {
                    return;
                }
                // Ending a running mismatch flash makes ValueAnimator call onAnimationEnd, so
                // ResetWrongListener runs before the listeners are detached; resetWrongCells then
                // clears any WRONG marks still left, so the new tap starts from a clean board.
                this.cancelAnimator(this.wrongAnimator);
                this.resetWrongCells();
                // At most one cell is SEL at a time, so the first one found is the selection; -1
                // means nothing is selected.
                int selectedCellIndex = -1;
                for (int i = 0; i < this.getTotalCellCount(); i++) {
                    if (this.cellStates.get(i) == CellState.SEL) {
                        selectedCellIndex = i;
                        break;
                    }
                }
                if (selectedCellIndex == -1) {
                    this.cellStates.set(index, CellState.SEL);
                    this.refreshCellBackgrounds();
                } else if (selectedCellIndex == index) {
                    this.cellStates.set(index, CellState.NONE);
                    this.refreshCellBackgrounds();
                } else if (this.getEntries(index) == this.getEntries(selectedCellIndex)) {
                    int[] selectionChanged = new int[]{index, selectedCellIndex};
                    CellState[] cellStates = new CellState[]{CellState.SEL, CellState.NONE};
                    for (int i = 0; i < selectionChanged.length; i++) {
                        this.cellStates.set(selectionChanged[i], cellStates[i]);
                    }
                    this.refreshCellBackgrounds();
                } else {
                    // The cells are in different columns, so their entries are compared and the
                    // move is counted; for example, left tag 2 against right tag 5 compares
                    // leftEntries[1] with rightEntries[2].
                    PairsEntry clicked = this.getEntries(index).get(index/2);
                    PairsEntry selected = this.getEntries(selectedCellIndex).get(selectedCellIndex/2);
                    this.moveCount += 1;
                    if (clicked.isMatching(selected)) {
                        int[] selectionChanged = new int[]{index, selectedCellIndex};
                        CellState[] cellStates = new CellState[]{CellState.REMOVE, CellState.REMOVE};
                        for (int i = 0; i < selectionChanged.length; i++) {
                            this.cellStates.set(selectionChanged[i], cellStates[i]);
                        }
                        this.refreshCellBackgrounds();
                        this.flashCells(false, selectionChanged);

                        // Counts every cell now marked REMOVE, including pairs from earlier
                        // matches that are still fading.
                        int totalRemoved = 0;
                        for (int i = 0; i < this.cellStates.size() ; i++) {
                            if (this.cellStates.get(i) == CellState.REMOVE) {
                                totalRemoved += 1;
                            }
                        }
                        // Once every visible cell is marked REMOVE, the board is about to empty.
                        // The activity is told, with the move count, before the last fade
                        // finishes; contentCleared follows later from removeMatched.
                        if (this.visibleCount == totalRemoved) {
                            ((GameActivityCallback)this.listener).activity.beforeContentCleared(String.valueOf(this.moveCount));
                        }
                    } else {
                        // Both cells are marked WRONG and flashed, and neither stays selected, so
                        // the next tap starts a new pair.
                        int[] selectionChanged = new int[]{index, selectedCellIndex};
                        CellState[] cellStates = new CellState[]{CellState.WRONG, CellState.WRONG};
                        for (int i = 0; i < selectionChanged.length; i++) {
                            this.cellStates.set(selectionChanged[i], cellStates[i]);
                        }
                        this.refreshCellBackgrounds();
                        this.flashCells(true, selectionChanged);
                    }
                }
            });
        }
    }

    /**
     * Picks the column list by tag parity: even tags give leftEntries and odd tags give
     * rightEntries.
     */
    public List<PairsEntry> getEntries(int index) {
        List<PairsEntry> pairsEntries = this.leftEntries;
        if (index%2 == 1) {
            pairsEntries = this.rightEntries;
        }
        return pairsEntries;
    }

    public int getTotalCellCount() {
        return this.leftEntries.size() + this.rightEntries.size();
    }

    /**
     * Returns the slot containers for the first visibleCount positions in row order: position 0 is
     * row 0 left, 1 is row 0 right, 2 is row 1 left, and so on. For example, visibleCount 4 gives
     * the four slots of rows 0 and 1.
     */
    public List<View> getCellSlots() {
        List<View> slots = new ArrayList<>();
        for (int cell = 0; cell < this.visibleCount; cell++) {
            slots.add(this.rows.get(cell / 2).findViewById(cell % 2 == 0 ? R.id.left : R.id.right));
        }
        return slots;
    }

    /**
     * Called when a match fade ends. Only cells still in REMOVE are hidden, and each hidden cell
     * goes back to NONE and is marked invisible, so a cell is never counted twice.
     */
    public void removeMatched(int[] index) {
        int deleted = 0;
        for (int i = index.length - 1; i >= 0; i--) {
            if (this.cellStates.get(index[i]) == CellState.REMOVE) {
                List<Boolean> listInQuestion = this.leftVisible;
                if (index[i]%2 == 1) {
                    listInQuestion = this.rightVisible;
                }
                listInQuestion.set(index[i]/2, false);
                this.cellStates.set(index[i], CellState.NONE);
                deleted += 1;
            }
        }

        // For example, visibleCount 6 minus one matched pair gives 4, and the rows are repacked;
        // reaching 0 reports contentCleared with the move count instead.
        this.visibleCount -= deleted;
        if (this.visibleCount == 0) {
            if (this.listener != null) {
                ((GameActivityCallback)this.listener).activity.contentCleared(String.valueOf(this.moveCount));
            }
        } else {
            this.rebuildRows();
        }
    }

    /**
     * Empties every slot, then packs the visible left cells into the left slots of rows 0, 1, ...
     * in entry order, and does the same for the right cells, so gaps left by removed pairs close
     * up. For example, left entries 0 to 2 with entry 1 hidden put entry 0 in row 0 and entry 2 in
     * row 1.
     */
    public void rebuildRows() {
        for (int r = 0; r < this.leftEntries.size(); r++) {
            ((ViewGroup) this.rows.get(r).findViewById(R.id.left)).removeAllViews();
            ((ViewGroup) this.rows.get(r).findViewById(R.id.right)).removeAllViews();
        }

        int lastLine = 0;
        for (int cell = 0; cell < this.leftEntries.size(); cell++) {
            ViewGroup line = this.rows.get(lastLine).findViewById(R.id.left);
            if (this.leftVisible.get(cell)) {
                line.addView(this.leftCells.get(cell));
                lastLine += 1;
            }
        }
        lastLine = 0;
        for (int cell = 0; cell < this.rightEntries.size(); cell++) {
            ViewGroup line = this.rows.get(lastLine).findViewById(R.id.right);
            if (this.rightVisible.get(cell)) {
                line.addView(this.rightCells.get(cell));
                lastLine += 1;
            }
        }
        // Backgrounds are redrawn after repacking, since refreshCellBackgrounds reads each cell
        // through its row position.
        this.refreshCellBackgrounds();
    }

    /**
     * Starts a 2000 ms linear animation on the cells whose tags are in index. With error true, the
     * background colour runs from colorCellWrong to colorCell, the animator is kept in
     * wrongAnimator, and ResetWrongListener clears the WRONG states at the end. With error false,
     * the background alpha runs from 255 to 0, the animator is tracked in runningAnimators, and
     * HideCellsListener removes the pair at the end.
     */
    public void flashCells(boolean error, int[] index) {
        final ValueAnimator animator;
        if (error) {
            // Ends any previous flash first, so two colour animations never write to the same
            // cells at once.
            this.cancelAnimator(this.wrongAnimator);

            this.wrongAnimator = ValueAnimator.ofArgb(
                    this.container.getResources().getColor(R.color.colorCellWrong, null),
                    this.container.getResources().getColor(R.color.colorCell, null));
            this.wrongAnimator.setInterpolator(new LinearInterpolator());
            this.wrongAnimator.setStartDelay(0);
            this.wrongAnimator.setDuration(2000);
            this.wrongAnimator.setRepeatCount(0);
            animator = this.wrongAnimator;
        } else {
            animator = ValueAnimator.ofInt(255, 0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(0);
            animator.setDuration(2000);
            animator.setRepeatCount(0);
            this.runningAnimators.add(animator);
        }

        if (error) {
            animator.addUpdateListener(animation -> {
                // Cells can change slots when the rows are rebuilt, so each frame finds its target
                // by scanning the visible slots for the matching tag instead of holding a view
                // reference.
                for (int i : index) {
                    for (int cell = 0; cell < this.visibleCount; cell++) {
                        View line = this.rows.get(cell / 2).findViewById(cell % 2 == 0 ? R.id.left : R.id.right);
                        View c = line.findViewById(R.id.cell);
                        if ((int) c.getTag() == i) {
                            ((GradientDrawable) c.getBackground()).setColor((int) animation.getAnimatedValue());
                            break;
                        }
                    }
                }
            });
            animator.addListener(new ResetWrongListener(this));
        } else {
            animator.addUpdateListener(animation -> {
                // Same tag scan as the mismatch flash, because a fading pair's neighbours can be
                // repacked by another pair's removal while this animation runs.
                for (int i : index) {
                    for (int cell = 0; cell < this.visibleCount; cell++) {
                        View line = this.rows.get(cell / 2).findViewById(cell % 2 == 0 ? R.id.left : R.id.right);
                        View c = line.findViewById(R.id.cell);
                        if ((int) c.getTag() == i) {
                            ((GradientDrawable) c.getBackground()).setAlpha((int) animation.getAnimatedValue());
                            break;
                        }
                    }
                }
            });
            animator.addListener(new HideCellsListener(this, index));
        }
        animator.start();
    }

    /**
     * Sets each shown cell's background from its state. It walks visibleCount/2 rows and reads
     * both slots of each, so it expects the visible cells to fill whole rows; for example,
     * visibleCount 6 covers rows 0 to 2.
     */
    public void refreshCellBackgrounds() {
        for (int cell = 0; cell < this.visibleCount/2; cell++) {
            ViewGroup line = this.rows.get(cell);

            View lcell = line.findViewById(R.id.left).findViewById(R.id.cell);
            int cellIndex = (int) lcell.getTag();
            Drawable background = null;
            switch (this.cellStates.get(cellIndex)) {
                case NONE:
                    background = this.container.getResources().getDrawable(R.drawable.cell_gradient, null);
                    break;
                case SEL:
                    background = this.container.getResources().getDrawable(R.drawable.cell_sel_gradient, null);
                    break;
                // REMOVE shares the selected look, so a matched pair stays highlighted while it
                // fades.
                case REMOVE:
                    background = this.container.getResources().getDrawable(R.drawable.cell_sel_gradient, null);
                    break;
                // The only case left here is WRONG.
                default:
                    background = this.container.getResources().getDrawable(R.drawable.cell_wrong_gradient, null);
                    break;
            }
            lcell.setBackground(background);

            View rcell = line.findViewById(R.id.right).findViewById(R.id.cell);
            cellIndex = (int) rcell.getTag();
            background = null;
            switch (this.cellStates.get(cellIndex)) {
                case NONE:
                    background = this.container.getResources().getDrawable(R.drawable.cell_gradient, null);
                    break;
                case SEL:
                    background = this.container.getResources().getDrawable(R.drawable.cell_sel_gradient, null);
                    break;
                case REMOVE:
                    background = this.container.getResources().getDrawable(R.drawable.cell_sel_gradient, null);
                    break;
                default:
                    background = this.container.getResources().getDrawable(R.drawable.cell_wrong_gradient, null);
                    break;
            }
            rcell.setBackground(background);
        }
    }

    /**
     * Turns every WRONG cell back to NONE and redraws; calling it when no cell is WRONG changes
     * nothing.
     */
    public void resetWrongCells() {
        for (int i = 0; i < this.getTotalCellCount(); i++) {
            if (this.cellStates.get(i) == CellState.WRONG) {
                this.cellStates.set(i, CellState.NONE);
                this.refreshCellBackgrounds();
            }
        }
    }

    /**
     * A null animator is ignored. A started animator is ended, which jumps to its end value and
     * fires onAnimationEnd, before its listeners are detached; it is then dropped from
     * runningAnimators if it is there.
     */
    public void cancelAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }

        if (animator.isStarted()) {
            animator.end();
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        if (this.runningAnimators.indexOf(animator) >= 0) {
            this.runningAnimators.remove(animator);
        }
    }
}
