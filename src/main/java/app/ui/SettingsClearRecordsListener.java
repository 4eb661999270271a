/*
 * Sends a debounced tap on the settings screen's clear-records control to the activity's
 * onClearRecords. The tapped view is not passed on.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.SettingsActivity;
import eu.galrarix.gamify.SettingsActivity_ViewBinding;

public class SettingsClearRecordsListener
        extends DebouncingOnClickListener
{
    public final SettingsActivity activity;

    public SettingsClearRecordsListener(
            final SettingsActivity_ViewBinding binding,
            final SettingsActivity settingsActivity)
    {
        super();
        activity = settingsActivity;
    }

    /**
     * Only reached after ButterKnife's base class has dropped rapid repeat taps.
     */
    @Override
    public void doClick(final View view)
    {
        activity.onClearRecords();
    }
}
