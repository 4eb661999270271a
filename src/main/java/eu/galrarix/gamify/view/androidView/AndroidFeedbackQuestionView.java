/*
 * Shows the result of an answered step. It inflates the feedback layout, binds its views with
 * ButterKnife, fills each text view from the FeedbackQuestion (hiding empty ones) and sets the
 * rating bar to the star count. setupAnimations queues fade-ins and a text-colour change in a
 * timed sequence. The two-argument addAnimator derives each start delay from chunksCount, which
 * initAnimators resets. When the expected line starts fading in, the sound to play is chosen from
 * the rating.
 */
package eu.galrarix.gamify.view.androidView;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.contract.game.data.questions.FeedbackQuestion;
import eu.galrarix.gamify.utils.Utils;

import app.game.pairs.AnimationStartAdapter;

public class AndroidFeedbackQuestionView extends BaseAnimatedQuestionView {

    /**
     * Called when the animation it is attached to starts.
     */
    public interface AnimationStartedListener {
        void onAnimationStart();
    }

    @BindView(R.id.rating_bar) public RatingBar ratingBar;
    @BindView(R.id.title) public TextView titleView;
    @BindView(R.id.overall) public TextView overallView;
    @BindView(R.id.expected) public TextView expectedView;
    @BindView(R.id.received) public TextView receivedView;
    @BindView(R.id.wrong) public TextView wrongView;
    @BindView(R.id.missing) public TextView missingView;
    /**
     * Number of counted steps queued so far; it sets the start delay of the next animator.
     */
    public int chunksCount;
    public boolean isPositive;
    public boolean enableAds = false;

    public AndroidFeedbackQuestionView(@NonNull GameActivity gameActivity, FeedbackQuestion question) {
        super(gameActivity);

        View v = LayoutInflater.from(gameActivity).inflate(R.layout.feedback_view, null);
        addView(v);
        // Binding must follow addView, because the bindings look views up under this view.
        ButterKnife.bind(this);

        isPositive = question.isPositive();

        setText(titleView, question.getTitle());
        setText(overallView, question.getOverallFeedback());
        setText(expectedView, question.getExpected());
        setText(receivedView, question.getReceived());
        setText(wrongView, question.getWrongAnswer());
        setText(missingView, question.getMissingAnswer());

        ratingBar.setRating(question.stars());
    }

    @Override
    public void enableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With ads enabled a banner is added each time the view is attached, into the ad_wrapper
        // child; without, the wrapper is hidden.
        gamifyActivity.addBanner(findViewById(R.id.ad_wrapper), enableAds ? SDKsUtils.getBasicBannerID() : null);
    }

    @Override
    public void initAnimators() {
        // Clearing both the list and the counter lets a fresh setup start again from delay 0.
        animators.clear();
        this.chunksCount = 0;
    }

    // each counted step starts one second after the previous one
    public void addAnimator(ObjectAnimator animator, boolean atomicJump) {
        long phase;
        // Delays run 0, 500, 1500, 2500 ms as chunksCount goes 0, 1, 2, 3. An uncounted animator
        // takes the current delay without advancing it, so it starts together with the next
        // counted one.
        if (chunksCount == 0) {
            phase = 0;
        } else {
            phase = ((chunksCount - 1) * 1000) + 500;
        }
        animator.setStartDelay(phase);
        if (atomicJump) {
            chunksCount++;
        }
        addAnimator(animator);
    }

    public void setText(TextView view, String text) {
        int length = Utils.getSafeStringLength(text);
        // Null or empty text hides the view; it is then also skipped by visibility-filtered
        // animations.
        if (length <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }


    public void setupAlphaAnim(View view, boolean countStep, boolean visibilityBasedFilter) {
        setupAlphaAnim(view, countStep, visibilityBasedFilter, null);
    }

    public void setupAlphaAnim(View view, boolean countStep, boolean visibilityBasedFilter, final AnimationStartedListener listener) {
        if (visibilityBasedFilter) {
            if (view.getVisibility() != View.VISIBLE)
                return;
        }
        ObjectAnimator animator = new ObjectAnimator();
        // Alpha drops to 0 immediately, so the view stays invisible until its delayed fade begins.
        view.setAlpha(0.0f);
        animator.setTarget(view);
        animator.setPropertyName("alpha");
        animator.setFloatValues(0.0f, 1.0f);
        animator.setDuration(1000);
        if (listener != null) {
            animator.addListener(new AnimationStartAdapter(this, listener));
        }
        addAnimator(animator, countStep);
    }

    public void setupTextColorAnimator(TextView view, int to, boolean atomicJump, boolean visibilityBasedFilter) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(view);
        animator.setPropertyName("textColor");
        // The colour animates from the view's current text colour to the target, with
        // ArgbEvaluator blending the packed ARGB ints.
        animator.setIntValues(view.getCurrentTextColor(), to);
        animator.setEvaluator(evaluator);
        animator.setDuration(1000);
        addAnimator(animator, atomicJump);
    }

    @Override
    public void setupAnimations() {
        // With all views visible the delays are: title 0, expected 500, received 1500, missing and
        // wrong 2500, overall, rating bar and colour change 3500. Each hidden view is skipped and
        // does not advance the sequence.
        setupAlphaAnim(titleView, true, true);
        // The sound plays when the expected line starts to fade in: the star sound for a full
        // three-star rating and the no-stars sound otherwise.
        setupAlphaAnim(expectedView, true, true, () -> {
            float rating = ratingBar.getRating();
            gamifyActivity.getGamifyApplication().playSound(rating == 3f ? GamifyApplication.SOUND_STAR : GamifyApplication.SOUND_NOSTAR);
        });
        setupAlphaAnim(receivedView, true, true);
        setupAlphaAnim(missingView, false, true);
        setupAlphaAnim(wrongView, true, true);
        setupAlphaAnim(overallView, false, true);
        setupAlphaAnim(ratingBar, false, true);
        setupTextColorAnimator(expectedView, getResources().getColor(isPositive ? R.color.colorPositive : R.color.colorNegative, null), true, true);
    }
}
