/*
 * Lets the player toggle sound, ask for records to be cleared, try each game sound and, when
 * GamifyApplication.ENABLE_CHEAT is set, choose cheat mode and a threshold. Intent extras from the
 * caller decide which controls appear. Sound changes and test sounds take effect at once through
 * the application. The other choices are only reported back: OK and Back both finish with
 * RESULT_OK and an intent carrying CLEAR_RECORDS and, with cheats enabled, CHEAT_MODE and possibly
 * THRESHOLD, for the caller to apply.
 */
package eu.galrarix.gamify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import eu.galrarix.gamify.android.GamifyApplication;
import eu.galrarix.gamify.android.SDKsUtils;

public class SettingsActivity extends GamifyActivity {

    /**
     * Intent extras that show controls. Sound defaults to shown, while Records and TestSounds
     * default to hidden.
     */
    public static final String FEATURE_SOUND = "Sound";
    public static final String FEATURE_RECORDS = "Records";
    public static final String TEST_SOUNDS = "TestSounds";

    // Result extras
    public static final String CLEAR_RECORDS = "ClearRecords";
    public static final String CHEAT_MODE = "CheatMode";
    public static final String THRESHOLD = "Threshold";

    @BindView(R.id.sound_switch)
    public Switch soundSwitch;
    @BindView(R.id.clear_records)
    public Button clearRecords;
    @BindView(R.id.test_sound)
    public ViewGroup testSound;

    /**
     * Set only after the player confirms the dialog and sent as CLEAR_RECORDS when the screen
     * closes. This activity never clears records itself.
     */
    public boolean clearRecordsOnFinish = false;

    @BindView(R.id.ok_button)
    public Button okButton;
    @OnClick(R.id.clear_records)
    public void onClearRecords()
    {
        // Asks for confirmation because clearing loses progress. Answering no just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.progress_will_be_lost);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> clearRecords());
        builder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        builder.create().show();
    }

    public void clearRecords()
    {
        clearRecordsOnFinish = true;
        // Disables the button so the request can't be repeated. It stays disabled for the life of
        // this activity.
        clearRecords.setEnabled(false);
    }


    @OnClick(R.id.ok_button) public void onClick(View view) {
        onOk();
    }

    @Override
    public void onBackPressed()
    {
        // Back behaves like OK, so the result is always RESULT_OK and a pending clear request is
        // still delivered.
        onOk();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init("Settings", R.id.ad_wrapper, SDKsUtils.getBasicBannerID());

        if( getIntent().getBooleanExtra(FEATURE_SOUND, true) )
        {
            soundSwitch.setVisibility(View.VISIBLE);
            Boolean soundOn = getGamifyApplication().getSoundOn();
            // An unset sound preference is treated as on and saved as on, so later reads see a
            // value.
            if( soundOn == null )
            {
                soundOn = true;
                getGamifyApplication().setSoundOn(true);
            }
            soundSwitch.setChecked(soundOn);
            // The listener is attached after setChecked, so showing the saved state plays nothing.
            // Switching on plays the star sound, and switching off stops all sounds.
            soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                getGamifyApplication().setSoundOn(isChecked);
                if( isChecked ) getGamifyApplication().playSound(GamifyApplication.SOUND_STAR);
                else getGamifyApplication().stopAllSounds();
            });
        }
        else
        {
            soundSwitch.setVisibility(View.GONE);
        }

        boolean clearEnable = getIntent().getBooleanExtra(FEATURE_RECORDS, false);
        clearRecords.setVisibility(clearEnable ? View.VISIBLE : View.GONE);

        if( getIntent().getBooleanExtra(TEST_SOUNDS, false) )
        {
            // Each button's text is matched against these names to pick the sound at the same
            // index; for example, text "locked" maps to SOUND_LOCKED. Text that matches no name
            // leaves sound ID 0.
            String[] names = new String[]{"star", "nostars", "locked", "unlocked", "counter"};
            int[] ids = new int[]{GamifyApplication.SOUND_STAR, GamifyApplication.SOUND_NOSTAR, GamifyApplication.SOUND_LOCKED, GamifyApplication.SOUND_UNLOCKED, GamifyApplication.SOUND_COUNTER};

            testSound.setVisibility(View.VISIBLE);
            int childrenCount = testSound.getChildCount();
            // Every child except the last is cast to Button and given a play listener. The last
            // child is handled below.
            for( int i = 0; i < childrenCount -1; i++ )
            {
                Button button = (Button) testSound.getChildAt(i);
                String text = button.getText().toString();
                int soundID = 0;
                for( int j = 0; j < names.length; j++ )
                {
                    if( text.equals(names[j]) ) soundID = ids[j];
                }
                // Copied into an effectively final local so the lambda can capture it.
                int finalSoundID = soundID;
                button.setOnClickListener((v)->{
                    getGamifyApplication().playSound(finalSoundID);
                });
            }
            // The last child stops all sounds
            ((Button) testSound.getChildAt(childrenCount - 1)).setOnClickListener((v)->{
                getGamifyApplication().stopAllSounds();
            });
        }
        else
        {
            testSound.setVisibility(View.GONE);
        }

        ViewGroup cheatControls = findViewById(R.id.cheat_controls);
        // Cheat controls are shown only when this constant is set, and onOk reads them under the
        // same condition.
        if( GamifyApplication.ENABLE_CHEAT )
        {
            cheatControls.setVisibility(View.VISIBLE);
        }
        else
        {
            cheatControls.setVisibility(View.GONE);
        }
    }

    public void onOk()
    {
        Intent intent = new Intent();
        intent.putExtra(CLEAR_RECORDS, clearRecordsOnFinish);
        if( GamifyApplication.ENABLE_CHEAT )
        {
            // The switch is read only when the screen closes, so toggling it has no effect until
            // OK or Back.
            boolean cheatMode = ((Switch)findViewById(R.id.cheat_switch)).isChecked();
            // The field holds a percentage, for example "75" becomes 0.75. Empty or non-numeric
            // text leaves the Threshold extra out, so the volume keeps its threshold.
            intent.putExtra(CHEAT_MODE, cheatMode);
            try {
                float threshold = Float.parseFloat(((TextView)findViewById(R.id.threshold)).getText().toString());
                intent.putExtra(THRESHOLD, threshold/100);
            } catch (NumberFormatException e) {
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getMenuID() {
        return 0;
    }
}
