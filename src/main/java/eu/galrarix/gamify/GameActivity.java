/*
 * Runs one game session as the view side of a GamePresenter. onCreate reads the descriptor, game
 * id, title, params array and ad bit flags from the launching intent, then builds the presenter.
 * The presenter pushes question views through setChildren, and an optional foreword child is shown
 * before the main one. Selections arrive through childSelectionChanged or contentCleared and go
 * back through presenter.onAnswer, and the next button's mode decides whether a click sends the
 * gathered answers or null. Back or chapterFinished ends the session, returning the stars and the
 * received params to the caller.
 */
package eu.galrarix.gamify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;

import eu.galrarix.gamify.android.SDKsUtils;
import eu.galrarix.gamify.android.loaders.AndroidFileWriter;
import eu.galrarix.gamify.android.loaders.AndroidResourceLoader;
import eu.galrarix.gamify.android.wrappers.ResDescriptorWrapper;
import eu.galrarix.gamify.contract.game.GameContract;
import eu.galrarix.gamify.contract.game.data.IQuestionChild;
import eu.galrarix.gamify.contract.game.data.IQuestionChildFactory;
import eu.galrarix.gamify.presenter.GamePresenter;
import eu.galrarix.gamify.view.androidView.AndroidQuestionChildFactory;
import eu.galrarix.gamify.view.androidView.EllipsesAnimation;
import eu.galrarix.tools.types.ResDescriptor;

import app.ui.DialogDismissListener;

import java.util.Arrays;
import java.util.List;

public class GameActivity extends GamifyActivity implements GameContract.GameView {
    public static final String TITLE = "title";
    public static final String GAME_TITLE = "game_title";
    public static final String GAME_ID = "game_id";
    public static final String STARS = "stars";
    public static final String PARAMS = "params";
    public static final String GAME_DESCRIPTOR = "game_descriptor";
    /**
     * Extra holding a bit set of the two SHOW_ADMOB_ flags below; a value of 0b11 asks for both
     * ads.
     */
    public static final String SHOW_ADMOB = "show_admob";

    public static final int SHOW_ADMOB_INTERSTITIAL = 0b1;
    public static final int SHOW_ADMOB_BANNER = 0b10;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.wrapper)
    public ViewGroup wrapper;

    @BindView(R.id.next_button)
    public Button nextButton;

    @BindView(R.id.loading)
    public TextView loading;

    @BindView(R.id.ellipses)
    public TextView ellipses;

    public GameContract.GamePresenter presenter;

    /**
     * UI state shared by setChildren, setCurrentChild, onNext and childSelectionChanged; answers
     * is what the next submit sends, and null there means the question was skipped.
     */
    public boolean showingForeward;
    public boolean allowEmptyAswer;
    public boolean allowEmptyAswerOnMain;
    public NextButtonMode nextButtonMode;
    public IQuestionChild foreward;
    public IQuestionChild main;
    public List<String> answers;

    public AndroidQuestionChildFactory androidQuestionChildFactory;
    public EllipsesAnimation ellipsesAnimation;
    public int params[];

    public InterstitialAd interstitialAd;
    public boolean showInterstitial;
    public boolean showBanner;

    /**
     * NEXT and SKIP both enable the button and differ only in label and in onClick clearing
     * answers for SKIP; DISABLED is used while content loads.
     */
    enum NextButtonMode{MODE_DISABLED, MODE_NEXT, MODE_SKIP};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry a ResDescriptorWrapper under GAME_DESCRIPTOR, otherwise the cast
        // or getContent fails before anything is shown.
        ResDescriptor descriptor = ((ResDescriptorWrapper)getIntent().getParcelableExtra(GAME_DESCRIPTOR)).getContent();
        String id = getIntent().getStringExtra(GAME_ID);
        String title = getIntent().getStringExtra(TITLE);
        params = getIntent().getIntArrayExtra(PARAMS);

        boolean isAdmobEnabled = SDKsUtils.isAdMobEnabled();
        int adFlags = getIntent().getIntExtra(SHOW_ADMOB, 0b0);

        // The interstitial needs both the global AdMob switch and bit 0b1; loading starts now so
        // it may be ready by the first setCurrentChild.
        showInterstitial = isAdmobEnabled && (adFlags & SHOW_ADMOB_INTERSTITIAL) != 0;
        if (showInterstitial) {
            interstitialAd = getInterstitialAd(true);
        }

        // The banner bit is read on its own here and handed to each child through enableAds.
        showBanner = (adFlags & SHOW_ADMOB_BANNER) != 0;

        androidQuestionChildFactory = new AndroidQuestionChildFactory(this);
        // The layout must be inflated before init, which binds the annotated views; the ellipses
        // view passed on the next lines is only set after that binding.
        setContentView(R.layout.activity_game);
        init(title);

        ellipsesAnimation = new EllipsesAnimation(this, ellipses);
        // Created last, once every view and helper the presenter may call into exists.
        presenter = new GamePresenter(this, new AndroidResourceLoader(this, new AndroidFileWriter(this)), id, descriptor);
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle("");
        builder.setPositiveButton("OK", new DialogDismissListener(this));


        Dialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back ends the game as cancelled, with the stars won so far.
        backToVolume(false);
    }

    /**
     * Finishes with RESULT_OK when completed and RESULT_CANCELED otherwise, in both cases
     * returning the presenter's stars and the params received at start; the loading animation is
     * stopped before finishing.
     */
    public void backToVolume(boolean completed) {
        Intent intent = new Intent();
        intent.putExtra(STARS, presenter.getStars());
        intent.putExtra(PARAMS, params);
        setResult(completed ? RESULT_OK : RESULT_CANCELED, intent);
        ellipsesAnimation.setupAnimation(false);
        finish();
    }

    @Override
    public IQuestionChildFactory getChildrenFactory() {
        return androidQuestionChildFactory;
    }

    @Override
    public void beforeContentCleared(String content) {
        // Holds the content as a one-element answer and enables the button as Next, so the user
        // confirms it by clicking instead of it being sent at once as in contentCleared.
        answers = Arrays.asList(content);
        setNextButtonMode(NextButtonMode.MODE_NEXT);
    }

    @Override
    public void setChildren(IQuestionChild foreward, IQuestionChild main, boolean allowEmptyAswerOnMain) {
        this.foreward = foreward;
        this.main = main;
        answers = null;

        wrapper.removeAllViews();

        // A null main means the question is not ready yet: show the loading text and animation and
        // block the button until a later call delivers it.
        if (main == null) {
            setupLoadingAnimation(true);
            setNextButtonMode(NextButtonMode.MODE_DISABLED);
            return;
        }
        setupLoadingAnimation(false);

        main.enableAds(showBanner);

        if (foreward != null) {

            foreward.enableAds(showBanner);

            // Stored only here because onNext reads it only when leaving a foreword; the foreword
            // itself allows an empty answer, so its button reads Next.
            this.allowEmptyAswerOnMain = allowEmptyAswerOnMain;

            setCurrentChild(true, true);
        } else {
            setCurrentChild(false, allowEmptyAswerOnMain);
        }
    }

    public void setupLoadingAnimation(boolean enable) {
        if (enable) {
            loading.setVisibility(View.VISIBLE);
            ellipses.setVisibility(View.VISIBLE);
            wrapper.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.GONE);
            ellipses.setVisibility(View.GONE);
            wrapper.setVisibility(View.VISIBLE);
        }
        ellipsesAnimation.setupAnimation(enable);
    }

    public void setCurrentChild(boolean showingForeward, boolean allowEmptyAswer) {

        // The interstitial is shown at most once per activity, at the first child change after it
        // has loaded; if it is not ready yet, each later change checks again.
        if (showInterstitial && interstitialAd.isLoaded()) {
            interstitialAd.show();
            showInterstitial = false;
        }

        this.showingForeward = showingForeward;

        wrapper.removeAllViews();
        // Children are cast to View, so the factory must produce View subclasses; the chosen child
        // fills the wrapper.
        wrapper.addView(showingForeward ? (View)foreward:(View)main, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.allowEmptyAswer = allowEmptyAswer;
        // Without empty answers allowed the button starts as Skip, and childSelectionChanged flips
        // it to Next once something is selected.
        setNextButtonMode(this.allowEmptyAswer ? NextButtonMode.MODE_NEXT : NextButtonMode.MODE_SKIP);

    }

    public void setNextButtonMode(NextButtonMode mode) {
        nextButtonMode = mode;

        switch (mode) {
            case MODE_NEXT:
            case MODE_SKIP:
                nextButton.setEnabled(true);
                nextButton.setText(mode == NextButtonMode.MODE_NEXT ? R.string.next : R.string.skip);
                break;
            case MODE_DISABLED:
                nextButton.setEnabled(false);
                break;
        }
    }

    @OnClick(R.id.next_button)
    public void onClick(View view) {
        // Skip sends null instead of any partial selection.
        if (nextButtonMode == NextButtonMode.MODE_SKIP)
            answers = null;
        onNext();
    }

    public void onNext() {
        // From the foreword, Next only switches to the main child, using the flag saved in
        // setChildren; from the main child it submits.
        if (showingForeward) {
            setCurrentChild(false, allowEmptyAswerOnMain);
        } else {
            presenter.onAnswer(answers);
        }
    }

    @Override
    public void childSelectionChanged(List<String> answers, boolean autoNext) {
        this.answers = answers;

        // autoNext submits or advances at once; otherwise the label changes only when empty
        // answers are not allowed, for example an empty list sets Skip and a one-entry list sets
        // Next.
        if (autoNext)
            onNext();
        else if (!allowEmptyAswer) {
            if (this.answers == null || this.answers.size() <= 0) {
                setNextButtonMode(NextButtonMode.MODE_SKIP);
            } else {
                setNextButtonMode(NextButtonMode.MODE_NEXT);
            }
        }
    }

    @Override
    public void contentCleared(String content) {
        // Unlike beforeContentCleared, the content is submitted immediately as a one-element list.
        answers = Arrays.asList(content);
        presenter.onAnswer(answers);
    }

    @Override
    public void chapterFinished() {
        // Reports the session as completed, so the caller gets RESULT_OK with the stars.
        backToVolume(true);
    }
}
