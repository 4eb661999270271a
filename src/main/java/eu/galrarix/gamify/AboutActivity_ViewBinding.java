/*
 * Connects AboutActivity to its layout: the constructor finds each required view by ID under a
 * root view, casts it to the field's type and stores it on the activity, then puts an
 * AboutOkClickListener on the OK button; unbind reverses this.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.AboutOkClickListener;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View view2131230895;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    target.moreApps = Utils.castView(Utils.findRequiredView(source, R.id.more_apps, "field 'moreApps'"), R.id.more_apps, "field 'moreApps'", TextView.class);
    target.contact = Utils.castView(Utils.findRequiredView(source, R.id.contact, "field 'contact'"), R.id.contact, "field 'contact'", TextView.class);
    target.versionName = Utils.castView(Utils.findRequiredView(source, R.id.versionName, "field 'versionName'"), R.id.versionName, "field 'versionName'", TextView.class);
    target.versionCode = Utils.castView(Utils.findRequiredView(source, R.id.versionCode, "field 'versionCode'"), R.id.versionCode, "field 'versionCode'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOKClick'");
    // The OK button is kept so unbind can remove its listener.
    view2131230895 = view;
    view.setOnClickListener(new AboutOkClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.moreApps = null;
    target.contact = null;
    target.versionName = null;
    target.versionCode = null;
    target.toolbar = null;
    target.content = null;

    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
