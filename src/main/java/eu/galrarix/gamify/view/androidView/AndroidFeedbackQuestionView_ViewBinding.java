/*
 * Fills the seven annotated fields of AndroidFeedbackQuestionView with views looked up by id under
 * a source view, each checked to be of the field's type. unbind nulls them again and detaches the
 * target.
 */
package eu.galrarix.gamify.view.androidView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.galrarix.gamify.R;

public class AndroidFeedbackQuestionView_ViewBinding implements Unbinder {
    public AndroidFeedbackQuestionView target;

    @UiThread
    public AndroidFeedbackQuestionView_ViewBinding(AndroidFeedbackQuestionView target) {
        // The target doubles as the lookup root, so its layout must already be added to it before
        // binding.
        this(target, target);
    }

    @UiThread
    public AndroidFeedbackQuestionView_ViewBinding(AndroidFeedbackQuestionView target, View source) {
        this.target = target;

        // findRequiredView fails with the given field description if the id is absent. castView
        // fails with that description if the view is not of the expected class.
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
        target.overallView = Utils.castView(Utils.findRequiredView(source, R.id.overall, "field 'overallView'"), R.id.overall, "field 'overallView'", TextView.class);
        target.expectedView = Utils.castView(Utils.findRequiredView(source, R.id.expected, "field 'expectedView'"), R.id.expected, "field 'expectedView'", TextView.class);
        target.receivedView = Utils.castView(Utils.findRequiredView(source, R.id.received, "field 'receivedView'"), R.id.received, "field 'receivedView'", TextView.class);
        target.wrongView = Utils.castView(Utils.findRequiredView(source, R.id.wrong, "field 'wrongView'"), R.id.wrong, "field 'wrongView'", TextView.class);
        target.missingView = Utils.castView(Utils.findRequiredView(source, R.id.missing, "field 'missingView'"), R.id.missing, "field 'missingView'", TextView.class);
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AndroidFeedbackQuestionView target = this.target;
        // unbind can run once; a second call throws because the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.overallView = null;
        target.expectedView = null;
        target.receivedView = null;
        target.wrongView = null;
        target.missingView = null;
        target.ratingBar = null;
    }
}
