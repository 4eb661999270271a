/*
 * Drives a counting label. On each animation frame the current integer value is shown as text, and
 * once that value reaches the target, the application's sounds are stopped.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

import eu.galrarix.gamify.ChapterFinishedActivity;

public class ScoreCounterUpdateListener
        implements ValueAnimator.AnimatorUpdateListener
{
    public final TextView label;
    public final int targetValue;
    public final ChapterFinishedActivity activity;

    public ScoreCounterUpdateListener(
            final ChapterFinishedActivity chapterActivity,
            final int targetVal,
            final TextView tv)
    {
        activity = chapterActivity;
        targetValue = targetVal;
        label = tv;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator)
    {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float animator
        // would throw ClassCastException.
        final int val = (Integer) animator.getAnimatedValue();

        // With a target of 250, a frame value of 240 only updates the label. A value of 250 also
        // stops sounds, as does any later frame at or above it.
        if (val >= targetValue) {
            activity.getGamifyApplication().stopAllSounds();
        }
        label.setText("" + val);
    }
}
