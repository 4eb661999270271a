/*
 * Binds LevelPropertiesActivity's title, unlock message and rating bar, attaching
 * LevelPropertiesTouchListener to the rating bar and LevelPropertiesOkListener to the next_button
 * view that serves as OK. Both listener views are kept in fields only so unbind can detach them; a
 * missing or mistyped view fails at construction, and unbind may run only once.
 */
package eu.galrarix.gamify;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.LevelPropertiesTouchListener;
import app.ui.LevelPropertiesOkListener;

public class LevelPropertiesActivity_ViewBinding implements Unbinder {
  public LevelPropertiesActivity target;

  public View view2131230916;

  public View view2131230889;

  @UiThread
  public LevelPropertiesActivity_ViewBinding(LevelPropertiesActivity target) {
    // As in the other bindings, the decor view root needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint warning is suppressed because a touch listener is set on a view without a matching
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public LevelPropertiesActivity_ViewBinding(final LevelPropertiesActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    target.unlock_message = Utils.castView(Utils.findRequiredView(source, R.id.unlock_message, "field 'unlock_message'"), R.id.unlock_message, "field 'unlock_message'", TextView.class);
    // The rating bar is both a bound field and the touch target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar' and method 'onTouch'");
    target.ratingBar = Utils.castView(view, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view2131230916 = view;
    view.setOnTouchListener(new LevelPropertiesTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onOKClick'");
    view2131230889 = view;
    view.setOnClickListener(new LevelPropertiesOkListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPropertiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.unlock_message = null;
    target.ratingBar = null;

    view2131230916.setOnTouchListener(null);
    view2131230916 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
