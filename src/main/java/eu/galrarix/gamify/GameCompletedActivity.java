/*
 * Shows the end-of-game summary from the COLLECTED and TOTAL intent extras: a text filled in from
 * a template with the counts and percentage, and a star rating for the collected fraction. The OK
 * button only closes the screen.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class GameCompletedActivity extends GamifyActivity {
    public static final String TOTAL = "total";
    public static final String COLLECTED = "collected";

    public int collected = 0;
    public int total = 0;
    public int percent = 0;

    @BindView(R.id.overall_text) public TextView overallText;
    @BindView(R.id.rating_bar) public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_completed);
        init(null);

		Intent intent = getIntent();
		if (intent != null) {
            collected = intent.getIntExtra(COLLECTED, 0);
            total = intent.getIntExtra(TOTAL, 0);
            // A total of 0 leaves percent at 0 instead of dividing by zero; 3 of 4 collected gives
            // (int)(0.75*100) = 75.
            if (total != 0)
                percent = (int)((float)(collected)/total*100);
		}

        setupControls();
    }

    @OnClick(R.id.ok_button)
    public void onOKClick(View view) {
        finish();
    }

    public void setupControls() {
        Resources res = getResources();
        String ss = res.getString(R.string.final_result);
        // The template's $XX, $YY and $ZZ placeholders take collected, total and percent in that
        // order.
        ss = ss.replace("$XX", String.valueOf(collected));
        ss = ss.replace("$YY", String.valueOf(total));
        ss = ss.replace("$ZZ", String.valueOf(percent));
        overallText.setText(ss);

        float v = 0;
        if (total != 0)
            v = (float)collected/total;
        int color = getResources().getColor(R.color.colorPositive);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color));
        // ColorStateList.valueOf(0) makes the secondary progress fully transparent.
        ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(0));
        // 100% and 0% stars has to be the same as normal completion
        if (v > 0.01 && v < 0.99) {
            // values in between are mapped into the 0.2...0.7 range
            v *= 0.5f;
            // For example 0.75 becomes 0.575 and 0.5 becomes 0.45, while 0 and 1 pass through
            // unchanged.
            v += 0.2f;
        }
        // A step of 0.01 keeps values such as 0.45 from being snapped to a coarser step.
        ratingBar.setStepSize(0.01f);
        ratingBar.setRating(v);
    }
}
