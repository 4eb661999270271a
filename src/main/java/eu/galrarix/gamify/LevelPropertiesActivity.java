/*
 * Shows one level's summary from the VolumeLineData in LINE_DATA: the score as record over weight,
 * a star rating tinted by whether the level is passed, the level number and how many points are
 * still needed to unlock the next level at the THRESHOLD fraction. When
 * GamifyApplication.ENABLE_CHEAT is set, three quick taps on the rating bar end the screen with
 * RESULT_OK and the level index.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.wrappers.VolumeLineDataWrapper;
import eu.galrarix.gamify.view.androidView.VolumeLineData;

public class LevelPropertiesActivity extends GamifyActivity {
    public static final String LINE_DATA = "line_data";
    public static final String THRESHOLD = "threshold";
    @BindView(R.id.title) public TextView titleView;
    @BindView(R.id.unlock_message) public TextView unlock_message;
    @BindView(R.id.rating_bar) public RatingBar ratingBar;
    public VolumeLineData lineData;

    /**
     * Times of the last three touch releases on the rating bar, oldest first; all start at 0.
     */
    public long firtClickTS = 0;
    public long secondClickTS = 0;
    public long thirdClickTS = 0;

    @OnTouch(R.id.rating_bar)
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (GamifyApplication.ENABLE_CHEAT && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Shifting drops the oldest time so diff spans three releases; with the initial zeros,
            // the first two taps give a huge diff and cannot trigger.
            firtClickTS = secondClickTS;
            secondClickTS = thirdClickTS;
            thirdClickTS = System.currentTimeMillis();

            long diff = thirdClickTS - firtClickTS;
            if (diff < 1000) {
                Intent intent = new Intent();
                intent.putExtra("LEVEL", lineData.idx);
                intent.putExtra("DIFF", diff);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // Every touch is consumed, so the user cannot change the rating.
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_properties);
        init(null);

        VolumeLineDataWrapper dataWrapper = getIntent().getParcelableExtra(LINE_DATA);
        float threashold = getIntent().getFloatExtra(THRESHOLD, 0);

        lineData = dataWrapper.getContent();

        ViewGroup total = findViewById(R.id.total);
        int v = lineData.computeOverallRecord();
        int w = lineData.computeOverallWeight();
        ((TextView) total.findViewById(R.id.total_text)).setText(v + "/" + w);
        int colorID = R.color.colorPositive;

        // A level whose passed value is not 1 is tinted colorNeuter instead of colorPositive; API
        // 23 and later use the theme-aware getColor overload.
        if (Build.VERSION.SDK_INT >= 23)
            colorID = getResources().getColor(lineData.passed != 1 ? R.color.colorNeuter : colorID, null);
        else
            colorID = getResources().getColor(lineData.passed != 1 ? R.color.colorNeuter : colorID);

        ratingBar.setProgressTintList(ColorStateList.valueOf(colorID));
        ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(0));
        // For 6 of 10 points f is 0.6, shown as 0.5 after the mapping below.
        float f = (float)v/w;
        // 100% and 0% stars has to be the same as normal completion
        if (f > 0.01 && f < 0.99) {
            // values in between are mapped into the 0.2...0.7 range
            f *= 0.5f;
            f += 0.2f;
        }
        ratingBar.setStepSize(0.01f);
        ratingBar.setRating(f);

        titleView = findViewById(R.id.title);
        String s = getResources().getString(R.string.level_number);
        // idx is zero-based, so idx 0 is shown as level 1.
        titleView.setText(s.replace("$XX", String.valueOf(lineData.idx + 1)));

        // With w of 10 and a threshold of 0.5 the next level needs 5 points; a record of 3 leaves
        // 2 to go, while 0 or less means it is already unlocked.
        int unlockNextWeight = (int)Math.ceil(w * threashold);
        int unlockNextRecord = unlockNextWeight - v;

        unlock_message = findViewById(R.id.unlock_message);
        if (unlockNextRecord > 0) {
            s = getResources().getString(R.string.unlock_next);
            unlock_message.setText(s.replace("$XX", "" + unlockNextRecord));
        }
        else
            unlock_message.setText(getResources().getString(R.string.next_unlocked));
    }

    @OnClick(R.id.next_button)
    public void onOKClick(View view) {
        finish();
    }
}
