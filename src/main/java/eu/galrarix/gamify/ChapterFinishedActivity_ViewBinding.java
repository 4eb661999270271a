/*
 * Connects ChapterFinishedActivity to its layout: finds the four required text views under the
 * root and stores them on the activity, and puts a ChapterFinishedClickListener on the next
 * button; unbind clears the fields and removes that listener.
 */
package eu.galrarix.gamify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.ChapterFinishedClickListener;

public class ChapterFinishedActivity_ViewBinding implements Unbinder {
  public ChapterFinishedActivity target;

  public View view2131230889;

  @UiThread
  public ChapterFinishedActivity_ViewBinding(ChapterFinishedActivity target) {
    // The decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterFinishedActivity_ViewBinding(final ChapterFinishedActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
    target.totalPoints = Utils.castView(Utils.findRequiredView(source, R.id.points, "field 'totalPoints'"), R.id.points, "field 'totalPoints'", TextView.class);
    target.totalValue = Utils.castView(Utils.findRequiredView(source, R.id.pointsValue, "field 'totalValue'"), R.id.pointsValue, "field 'totalValue'", TextView.class);
    target.oldBest = Utils.castView(Utils.findRequiredView(source, R.id.old_best, "field 'oldBest'"), R.id.old_best, "field 'oldBest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onClick'");
    // Kept so unbind can detach the listener.
    view2131230889 = view;
    view.setOnClickListener(new ChapterFinishedClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterFinishedActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.totalPoints = null;
    target.totalValue = null;
    target.oldBest = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
