/*
 * Checks, against Robolectric's application, that the Android data loader and file writer persist
 * what they are given. Downloaded volume ids are kept once each and remain visible to a new loader
 * instance. Descriptors and data files are written and read back by volume id and file name,
 * giving null for a volume never written.
 */
package eu.galrarix.gamify.android.loaders;

import eu.galrarix.tools.types.ResDescriptor;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    @Test
    public void dataLoaderAddsIdsOnceAndListsThem() {
        AndroidDataLoader loader = new AndroidDataLoader(RuntimeEnvironment.getApplication());
        assertTrue(loader.getDownloadedVolumesIds().isEmpty());
        loader.addDownloadedVolumesId("goe");
        loader.addDownloadedVolumesId("asia");
        // Adding an id already present still leaves two ids.
        assertEquals(2, loader.addDownloadedVolumesId("goe").size());
        // A second loader sees both ids, so they outlive the instance that added them.
        assertEquals(new HashSet<>(Arrays.asList("goe", "asia")), new HashSet<>(
                new AndroidDataLoader(RuntimeEnvironment.getApplication()).getDownloadedVolumesIds()));
    }

    @Test
    public void fileWriterWritesAndReadsVolumeFiles() {
        AndroidFileWriter files = new AndroidFileWriter(RuntimeEnvironment.getApplication());
        assertNull(files.readDescriptor("goe"));
        assertTrue(files.writeDescriptor("{\"id\":\"goe\"}", "goe"));
        // The second write replaces the first; the non-ASCII character checks that the text comes
        // back intact.
        assertTrue(files.writeDescriptor("{\"id\":\"Ωgoe\"}", "goe"));
        assertEquals("{\"id\":\"Ωgoe\"}", files.readDescriptor("goe"));
        assertNull(files.readDescriptor("asia"));

        // The distinct last byte makes the check fail if the end of a long stream is lost.
        byte[] data = new byte[5000];
        Arrays.fill(data, (byte) 'x');
        data[4999] = 'y';
        assertTrue(files.writeFile(new ByteArrayInputStream(data), "goe", "map.json"));
        // The descriptor named map, of type file/json, resolves to the map.json written above.
        ResDescriptor map = new ResDescriptor("map", "file/json");
        assertArrayEquals(data, files.readDataFile("goe", map));
        // Overwriting with a UTF-8 ä checks that the string read decodes it as UTF-8.
        assertTrue(files.writeFile(new ByteArrayInputStream("ä".getBytes(StandardCharsets.UTF_8)), "goe", "map.json"));
        assertEquals("ä", files.readStringFile("goe", map));
        assertNull(files.readStringFile("asia", map));
    }
}
