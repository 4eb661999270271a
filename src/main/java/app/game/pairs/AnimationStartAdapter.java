/*
 * Adapts the Android animator start event to an
 * AndroidFeedbackQuestionView.AnimationStartedListener. Each time the attached animator starts, it
 * runs the default adapter handling first and then calls the stored callback.
 */
package app.game.pairs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eu.galrarix.gamify.view.androidView.AndroidFeedbackQuestionView;

public class AnimationStartAdapter extends AnimatorListenerAdapter {
    public final AndroidFeedbackQuestionView.AnimationStartedListener cb;

    public AnimationStartAdapter(AndroidFeedbackQuestionView androidFeedbackQuestionView, AndroidFeedbackQuestionView.AnimationStartedListener cb) {
        this.cb = cb;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.cb.onAnimationStart();
    }
}
