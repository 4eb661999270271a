/*
 * Chains a second animation onto one that has finished. When the first animator ends, the chapter
 * button inside the container is set up from the line data. Then the container's horizontal scale
 * is animated through the stored values.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import eu.galrarix.gamify.ChapterFinishedActivity;
import eu.galrarix.gamify.view.androidView.VolumeLineData;
import eu.galrarix.gamify.view.androidView.VolumeLineLoader;

public class ChapterButtonAnimatorListener
        extends AnimatorListenerAdapter
{
    public final ViewGroup container;
    public final VolumeLineData data;
    /**
     * Keyframes for scaleX; ObjectAnimator needs at least one, and a single value animates from
     * the current scale to it.
     */
    public final float[] scales;
    public final VolumeLineLoader loader;

    public ChapterButtonAnimatorListener(
            final ChapterFinishedActivity activity,
            final VolumeLineLoader vll,
            final ViewGroup group,
            final VolumeLineData lineData,
            final float[] scaleValues)
    {
        super();

        loader = vll;
        container = group;
        data = lineData;
        scales = scaleValues;
    }

    @Override
    public void onAnimationEnd(final Animator animator)
    {
        super.onAnimationEnd(animator);

        // Runs before the scale animator starts, so the button setup is in place by the first
        // scaled frame.
        loader.setupChapterButton(container, data, 0);
        final ObjectAnimator animatorSclX = ObjectAnimator.ofFloat(
                container, View.SCALE_X, scales);
        // Plays once over two seconds, with no repeats.
        animatorSclX.setDuration(2000);
        animatorSclX.setRepeatCount(0);
        animatorSclX.start();
    }
}
