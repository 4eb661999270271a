/*
 * Timer task that advances the given EllipsesAnimation by one update each time the timer fires it,
 * on the timer's own thread.
 */
package app.game.pairs;

import eu.galrarix.gamify.view.androidView.EllipsesAnimation;

import java.util.TimerTask;

public class EllipsesTask extends TimerTask {
    public final EllipsesAnimation animation;

    public EllipsesTask(EllipsesAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        this.animation.onAnimationUpdate();
    }
}
