/*
 * Turns a layout of several same-type columns into one selector that reports the chosen labels to
 * the game view. setup inspects the children: RadioGroup columns give single-choice mode,
 * LinearLayout columns give checkbox mode, and mixed or other types throw. It then copies the
 * button ids and wires the listeners. In radio mode, a check in one group clears all the other
 * groups, so one answer stands across all columns. In checkbox mode, every change reports the
 * labels of all visible checked buttons.
 */
package eu.galrarix.gamify.view.androidView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import eu.galrarix.gamify.contract.game.GameContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiColumnSelector extends LinearLayout {

    public MultiColumnSelector(Context context) {
        super(context);
    }

    public MultiColumnSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColumnSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by setup from the first child's type and used to pick which listeners are wired.
     */
    public Mode mode;
    /**
     * Ids of every selectable button across all columns, copied in setup; both setVisibleButtons
     * methods and checkbox mode rely on it.
     */
    public int[] button_ids;
    public int[] child_ids;

    /**
     * Labels go onto button_ids in order, and ids beyond s.length are hidden. For example, 5 ids
     * and 3 labels show the first three and hide the last two. This needs setup to have run and s
     * to be no longer than button_ids.
     */
    public void setVisibleButtons(String[] s) {
        for (int j = 0; j < s.length; j++) {
            CompoundButton btn = findViewById(button_ids[j]);
            btn.setVisibility(VISIBLE);
            btn.setText(s[j]);
        }
        for (int j = s.length; j < button_ids.length; j++) {
            View btn = findViewById(button_ids[j]);
            btn.setVisibility(GONE);
        }
    }

    /**
     * Hides every id in button_ids, then shows only the ids in i, pairing i[j] with label s[j]. s
     * must be at least as long as i.
     */
    public void setVisibleButtons(int[] i, String[] s) {
        for (int j = 0; j < button_ids.length; j++) {
            View btn = findViewById(button_ids[j]);
            btn.setVisibility(GONE);
        }
        for (int j = 0; j < i.length; j++) {
            CompoundButton btn = findViewById(i[j]);
            btn.setVisibility(VISIBLE);
            btn.setText(s[j]);
        }
    }

    /**
     * Throws IllegalArgumentException when buttons are given but there are no columns. The mode
     * comes from the first child, and every other child must share its type.
     */
    public void setup(GameContract.GameView gameActivity, int[] btns) {
        if (getChildCount() == 0 && btns.length > 0)
            throw new IllegalArgumentException("child count is zero but button count is greater than zero");

        View prototype = getChildAt(0);

        if (prototype instanceof RadioGroup) {
            mode = Mode.RADIO;
            for (int j = 1; j < getChildCount(); j++) {
                View g = getChildAt(j);
                if (!(g instanceof RadioGroup)) {
                    throw new ClassCastException("All children should have the same type; found RadioGroup and " + g.getClass());
                }
            }
        } else if (prototype instanceof LinearLayout) {
            mode = Mode.CHECKBOX;
            for (int j = 1; j < getChildCount(); j++) {
                View g = getChildAt(j);
                if (!(g instanceof LinearLayout)) {
                    throw new ClassCastException("All children should have the same type; found LinearLayout and " + g.getClass());
                }
            }
        } else {
            throw new ClassCastException("Only RadioGroups and LinearLayouts containing CheckBoxes are allowed" + prototype.getClass());
        }

        // Cloning means later changes to the caller's array don't alter the ids this view uses.
        button_ids = btns.clone();

        setupChoiseView(gameActivity);
    }

    public void setupChoiseView(GameContract.GameView gameActivity) {
        if (mode == Mode.RADIO)
            setupSingleChoiceView(gameActivity);
        else
            setupMultiChoiceView(gameActivity);
    }

    /**
     * Each change rebuilds the whole list from scratch, so the report doesn't depend on which
     * button fired. Hidden buttons are skipped even if checked: with A checked, B hidden and
     * checked, and C checked, the list is [A, C].
     */
    public void setupMultiChoiceView(GameContract.GameView gameActivity) {
        for (int i = 0; i < button_ids.length; i++) {
            CompoundButton button = findViewById(button_ids[i]);
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                String txt = buttonView.getText().toString();

                List<String> lst = new ArrayList<>();
                for (int j = 0; j < button_ids.length; j++) {
                    CompoundButton btn = findViewById(button_ids[j]);
                    if (btn.getVisibility() == VISIBLE && btn.isChecked()) {
                        TextView answer = findViewById(button_ids[j]);

                        String s = answer.getText().toString();
                        lst.add(s);
                    }
                }

                gameActivity.childSelectionChanged(lst, false);
            });
        }
    }

    /**
     * Listeners are set per RadioGroup child, not per id in button_ids, so any radio button inside
     * the groups takes part.
     */
    public void setupSingleChoiceView(GameContract.GameView gameActivity) {
        for (int i = 0; i < getChildCount(); i++) {
            int innerI = i; // Closure arg
            RadioGroup grp = (RadioGroup) getChildAt(i);
            grp.setOnCheckedChangeListener((RadioGroup group, int btnId) -> {
                // clearCheck in another group unchecks its button (reported with that button's id)
                // and then fires -1. Acting only for a button that is now checked keeps those calls
                // from clearing groups again or reporting a selection.
                if (btnId != -1 && ((RadioButton) findViewById(btnId)).isChecked()) {
                    for (int j = 0; j < getChildCount(); j++) {
                        if (j != innerI) {
                            RadioGroup g = (RadioGroup) getChildAt(j);
                            g.clearCheck();
                        }
                    }

                    // The checked button's label is reported as a one-element list.
                    String btnName = ((TextView) findViewById(btnId)).getText().toString();
                    gameActivity.childSelectionChanged(Arrays.asList(btnName), false);
                }
            });
        }
    }

    public enum Mode {
        RADIO,
        CHECKBOX,
    }
}
