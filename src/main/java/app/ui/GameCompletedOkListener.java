/*
 * Forwards a tap on the game-completed screen's OK control to the activity's onOKClick, once
 * ButterKnife's debouncing has filtered rapid repeat taps.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.GameCompletedActivity;
import eu.galrarix.gamify.GameCompletedActivity_ViewBinding;

public class GameCompletedOkListener
        extends DebouncingOnClickListener
{
    public final GameCompletedActivity activity;

    public GameCompletedOkListener(
            final GameCompletedActivity_ViewBinding binding,
            final GameCompletedActivity completedActivity)
    {
        super();
        activity = completedActivity;
    }

    @Override
    public void doClick(final View view)
    {
        activity.onOKClick(view);
    }
}
