/*
 * Checks Volume's part unlocking, record keeping and chapter date log on a small volume parsed
 * from JSON. Part 0 has two four-page chapters, and parts 1 and 2 have one two-page chapter each.
 * The tests expect a four-page chapter to weigh 12 and a two-page one 6. setUp gives the volume an
 * EmptyRecords loader, so each test starts with no saved records or dates and nothing it does is
 * kept.
 */
package eu.galrarix.gamify.contract.game.data;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import eu.galrarix.gamify.loaders.RecordLoader;
import eu.galrarix.tools.types.VolumeData;

import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VolumeTest {
    private Volume volume;

    /** Keeps nothing: the volume starts with no records, total or dates. */
    static class EmptyRecords implements RecordLoader {
        public void clearRecords() {}
        public void saveTopScores(HashMap<String, Integer> newRecords, int total) {}
        public HashMap<String, Integer> getRecords() { return new HashMap<>(); }
        public HashMap<String, Long[]> getChapterDates(int max) { return new HashMap<>(); }
        public void saveChapterDates(HashMap<String, Long[]> newDates) {}
        public int getTotalScore() { return -1; }
    }

    @Before
    public void setUp() {
        String json = "{\"parts\":[[{\"name\":\"A\",\"chapter_uuid\":\"v_A\",\"info\":{\"pages\":4}},"
                + "{\"name\":\"B\",\"chapter_uuid\":\"v_B\",\"info\":{\"pages\":4}}],"
                + "[{\"name\":\"C\",\"chapter_uuid\":\"v_C\",\"info\":{\"pages\":2}}],"
                + "[{\"name\":\"D\",\"chapter_uuid\":\"v_D\",\"info\":{\"pages\":2}}]]}";
        volume = new Volume(new Gson().fromJson(json, VolumeData.class));
        volume.setRecordLoader(new EmptyRecords());
    }

    @Test
    public void partPassesAtThresholdAndEnablesOnlyWhenEveryEarlierPartPasses() {
        // part 0 weighs 24; 0.75 of it is 18
        volume.updateRecord(0, 0, 12);
        // 12 + 5 = 17 of the 18 needed, so part 0 is not passed, and part 1 stays disabled.
        volume.updateRecord(0, 1, 5);
        assertFalse(volume.isPassed(0));
        assertTrue(volume.isEnabled(0));
        assertFalse(volume.isEnabled(1));

        // Raising B to 6 gives exactly 18: a part passes at the threshold, not only above it.
        volume.updateRecord(0, 1, 6);
        assertTrue(volume.isPassed(0));
        assertTrue(volume.isEnabled(1));
        assertFalse(volume.isEnabled(2));

        // Part 2 weighs 6, so 6 passes it, yet it stays disabled while part 1 is unpassed.
        volume.updateRecord(2, 0, 6);
        assertTrue(volume.isPassed(2));
        assertFalse("part 1 still blocks part 2", volume.isEnabled(2));
    }

    @Test
    public void updateRecordKeepsTheBestAndAddsEveryScoreToTheTotal() {
        assertTrue(volume.updateRecord(1, 0, 4));
        // Only a strictly higher score is a new record; a lower or equal one returns false and
        // leaves 4, while the total still gains 4 + 2 + 4 = 10.
        assertFalse(volume.updateRecord(1, 0, 2));
        assertFalse(volume.updateRecord(1, 0, 4));
        assertEquals(4, volume.getRecord(1, 0));
        assertEquals(10, volume.getTotalScore());
    }

    @Test
    public void addChapterDatesKeepsTheNewestFiveNewestFirst() {
        // Seven dates in rising order; only the newest five, 7 down to 3, remain.
        for (long date = 1; date <= 7; date++) {
            volume.addChapterDates("v_A", date);
        }
        assertArrayEquals(new Long[]{7L, 6L, 5L, 4L, 3L}, volume.getChapterDates("v_A"));
        // A chapter with no dates reads as five zeros.
        assertArrayEquals(new Long[]{0L, 0L, 0L, 0L, 0L}, volume.getChapterDates("v_B"));
    }
}
