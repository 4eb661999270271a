/*
 * Hands debounced taps on the level-unlocked screen to the activity's onClick, including the
 * tapped view, so the activity decides what each control does.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.LevelUnlockedActivity;
import eu.galrarix.gamify.LevelUnlockedActivity_ViewBinding;

public class LevelUnlockedClickListener
        extends DebouncingOnClickListener
{
    public final LevelUnlockedActivity activity;

    public LevelUnlockedClickListener(
            final LevelUnlockedActivity_ViewBinding binding,
            final LevelUnlockedActivity unlockedActivity)
    {
        super();
        activity = unlockedActivity;
    }

    @Override
    public void doClick(final View view)
    {
        activity.onClick(view);
    }
}
