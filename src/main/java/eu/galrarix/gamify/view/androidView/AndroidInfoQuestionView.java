/*
 * Displays an info step as one text block. The info lines are joined with newlines into the
 * infoText view, which fades from 0.2 to full alpha over one second. On each attach a banner is
 * added to ad_wrapper when ads are enabled; otherwise the wrapper is hidden.
 */
package eu.galrarix.gamify.view.androidView;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import eu.galrarix.gamify.GamifyActivity;
import eu.galrarix.gamify.R;
import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.contract.game.data.questions.InfoQuestion;
import eu.galrarix.gamify.utils.Utils;

public class AndroidInfoQuestionView extends BaseAnimatedQuestionView {
    public boolean enableAds = false;

    public AndroidInfoQuestionView(@NonNull GamifyActivity activity, InfoQuestion question) {
        // Lines are joined with a newline between them and none at the end: ["a", "b"] becomes
        // "a\nb".
        this(activity, Utils.join(question.getInfo(), "\n"));
    }

    public AndroidInfoQuestionView(@NonNull GamifyActivity activity, String htmlStr) {
        super(activity);

        View v = LayoutInflater.from(activity).inflate(R.layout.info_view, null);
        TextView textView = v.findViewById(R.id.infoText);
        textView.setText(htmlStr);

        addView(v);
    }

    @Override
    public void enableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With ads enabled the banner is added on every attach, into this view's ad_wrapper child;
        // without, the wrapper is hidden.
        gamifyActivity.addBanner(findViewById(R.id.ad_wrapper), enableAds ? SDKsUtils.getBasicBannerID() : null);
    }

    @Override
    public void setupAnimations() {
        ObjectAnimator animator = new ObjectAnimator();
        // The text view is found under this view, which works because the inflated layout was
        // added in the constructor.
        View v = findViewById(R.id.infoText);
        v.setAlpha(0.2f);
        animator.setTarget(v);
        animator.setPropertyName("alpha");
        animator.setFloatValues(0.2f, 1.f);
        animator.setDuration(1000);
        addAnimator(animator);
    }
}
