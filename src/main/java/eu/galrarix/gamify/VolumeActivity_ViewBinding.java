/*
 * Binds VolumeActivity's toolbar field by finding R.id.toolbar in a given view, or in the window's
 * decor view by default, and casting it to Toolbar. unbind clears the field and the target, and a
 * second unbind throws IllegalStateException.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VolumeActivity_ViewBinding implements Unbinder {
  public VolumeActivity target;

  @UiThread
  public VolumeActivity_ViewBinding(VolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeActivity_ViewBinding(VolumeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
