package eu.galrarix.gamify;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import eu.galrarix.gamify.android.GamifyApplication;

/**
 * The host's part: Robolectric's MediaPlayer has no decoder, so every sound source is described
 * to it before the app loads its sounds. The app's own onCreate runs unchanged.
 */
public class TestGamifyApplication extends GamifyApplication {
    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        super.onCreate();
    }
}
