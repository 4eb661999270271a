/*
 * Launches the app and checks that it reaches the volume screen, with one line per part. Every
 * total and record starts at zero out of its weight, and each chapter button shows its chapter's
 * name. Chapters in part 0 show no lock overlay, while all later parts show it.
 */
package eu.galrarix.gamify;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.galrarix.gamify.contract.game.data.Volume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesVolumeScreenWithEveryPart() throws Exception {
        Activity screen = Host.launch();
        assertTrue(screen instanceof VolumeActivity);
        Volume volume = ((VolumeActivity) screen).volume;
        assertTrue(volume.getPartsCount() >= 2);
        assertEquals("Geography of Europe", screen.getTitle().toString());

        ViewGroup lines = screen.findViewById(R.id.lines);
        assertEquals(volume.getPartsCount(), lines.getChildCount());
        // Chapter buttons are found by frame id, so a part with more than three chapters would
        // index past this array.
        int[] frames = {R.id.button0_frame, R.id.button1_frame, R.id.button2_frame};
        for (int part = 0; part < volume.getPartsCount(); part++) {
            View line = lines.getChildAt(part);
            assertEquals("0/" + volume.computeTotalPartWeight(part),
                    ((TextView) line.findViewById(R.id.total_text)).getText().toString());
            for (int chapter = 0; chapter < volume.getPartSize(part); chapter++) {
                View button = line.findViewById(frames[chapter]);
                assertEquals(volume.getChapter(part, chapter).getName(),
                        ((TextView) button.findViewById(R.id.title)).getText().toString());
                assertEquals("0/" + volume.getChapterWeight(part, chapter),
                        ((TextView) button.findViewById(R.id.record)).getText().toString());
                int lock = button.findViewById(R.id.overlay_circle).getVisibility();
                // Only part 0 is open on a fresh start, and every later part starts locked.
                assertEquals(part == 0 ? View.GONE : View.VISIBLE, lock);
            }
        }
    }
}
