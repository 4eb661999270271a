/*
 * Binds GameActivity's toolbar, wrapper, next button, loading and ellipses views by id, failing at
 * construction when any of them is missing or of the wrong type. Clicks on the next button go
 * through GameActivityClickListener; unbind clears the fields, detaches that listener and may run
 * only once.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.GameActivityClickListener;

public class GameActivity_ViewBinding implements Unbinder {
  public GameActivity target;

  public View view2131230889;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wrapper = Utils.castView(Utils.findRequiredView(source, R.id.wrapper, "field 'wrapper'"), R.id.wrapper, "field 'wrapper'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    view2131230889 = view;
    view.setOnClickListener(new GameActivityClickListener(this, target));
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", TextView.class);
    target.ellipses = Utils.castView(Utils.findRequiredView(source, R.id.ellipses, "field 'ellipses'"), R.id.ellipses, "field 'ellipses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wrapper = null;
    target.nextButton = null;
    target.loading = null;
    target.ellipses = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
