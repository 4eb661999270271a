/*
 * Shows the levels a player has just unlocked as a volume line, offers a Facebook share of their
 * names, and hands the player's choice back to the calling activity. The caller supplies the line
 * in the LINE_DATA extra, and onCreate renders it through VolumeLineLoader, which reports presses
 * to the ChapterButtonListener methods here. Choosing a chapter returns RESULT_OK with PART and
 * CHAPTER extras, while the next button returns RESULT_CANCELED. The Facebook callback manager
 * created in onCreate receives every activity result so the share flow can finish.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.facebook.CallbackManager;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.android.wrappers.VolumeLineDataWrapper;
import eu.galrarix.gamify.utils.Utils;
import eu.galrarix.gamify.view.androidView.ChapterButtonListener;
import eu.galrarix.gamify.view.androidView.VolumeLineData;
import eu.galrarix.gamify.view.androidView.VolumeLineLoader;

import java.util.ArrayList;
import java.util.List;

public class LevelUnlockedActivity extends GamifyActivity implements ChapterButtonListener {
    /**
     * Extra key for the VolumeLineDataWrapper parcelable. onCreate reads it without a null check,
     * so the starting intent must carry it.
     */
    public static final String LINE_DATA = "line_data";

    /**
     * Result extra keys that onButtonPressed fills with the chosen part and chapter numbers.
     */
    public static final String PART = "part";
    public static final String CHAPTER = "chapter";

    /**
     * Set in onCreate by SDKsUtils.fbShareSetup and read in onActivityResult.
     */
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook share started from this screen can report its
        // outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.next_button)
    public void onClick(View view)
    {
        // Leaving through the next button reports RESULT_CANCELED with an empty intent, so the
        // caller gets no part or chapter.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_unlocked);
        init(null);

        VolumeLineDataWrapper wrapper = getIntent().getParcelableExtra(LINE_DATA);
        VolumeLineData lineData = wrapper.getContent();
        // The activity serves as both context and button listener, so presses on the rendered line
        // come back to onButtonPressed and the other listener methods.
        VolumeLineLoader loader = new VolumeLineLoader(this, this);
        ViewGroup lineWrapper = findViewById(R.id.wrapper);
        // loadLine is given the wrapper as parent, and the view it returns is then attached to
        // that wrapper.
        lineWrapper.addView(loader.loadLine(lineData, lineWrapper));

        List<String> names = new ArrayList<>();
        for( String name : lineData.names )
        {
            names.add(Utils.toOneLine(name));
        }

        // Picks the plural heading when more than one level was unlocked. For names {"A", "B"} the
        // shared text becomes the plural string followed by ":\nA\nB", with each name first passed
        // through Utils.toOneLine.
        String text = lineData.names.length > 1 ? getResources().getString(R.string.fb_levels_unlocked) :
            getResources().getString(R.string.fb_level_unlocked);
        text += ":\n" +Utils.join(names, "\n");
        callbackManager = SDKsUtils.fbShareSetup(this, findViewById(R.id.facebook_share), text);
        // Plays the unlocked sound each time the activity is created.
        getGamifyApplication().playSound(GamifyApplication.SOUND_UNLOCKED);
    }

    @Override
    public void onLevelButtonPressed(int levelCount) {

    }

    @Override
    public void onButtonPressed(int part, int chapter) {
        // Returns the pressed part and chapter with RESULT_OK and closes the screen.
        Intent intent = new Intent();
        intent.putExtra(PART, part);
        intent.putExtra(CHAPTER, chapter);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onVolumeEndedButtonPressed() {

    }
}
