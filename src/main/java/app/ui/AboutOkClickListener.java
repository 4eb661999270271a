/*
 * Forwards a tap on the About screen's OK control to the activity's onOKClick, passing the tapped
 * view along.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.AboutActivity;
import eu.galrarix.gamify.AboutActivity_ViewBinding;

public class AboutOkClickListener
        extends DebouncingOnClickListener
{
    public final AboutActivity activity;

    public AboutOkClickListener(
            final AboutActivity_ViewBinding binding,
            final AboutActivity aboutActivity)
    {
        super();
        activity = aboutActivity;
    }

    /**
     * Reached only through ButterKnife's debouncing base class, which drops rapid repeat clicks
     * before calling doClick.
     */
    @Override
    public void doClick(final View view)
    {
        activity.onOKClick(view);
    }
}
