/*
 * Sends debounced taps on the game screen to the activity's onClick, with the tapped view, so one
 * handler can serve several controls.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.GameActivity;
import eu.galrarix.gamify.GameActivity_ViewBinding;

public class GameActivityClickListener
        extends DebouncingOnClickListener
{
    public final GameActivity activity;

    public GameActivityClickListener(
            final GameActivity_ViewBinding binding,
            final GameActivity gameActivity)
    {
        super();
        activity = gameActivity;
    }

    /**
     * Rapid repeat taps are filtered by the ButterKnife base class before reaching here.
     */
    @Override
    public void doClick(final View view)
    {
        activity.onClick(view);
    }
}
