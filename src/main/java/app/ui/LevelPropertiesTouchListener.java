/*
 * Passes every raw touch event on the level-properties screen straight to the activity's onTouch,
 * without debouncing. Touch arrives as a stream of down, move and up events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import eu.galrarix.gamify.LevelPropertiesActivity;
import eu.galrarix.gamify.LevelPropertiesActivity_ViewBinding;

public class LevelPropertiesTouchListener
        implements View.OnTouchListener
{
    public final LevelPropertiesActivity activity;

    public LevelPropertiesTouchListener(
            final LevelPropertiesActivity_ViewBinding binding,
            final LevelPropertiesActivity propertiesActivity)
    {
        activity = propertiesActivity;
    }

    @Override
    public boolean onTouch(
            final View view,
            final MotionEvent event)
    {
        // The activity's result is returned as is; true tells Android that the event has been
        // consumed.
        return activity.onTouch(view, event);
    }
}
