/*
 * Checks that SimpleLevelReader follows each chunk's dependecies, reads every chunk once even
 * though they refer to each other in a cycle, and fills $ placeholders from substitution tables
 * that other chunks define. Chunks serves the JSON from a map by name and counts how often each
 * name is read. The questions from every chunk end up in one list.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.tools.types.QuestionData;
import eu.galrarix.tools.types.ResDescriptor;

import static org.junit.Assert.*;

public class SimpleLevelReaderTest {
    /** Chunks by name (JSON with ' for "), counting each read. */
    public static class Chunks implements ResourceLoader {
        /**
         * Chunk JSON by name, stored with double quotes.
         */
        final Map<String, String> json = new HashMap<>();
        /**
         * Read count per chunk name.
         */
        final Map<String, Integer> reads = new HashMap<>();

        public Chunks put(String name, String chunk) {
            // Lets chunks be written in Java strings without escaped quotes.
            json.put(name, chunk.replace('\'', '"'));
            return this;
        }

        public String getVolumeString(ResDescriptor d) {
            reads.merge(d.name, 1, Integer::sum);
            return json.get(d.name);
        }

        public String getCommonString(ResDescriptor d) { return null; }
        public Object getVolumeDrawable(ResDescriptor d) { return null; }
        public Object getCommonDrawable(ResDescriptor d) { return null; }
        public Object getResDrawable(String s) { return null; }
        public String getResString(String s) { return null; }
    }

    @Test
    public void readsEachChunkOnceMergesAndSubstitutes() {
        // main depends on b and c, b on c, and c back on main, which forms a cycle.
        Chunks chunks = new Chunks()
                .put("main", "{'predefinedSubstitutions':{'R':'Europe'},'dependecies':[{'name':'b'},{'name':'c'}],"
                        + "'questions':[{'type':'CHOICE','data':{'Q':['$R $L[a:1] $L[a:2] $L[a:1] $L[:0] $L[b:1] $L[b:2]']}}]}")
                .put("b", "{'dependecies':[{'name':'c'}],'simpleSubst':{'L':['x','y']},'questions':[{'type':'MAP',"
                        + "'data':{'T':['$D[a:1][:0]=$D[a:1][:1]']},'ext_data':{'CONTENT':[{'id':'$L[:1]'}]}}]}")
                .put("c", "{'dependecies':[{'name':'main'}],'doubleSubst':{'D':[['k','v'],['k2','v2']]}}");
        SimpleLevelReader reader = new SimpleLevelReader(chunks);
        reader.read("goe", new ResDescriptor("main"));

        assertEquals(Map.of("main", 1, "b", 1, "c", 1), chunks.reads);
        // One question from main and one from b; c only adds its table.
        assertEquals(2, reader.questionsCount());
        String[] q = reader.getQuestion(0).getStringArray("Q").get(0).split(" ");
        assertEquals("Europe", q[0]);
        // $L[a:1] and $L[a:2] take different entries of L, and the repeated $L[a:1] takes the same
        // entry as before.
        assertEquals(Set.of("x", "y"), Set.of(q[1], q[2]));
        assertEquals(q[1], q[3]);
        // $L[:0] takes entry 0 of L, and the b group draws its own distinct pair.
        assertEquals("x", q[4]);
        assertEquals(Set.of("x", "y"), Set.of(q[5], q[6]));
        QuestionData map = reader.getQuestion(1);
        // Both parts of $D[a:1] come from one row, so a key is never joined with another row's
        // value.
        assertTrue(map.getStringArray("T").get(0).matches("k=v|k2=v2"));
        // Placeholders in ext_data are filled too: $L[:1] becomes entry 1.
        assertEquals("y", map.getObjectArray("CONTENT").get(0).get("id"));
        // An index past the last question gives null.
        assertNull(reader.getQuestion(2));
    }
}
