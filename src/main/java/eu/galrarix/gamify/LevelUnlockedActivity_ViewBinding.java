/*
 * Connects LevelUnlockedActivity's next button to a click listener and disconnects it on unbind.
 * Building the binding installs a LevelUnlockedClickListener made from this binding and the
 * target. unbind clears the target and removes the listener, and it may be called only once.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.LevelUnlockedClickListener;

public class LevelUnlockedActivity_ViewBinding implements Unbinder {
  public LevelUnlockedActivity target;

  /**
   * Keeps the next button so unbind can detach its listener.
   */
  public View view2131230889;

  @UiThread
  public LevelUnlockedActivity_ViewBinding(LevelUnlockedActivity target) {
    // When no source view is given, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUnlockedActivity_ViewBinding(final LevelUnlockedActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the bound method, if the layout has no next_button.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onClick'");
    view2131230889 = view;
    view.setOnClickListener(
      new LevelUnlockedClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
