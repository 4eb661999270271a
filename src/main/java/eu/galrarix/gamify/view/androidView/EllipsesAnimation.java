/*
 * Cycles a TextView through dot strings on a timer. setupAnimation(true) schedules an EllipsesTask
 * holding this object every 500 ms on a new Timer. onAnimationUpdate posts to the UI thread, which
 * advances animationStep and shows the next string.
 */
package eu.galrarix.gamify.view.androidView;

import android.app.Activity;
import android.widget.TextView;

import app.game.pairs.EllipsesTask;

import java.util.Timer;

public class EllipsesAnimation {
    public Activity hostActivity;
    public Timer timer;
    public int animationStep = 0;
    public String[] textSteps = { "...", "", ".", ".." };
    public TextView animateTextView;

    public EllipsesAnimation(Activity activity, TextView textView) {
        hostActivity = activity;
        animateTextView = textView;
    }

    public void onAnimationUpdate() {
        hostActivity.runOnUiThread(() -> {
            animationStep++;
            // The step wraps to 0 after the last string, so from the initial 0 the first text
            // shown is the one at index 1.
            if (animationStep == textSteps.length) {
                animationStep = 0;
            }
            animateTextView.setText(textSteps[animationStep]);
        });
    }

    /**
     * Passing false cancels the timer created by an earlier call with true, and so must follow
     * one.
     */
    public void setupAnimation(boolean on) {
        if (on) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new EllipsesTask(this), 0, 500);
        } else
            timer.cancel();
    }
}
