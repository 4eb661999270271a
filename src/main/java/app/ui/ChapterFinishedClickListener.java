/*
 * Routes debounced taps on the chapter-finished screen to the activity's shared onClick. The
 * handler receives the clicked view, so it can tell the controls apart.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import eu.galrarix.gamify.ChapterFinishedActivity;
import eu.galrarix.gamify.ChapterFinishedActivity_ViewBinding;

public class ChapterFinishedClickListener
        extends DebouncingOnClickListener
{
    public final ChapterFinishedActivity activity;

    public ChapterFinishedClickListener(
            final ChapterFinishedActivity_ViewBinding binding,
            final ChapterFinishedActivity chapterActivity)
    {
        super();
        activity = chapterActivity;
    }

    /**
     * The ButterKnife base class drops rapid repeat taps before this runs.
     */
    @Override
    public void doClick(final View view)
    {
        activity.onClick(view);
    }
}
