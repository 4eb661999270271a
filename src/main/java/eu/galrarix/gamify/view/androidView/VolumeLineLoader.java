/*
 * Inflates the rows of the volume and chapter screen from VolumeLineData. loadLine builds a full
 * row: a total button with summed records, weights and a star rating, then up to three chapter
 * buttons in fixed frames. Unused frames and their separators are hidden. loadSingleChapterLine
 * builds a row with one colored chapter button, and loadVolumeEndedLine builds a row with a full
 * gold rating. Clicks go to the ChapterButtonListener when one is set, and images are looked up by
 * drawable name at runtime.
 */
package eu.galrarix.gamify.view.androidView;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import eu.galrarix.gamify.R;

public class VolumeLineLoader {
    public Activity parent;

    /**
     * Equals the number of frame ids in loadLine; data.count must not exceed it.
     */
    public final static int MAX_PART_SIZE = 3;

    public ChapterButtonListener chapterButtonListener;

    public VolumeLineLoader(Activity activity, ChapterButtonListener chapterButtonListener) {
        parent = activity;
        this.chapterButtonListener = chapterButtonListener;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) then clears the
     * background.
     */
    public int getResDrawableID(String path) {
        return parent.getResources().getIdentifier(path,  "drawable", parent.getPackageName());
    }

    /**
     * The button is inflated against its placeholder without attaching, then added to it. The
     * overlay hidden here is set again by setupChapterButton.
     */
    public ViewGroup addChapterButton(ViewGroup line, int frameId, boolean partial) {
        ViewGroup placeholder = line.findViewById(frameId);
        ViewGroup button = null;

        if (!partial) {
            button = (ViewGroup)parent.getLayoutInflater().inflate(R.layout.chapter_button, placeholder, false);
        } else {
            button = (ViewGroup)parent.getLayoutInflater().inflate(R.layout.chapter_button_colored, placeholder, false);
        }

        button.setVisibility(View.VISIBLE);
        button.findViewById(R.id.overlay_circle).setVisibility(View.GONE);

        placeholder.addView(button);

        return button;
    }

    public ViewGroup loadLine(VolumeLineData data, ViewGroup root) {
        ViewGroup line = (ViewGroup)parent.getLayoutInflater().inflate(R.layout.volume_part_line, root, false);

        final ViewGroup total = line.findViewById(R.id.total);
        setupLevelButton(total, data);

        // Frame and separator ids at the same index belong to the same slot.
        int [] ids = new int[] { R.id.button0_frame, R.id.button1_frame, R.id.button2_frame};
        int [] separatorIds = new int[] { R.id.separator0, R.id.separator1, R.id.separator2};

        for (int i = 0; i < data.count; i++) {
            ViewGroup button = addChapterButton(line, ids[i], false);
            setupChapterButton(button, data, i);
        }

        // Unused slots hide both frame and separator; a count of 2 hides button2_frame and
        // separator2.
        for (int i = data.count; i < MAX_PART_SIZE; i++) {
            line.findViewById(ids[i]).setVisibility(View.GONE);
            line.findViewById(separatorIds[i]).setVisibility(View.GONE);
        }

        return line;
    }

    /**
     * Always shows the chapter at index 0 of data.
     */
    public ViewGroup loadSingleChapterLine(VolumeLineData data, ViewGroup root) {
        ViewGroup line = (ViewGroup)parent.getLayoutInflater().inflate(R.layout.volume_partial_line, root, false);

        final ViewGroup button = addChapterButton(line, R.id.button0_frame, true);
        setupChapterButton(button, data, 0);

        return line;
    }

    public ViewGroup loadVolumeEndedLine(ViewGroup root) {
        ViewGroup line = (ViewGroup)parent.getLayoutInflater().inflate(R.layout.volume_finished_line, root, false);

        final ViewGroup button = line.findViewById(R.id.button0_frame);
        setupVolumeEndedButton(button);
        return line;
    }

    /**
     * chapterIdx indexes every parallel array in data. The record text reads record/weight, e.g.
     * "3/5".
     */
    public void setupChapterButton(ViewGroup button, VolumeLineData data, int chapterIdx) {
        TextView buttonTitle = button.findViewById(R.id.title);
        TextView buttonRecord = button.findViewById(R.id.record);

        buttonTitle.setText(data.names[chapterIdx]);
        buttonRecord.setText(data.chapterRecord[chapterIdx] + "/" + data.chapterWeight[chapterIdx]);

        // The listener field is read when the click arrives, but the click handler is only
        // installed if a listener existed at setup.
        if (chapterButtonListener != null) {
            button.setOnClickListener(view ->  {
                this.chapterButtonListener.onButtonPressed(data.idx, chapterIdx);
            });
        }

        // The volume-wide unlocked flag decides the lock overlay for each chapter button; any
        // value but 1 shows it.
        if (data.unlocked == 1) {
            button.findViewById(R.id.overlay_circle).setVisibility(View.GONE);
        } else {
            button.findViewById(R.id.overlay_circle).setVisibility(View.VISIBLE);
        }

        button.findViewById(R.id.main_circle).setBackgroundResource(getResDrawableID(data.background[chapterIdx].name));
        button.findViewById(R.id.button_image).setBackgroundResource(getResDrawableID(data.foreground[chapterIdx].name));
    }

    public void setupLevelButton(ViewGroup button, VolumeLineData data) {
        int overallRecord = data.computeOverallRecord();
        int overallWeight = data.computeOverallWeight();

        TextView totalTitle = button.findViewById(R.id.total_text);
        totalTitle.setText(overallRecord + "/" + overallWeight);

        RatingBar stars = button.findViewById(R.id.rating_bar);
        int color = parent.getResources().getColor((data.passed == 1) ? R.color.gold : R.color.colorNeuter, null);
        stars.setProgressTintList(ColorStateList.valueOf(color));
        stars.setSecondaryProgressTintList(ColorStateList.valueOf(Color.TRANSPARENT));

        // Partial progress is remapped to 0.2 + frac * 0.5, while values within 0.01 of 0 or 1
        // stay as they are. For example, 1/10 gives 0.25, 4/10 gives 0.4 and 9/10 gives 0.65.
        float frac = (float)overallRecord / (float)overallWeight;
        float friendlyOutput = (frac > 0.01 && frac < 0.99) ? (0.2f + frac * 0.5f) : frac;

        // RatingBar's default step of 0.5 would round these fractional ratings, so the step is set
        // to 0.01 first.
        stars.setStepSize(0.01f);
        stars.setRating(friendlyOutput);

        if (chapterButtonListener != null) {
            button.setOnClickListener(view ->  {
                this.chapterButtonListener.onLevelButtonPressed(data.idx);
            });
        }
    }

    public void setupVolumeEndedButton(ViewGroup button) {
        RatingBar stars = button.findViewById(R.id.rating_bar);
        stars.setProgressTintList(ColorStateList.valueOf(parent.getResources().getColor(R.color.gold)));
        stars.setSecondaryProgressTintList(ColorStateList.valueOf(Color.TRANSPARENT));

        stars.setStepSize(0.01f);
        // A rating of 1 matches what a fully passed total shows, since frac 1 is left unchanged.
        stars.setRating(1);

        if (chapterButtonListener != null) {
            button.setOnClickListener(view ->  {
                this.chapterButtonListener.onVolumeEndedButtonPressed();
            });
        }
    }

}
