package eu.galrarix.gamify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import eu.galrarix.gamify.android.GamifyApplication;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Drives the volume screen as a user and Android would: taps, started intents, delivered results. */
final class VolumeSteps {
    /**
     * Routes RxJava to the calling thread and launches the app to its volume screen. ButterKnife's
     * debounced buttons re-enable through a posted task, which a test that ended left unrun.
     */
    static VolumeActivity launch() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return (VolumeActivity) Host.launch();
    }

    static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Clicks, then runs the main looper, which re-enables ButterKnife's debounced buttons. */
    static void tap(View view) {
        view.performClick();
        Host.idle();
    }

    static View line(Activity a, int part) {
        return ((ViewGroup) a.findViewById(R.id.lines)).getChildAt(part);
    }

    static View chapter(Activity a, int part, int idx) {
        return chapter(line(a, part), idx);
    }

    static View chapter(View line, int idx) {
        int[] frames = {R.id.button0_frame, R.id.button1_frame, R.id.button2_frame};
        return ((ViewGroup) line.findViewById(frames[idx])).getChildAt(0);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps an enabled chapter and hands its game's result back to the volume. */
    static void play(VolumeActivity v, int part, int idx, int stars, int resultCode) {
        chapter(v, part, idx).performClick();
        Intent game = shadowOf(v).getNextStartedActivity();
        shadowOf(v).receiveResult(game, resultCode,
                new Intent().putExtra("stars", stars).putExtra("params", new int[]{part, idx}));
    }

    /** Takes the intents the activity started until one for the given screen; null if none. */
    static Intent next(Activity from, Class<?> screen) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    /** Delivers what the finished screen set as its result to the volume that asked for it. */
    static void back(VolumeActivity v, Intent request, Activity from) {
        shadowOf(v).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static boolean playing(Activity a, int sound) {
        return ((GamifyApplication) a.getApplication()).mediaPlayers.get(sound).isPlaying();
    }
}
