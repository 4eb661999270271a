/*
 * Connects SettingsActivity's fields and click handlers to its layout views and releases them on
 * unbind. The constructor looks up sound_switch, clear_records, ok_button and test_sound, assigns
 * them to the activity's fields with a type check, and installs listeners on the clear and OK
 * buttons, each built from this binding and the target. unbind nulls those fields, removes both
 * listeners and throws if called twice.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.SettingsClearRecordsListener;
import app.ui.SettingsClickListener;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  /**
   * Clear-records button, kept so unbind can detach its listener.
   */
  public View view2131230798;

  /**
   * OK button, kept for the same reason.
   */
  public View view2131230895;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // When no source view is given, the window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Switch, naming the field in the message.
    target.soundSwitch = Utils.castView(Utils.findRequiredView(source, R.id.sound_switch, "field 'soundSwitch'"), R.id.sound_switch, "field 'soundSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.clear_records, "field 'clearRecords' and method 'onClearRecords'");
    target.clearRecords = Utils.castView(view, R.id.clear_records, "field 'clearRecords'", Button.class);
    view2131230798 = view;
    view.setOnClickListener(
      new SettingsClearRecordsListener(this, target));
    // One lookup both fills okButton and receives the click listener.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClick'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view2131230895 = view;
    view.setOnClickListener(
      new SettingsClickListener(this, target));
    target.testSound = Utils.castView(Utils.findRequiredView(source, R.id.test_sound, "field 'testSound'"), R.id.test_sound, "field 'testSound'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's view fields
    // can still be nulled below.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundSwitch = null;
    target.clearRecords = null;
    target.okButton = null;
    target.testSound = null;

    // Removing the listeners drops the views' references to the listener objects built with this
    // binding and the target.
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
