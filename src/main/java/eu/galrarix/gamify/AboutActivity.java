/*
 * Shows the About screen: the app title, a clickable link to more apps and a contact link, the
 * installed version name and code, and one inflated entry per row of the sound licence table.
 * Bound views are filled by AboutActivity_ViewBinding, and the OK button closes the screen.
 */
package eu.galrarix.gamify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.utils.Utils;

public class AboutActivity extends GamifyActivity {

    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.more_apps)
    public TextView moreApps;
    @BindView(R.id.contact)
    public TextView contact;

    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.versionCode)
    public TextView versionCode;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.content)
    public LinearLayout content;

    static class SoundLicence {

        public String title;
        public String type;
        public String author;

        public SoundLicence(String title, String type, String author) {
            this.title = title;
            this.type = type;
            this.author = author;
        }
    }

    /**
     * Each row is title, licence type and author, the column order addLicenceContent reads.
     */
    public String licences[][] = new String[][] {
                {"A Tone", "Public Domain", "His Self"},
                {"Ovation", "Attribution 3.0", "Sam Carter"},
                {"Computer Error", "Attribution 3.0", "Sam Carter"},
                {"Button Press", "Attribution 3.0", "Dana Reed"},
                {"Reeling In Catch", "Attribution 3.0", "Sam Carter"}
    };

    @Override
    public int getMenuID() {
        return 0;
    }

    public void addLicenceContent() {
        for (int i = 0; i < licences.length; i++) {
            SoundLicence licence = new SoundLicence(licences[i][0], licences[i][1], licences[i][2]);
            addLicenceEntry(content, licence);
        }
    }

    public void addLicenceEntry(ViewGroup target, SoundLicence licence) {

        // Inflated without attaching, so the entry gets layout params from target but is added
        // only once, by addView below.
        ViewGroup wrapper = (ViewGroup)getLayoutInflater().inflate(R.layout.sound_licence_entry, target, false);

        TextView title = wrapper.findViewById(R.id.title);
        TextView type = wrapper.findViewById(R.id.licence);
        TextView author = wrapper.findViewById(R.id.author);

        // Each label is a string resource followed by a space and the value.
        title.setText(getString(R.string.licence_title) + " " + licence.title);
        type.setText(getString(R.string.licence_type) + " " + licence.type);
        author.setText(getString(R.string.licence_author) + " " + licence.author);

        target.addView(wrapper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any bound view is used below.
        setContentView(R.layout.activity_about);

        init("About", R.id.ad_wrapper, SDKsUtils.getBasicBannerID());

        titleView.setText(R.string.app_name);

        String htmlMoreApps = Utils.makeHRef(getString(R.string.more_apps_url), getString(R.string.more_apps_text));

        // LinkMovementMethod makes the anchor built by makeHRef respond to taps once the HTML is
        // parsed into spans.
        moreApps.setMovementMethod(LinkMovementMethod.getInstance());
        moreApps.setText(Html.fromHtml(htmlMoreApps));

        String htmlContact = Utils.makeHRef(getString(R.string.mailto_url), "Contact");

        contact.setMovementMethod(LinkMovementMethod.getInstance());
        contact.setText(Html.fromHtml(htmlContact));

        String versionNm = "";
        int versionCd = 0;
        // If the package lookup fails, the empty name and code 0 stay and are still shown.
        try {
            versionNm = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionCd = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ### in each resource string is the placeholder for the value.
        versionName.setText(getString(R.string.version_text).replace("###", versionNm));
        versionCode.setText(getString(R.string.version_code_text).replace("###", "" + versionCd));

        addLicenceContent();
    }

    @OnClick(R.id.ok_button)
    public void onOKClick(View v) {
        finish();
    }
}
