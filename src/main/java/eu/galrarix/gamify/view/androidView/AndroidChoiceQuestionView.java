/*
 * Builds the screen for a choice question. It inflates a multi- or single-choice layout, shows the
 * question text as a title (hidden when empty), fills up to six answer buttons through a
 * MultiColumnSelector, and schedules a scroll to the bottom after three seconds. setupAnimations
 * queues a fade-in for a visible title and a horizontal slide for every answer slot into the base
 * class's animator list, each slot running a little longer than the one before.
 */
package eu.galrarix.gamify.view.androidView;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.contract.game.data.questions.ChoiceQuestion;
import eu.galrarix.gamify.utils.Utils;

import app.game.pairs.ScrollToBottom;

public class AndroidChoiceQuestionView extends BaseAnimatedQuestionView {
    /**
     * Slot i runs HORIZONTAL_ANIM_BASE_DURATION + i * HORIZONTAL_ANIM_EXTRA_DURATION ms: slot 0
     * takes 2500 ms, slot 5 takes 3250 ms.
     */
    public static final int HORIZONTAL_ANIM_EXTRA_DURATION = 150;
    public static final int HORIZONTAL_ANIM_BASE_DURATION = 2500;
    /**
     * Answer slots in display and animation order; at most six choices have a slot.
     */
    public final int[] ids = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5, R.id.answer6};
    public GameActivity gameActivity;
    public TextView titleView;

    public AndroidChoiceQuestionView(final GameActivity gameActivity, ChoiceQuestion question) {
        super(gameActivity);
        this.gameActivity = gameActivity;
        View v = LayoutInflater.from(gameActivity).inflate(question.isMultiAnswer() ?
                R.layout.multi_choice_view : R.layout.single_choice_view, null);
        ScrollView scrollView = v.findViewById(R.id.scroll);
        scrollView.postDelayed(new ScrollToBottom(this, scrollView), 3000);

        titleView = v.findViewById(R.id.title);
        int length = Utils.getSafeStringLength(question.getQuestion());
        if (length <= 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(question.getQuestion());
            titleView.setVisibility(View.VISIBLE);
        }
        MultiColumnSelector multiColumnSelector = v.findViewById(R.id.selector);
        setupChoiceView(multiColumnSelector, gameActivity, question);
        addView(v);
    }

    public float[] getHorizontalAnimValues(int width) {
        // The slide starts a quarter width to the right, overshoots left by a twentieth, and
        // settles at 0. With integer division, width 1080 gives 270, -54, 0.
        return new float[]{width / 4, -width / 20, 0};
    }

    public void setupAlphaAnim(View view) {
        // Only visible views get a fade. The alpha is lowered to 0.2 at once so the view starts
        // dim before the animation runs.
        if (view.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = new ObjectAnimator();
            view.setAlpha(0.2f);
            animator.setTarget(view);
            animator.setPropertyName("alpha");
            animator.setFloatValues(0.2f, 1.f);
            animator.setDuration(1000);
            addAnimator(animator);
        }
    }

    @Override
    public void setupAnimations() {
        setupAlphaAnim(titleView);

        setupOptionsAnimators(ids);
    }

    public void setupChoiceView(MultiColumnSelector selector, GameActivity gameActivity, ChoiceQuestion question) {
        selector.setup(gameActivity, ids);
        // The array is sized to the choice list, so toArray fills it in place in the same order.
        String[] choices = new String[question.getChoices().size()];
        selector.setVisibleButtons(question.getChoices().toArray(choices));
    }

    public void setupOptionsAnimators(int[] options) {
        ObjectAnimator animator;
        View view;
        float[] animValues;
        DisplayMetrics display = new DisplayMetrics();
        // Offsets are based on the full width of the default display, not on this view's width.
        gameActivity.getWindowManager().getDefaultDisplay().getMetrics(display);
        animValues = getHorizontalAnimValues(display.widthPixels);

        for(int i = 0; i < options.length; ++i) {
            // Every slot id is looked up and animated whether or not the selector shows a button
            // in it.
            view = findViewById(options[i]);
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, animValues);
            animator.setDuration(HORIZONTAL_ANIM_BASE_DURATION + i * HORIZONTAL_ANIM_EXTRA_DURATION);
            animator.setRepeatCount(0);
            addAnimator(animator);
        }
    }

}
