/*
 * Binds GameCompletedActivity's summary text and rating bar and routes OK button clicks through
 * GameCompletedOkListener; the button view is kept only so unbind can detach that listener.
 * Missing views fail at construction, and unbind may run only once.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.GameCompletedOkListener;

public class GameCompletedActivity_ViewBinding implements Unbinder {
  public GameCompletedActivity target;

  public View view2131230895;

  @UiThread
  public GameCompletedActivity_ViewBinding(GameCompletedActivity target) {
    // The decor view root requires the content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCompletedActivity_ViewBinding(final GameCompletedActivity target, View source) {
    this.target = target;

    View view;
    target.overallText = Utils.castView(Utils.findRequiredView(source, R.id.overall_text, "field 'overallText'"), R.id.overall_text, "field 'overallText'", TextView.class);
    target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOKClick'");
    view2131230895 = view;
    view.setOnClickListener(new GameCompletedOkListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCompletedActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overallText = null;
    target.ratingBar = null;

    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
