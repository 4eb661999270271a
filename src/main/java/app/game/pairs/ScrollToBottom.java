/*
 * Runnable that scrolls the held ScrollView to its bottom edge through fullScroll(FOCUS_DOWN) each
 * time it is run.
 */
package app.game.pairs;

import android.view.View;
import android.widget.ScrollView;

import eu.galrarix.gamify.view.androidView.AndroidChoiceQuestionView;

public class ScrollToBottom implements Runnable {
    public final ScrollView sv;

    public ScrollToBottom(AndroidChoiceQuestionView androidChoiceQuestionView, ScrollView sv) {
        this.sv = sv;
    }

    @Override
    public void run() {
        this.sv.fullScroll(View.FOCUS_DOWN);
    }
}
