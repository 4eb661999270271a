/*
 * Base for question views that play property animators. Subclasses register ObjectAnimators
 * through addAnimator inside setupAnimations. Each attach to a window clears the list, rebuilds it
 * and starts every animator. Detaching stops all of the application's sounds, while animators are
 * cancelled only through stopAnimations.
 */
package eu.galrarix.gamify.view.androidView;

import android.animation.ObjectAnimator;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import eu.galrarix.gamify.GamifyActivity;
import eu.galrarix.gamify.contract.game.data.IQuestionChild;

import app.ui.question.QuestionChildHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimatedQuestionView extends FrameLayout implements IQuestionChild {
    public List<ObjectAnimator> animators = new ArrayList<>();
    public GamifyActivity gamifyActivity;

    public BaseAnimatedQuestionView(@NonNull GamifyActivity gamifyActivity) {
        super(gamifyActivity);
        this.gamifyActivity = gamifyActivity;
    }

    public void addAnimator(ObjectAnimator animator) {
        animators.add(animator);
    }

    @CallSuper
    public void initAnimators() {
        animators.clear();
    }

    /**
     * Clearing before setupAnimations keeps a reattached view from piling up a second copy of each
     * animator.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        initAnimators();
        setupAnimations();
        startAnimations();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        gamifyActivity.getGamifyApplication().stopAllSounds();
    }

    public abstract void setupAnimations();

    public void startAnimations() {
        for (ObjectAnimator animator : animators) {
            animator.start();
        }
    }

    /**
     * Listeners are removed before cancel, because cancel would otherwise deliver cancel and end
     * callbacks to them.
     */
    public void stopAnimations() {
        for (ObjectAnimator animator : animators) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    public void enableAds(boolean enable) {
        QuestionChildHelper.applyChildFlag(this, enable);
    }
}
