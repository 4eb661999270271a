package eu.galrarix.gamify;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: launches the app as Android does, prints the screen it reaches and writes its picture
 * to target/screen.png. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity screen = Host.launch();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : Host.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File picture = new File("target/screen.png");
        Host.snapshot(screen, picture);
        System.out.println("picture: " + picture.getAbsolutePath());
    }
}
