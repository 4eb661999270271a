/*
 * Passes a tap on the level-properties OK control to the activity's onOKClick, after ButterKnife's
 * base class has dropped rapid repeats.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.LevelPropertiesActivity;
import eu.galrarix.gamify.LevelPropertiesActivity_ViewBinding;

public class LevelPropertiesOkListener
        extends DebouncingOnClickListener
{
    public final LevelPropertiesActivity activity;

    public LevelPropertiesOkListener(
            final LevelPropertiesActivity_ViewBinding binding,
            final LevelPropertiesActivity propertiesActivity)
    {
        super();
        activity = propertiesActivity;
    }

    @Override
    public void doClick(final View view)
    {
        activity.onOKClick(view);
    }
}
