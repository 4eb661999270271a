/*
 * Forwards debounced taps on the settings screen to the activity's onClick with the tapped view,
 * so one handler can tell the settings controls apart.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.SettingsActivity;
import eu.galrarix.gamify.SettingsActivity_ViewBinding;

public class SettingsClickListener
        extends DebouncingOnClickListener
{
    public final SettingsActivity activity;

    public SettingsClickListener(
            final SettingsActivity_ViewBinding binding,
            final SettingsActivity settingsActivity)
    {
        super();
        activity = settingsActivity;
    }

    @Override
    public void doClick(final View view)
    {
        activity.onClick(view);
    }
}
