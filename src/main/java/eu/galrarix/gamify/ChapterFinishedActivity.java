/*
 * Shows the result of a finished chapter from intent extras: the score, the previous best, the
 * chapter's line drawn from the before stats, and an animated total-points counter. A Facebook
 * share button appears only for a positive score that at least ties the previous best. A beaten
 * record starts a scale animation whose listener receives the after stats. Facebook results are
 * forwarded to the callbackManager set up for that button.
 */
package eu.galrarix.gamify;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareButton;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.android.wrappers.VolumeLineDataWrapper;
import eu.galrarix.gamify.view.androidView.VolumeLineData;
import eu.galrarix.gamify.view.androidView.VolumeLineLoader;

import app.ui.ChapterButtonAnimatorListener;
import app.ui.ScoreCounterUpdateListener;

public class ChapterFinishedActivity extends GamifyActivity {

    /**
     * Intent extra keys; BEFORE and AFTER must hold VolumeLineDataWrapper parcelables, since
     * onCreate unwraps both without a null check.
     */
    public final static String BEFORE = "before";
    public final static String AFTER = "after";
    public final static String SCORE = "score";
    public final static String OLD_TOTAL_SCORE = "old_total_score";

    /**
     * Assigned only when the share button is shown.
     */
    public CallbackManager callbackManager;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.points)
    public TextView totalPoints;

    @BindView(R.id.pointsValue)
    public TextView totalValue;

    @BindView(R.id.old_best)
    public TextView oldBest;

    @OnClick(R.id.next_button)
    public void onClick(View v) {
        Intent intent = new Intent();
        // Reports RESULT_CANCELED with an empty intent.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_finished);

        init(null, R.id.ad_wrapper, SDKsUtils.getBasicBannerID());
        VolumeLineData beforeStats = ((VolumeLineDataWrapper)getIntent().getParcelableExtra(BEFORE)).getContent();
        VolumeLineData afterStats = ((VolumeLineDataWrapper)getIntent().getParcelableExtra(AFTER)).getContent();
        int score = getIntent().getIntExtra(SCORE, 0);
        int oldTotalPoints = getIntent().getIntExtra(OLD_TOTAL_SCORE, 0);
        // Only the first chapter in the before stats supplies the record and the name.
        int oldBestScore = beforeStats.chapterRecord[0];
        String chapterName = beforeStats.names[0];

        String title = getString(R.string.your_score).replace("$XX", "" + score);

        //here draw the same chapter line as reference
        VolumeLineLoader loader = new VolumeLineLoader(this, null);
        ViewGroup wrapper = findViewById(R.id.wrapper);
        ViewGroup chapterLine = loader.loadSingleChapterLine(beforeStats, wrapper);
        wrapper.addView(chapterLine);

        title += "\n";

        // With an old best of 0 or less, the comparison line is skipped and the old best view is
        // hidden with GONE.
        if (oldBestScore > 0) {
            // A score equal to the old best already picks the second message.
            title += (score >= oldBestScore)? getString(R.string.your_bets_score2) : getString(R.string.your_bets_score1);

            oldBest.setVisibility(View.VISIBLE);
            oldBest.setText(getString(R.string.xx_stars).replace("$XX", "" + oldBestScore));
        } else {
            oldBest.setVisibility(View.GONE);
        }

        content.setText(title);

        String fbShare = getString(R.string.fb_your_score).replace("$XX", chapterName).replace("$YY", "" + score);

        ShareButton btn = findViewById(R.id.facebook_share);
        // Ties can be shared, for example score 3 against an old best of 3; INVISIBLE keeps the
        // button's space in the layout.
        if (score > 0 && score >= oldBestScore) {
            btn.setVisibility(View.VISIBLE);
            callbackManager = SDKsUtils.fbShareSetup(this, btn, fbShare);
        } else {
            btn.setVisibility(View.INVISIBLE);
        }

        totalPoints.setText(getString(R.string.total_points) + " ");

        // Strictly greater here, so a tie shows the share button but no icon animation.
        if (score > oldBestScore) {
            startIconAnimation(chapterLine, loader, afterStats);
        }
        startValueAnimation(totalValue, oldTotalPoints, oldTotalPoints + score);
    }

    public void startIconAnimation(ViewGroup lineWrapper, VolumeLineLoader loader, VolumeLineData afterStats) {
        final float initialScale = 1f;
        final float finalScale = 0.5f;

        //scale down; the listener takes over with the reverse scale values
        final ObjectAnimator anim = ObjectAnimator.ofFloat(lineWrapper, View.SCALE_X, initialScale, finalScale);
        // The shrink runs for 1000 ms after a 1000 ms delay.
        anim.setDuration(1000);
        anim.setRepeatCount(0);
        anim.addListener(new ChapterButtonAnimatorListener(this, loader, lineWrapper, afterStats, new float[] {finalScale, initialScale}));

        int timeOffset = 1000;
        anim.setStartDelay(timeOffset);
        anim.start();
    }

    public void startValueAnimation(TextView textView, int min, int max) {
        ValueAnimator animator = ValueAnimator.ofInt(min, max);
        // 100 ms per point, so a score of 12 counts up in 1200 ms.
        animator.setDuration((max - min) * 100);
        animator.addUpdateListener(new ScoreCounterUpdateListener(this, max, textView));
        // The counter and its sound start together 500 ms after posting on the text view.
        textView.postDelayed(() -> {
            animator.start();
            getGamifyApplication().playSound(GamifyApplication.SOUND_COUNTER);
        }, 500);
    }
}
