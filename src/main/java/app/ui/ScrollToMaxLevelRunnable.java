/*
 * Smoothly scrolls a level list so that it stops midway between the row of the highest reached
 * level and the row before it.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.ScrollView;

import eu.galrarix.gamify.VolumeActivity;

public class ScrollToMaxLevelRunnable
        implements Runnable
{
    public final ViewGroup container;
    public final ScrollView scrollView;
    public final VolumeActivity context;

    public ScrollToMaxLevelRunnable(
            final VolumeActivity activity,
            final ViewGroup vg,
            final ScrollView sv)
    {
        context = activity;
        container = vg;
        scrollView = sv;
    }

    @Override
    public void run()
    {
        final int maxLevel = context.getCurrentMaxLevel();
        // A max level of 0 or less leaves the scroll alone, which also keeps index maxLevel - 1
        // from going negative.
        if (maxLevel > 0) {
            // Needs at least maxLevel + 1 children that have been laid out; getY means nothing
            // before layout.
            final int y = (int) container.getChildAt(maxLevel).getY();
            final int oy = (int) container.getChildAt(maxLevel - 1).getY();
            // For example, rows at y 400 and 600 give a scroll target of 500.
            final int avg = (y + oy) / 2;
            scrollView.smoothScrollTo(0, avg);
        }
    }
}
