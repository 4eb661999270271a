/*
 * Builds the list of playable questions for one chapter. read parses the chapter JSON, fetched
 * through the resource loader, with Gson, then loads and merges its dependency chunks recursively,
 * while readDescriptors keeps any chunk name from being loaded twice. Each question of the merged
 * chapter first gets the chapter's predefined substitutions. Its $NAME[...] tokens are then
 * resolved against the chapter's simple or double substitution lists before it is appended to
 * questions. getQuestion and questionsCount serve the result by index.
 */
package eu.galrarix.gamify.model.game.StepByStep;

import com.google.gson.Gson;

import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.gamify.model.game.ILevelReader;
import eu.galrarix.gamify.utils.Utils;
import eu.galrarix.tools.types.ChapterChunk;
import eu.galrarix.tools.types.QuestionData;
import eu.galrarix.tools.types.ResDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SimpleLevelReader implements ILevelReader {

    public static final int SHUFFLE_QUESTIONS = 0;

    public List<QuestionData> questions = new ArrayList<>();
    public ResourceLoader loader;
    public List<ResDescriptor> readDescriptors;

    public int parameters;

    public SimpleLevelReader(ResourceLoader loader) {
        this.loader = loader;
    }

    public ChapterChunk chapter;

    /**
     * Replaces each "$key" with the chapter's predefined value for that key; read calls this
     * before applySubstitutions, so predefined values are in place first.
     */
    private void applyPredefinedSubstitutions(QuestionData q) {
        HashMap<String, String> predefinedSubstitutions = chapter.getPredefinedSubstitutions();
        Set<String> keySet = predefinedSubstitutions.keySet();
        for (String key : keySet) {
            q.substitute("$" + key, predefinedSubstitutions.get(key));
        }
    }

    private void applySubstitutions(QuestionData q) {
        List<String> subs = q.getSubstitutableStrings();

        // $NAME[ID FREE] picks an entry of the simple substitution list NAME.
        // if ID is empty, FREE is parsed as the fixed index of the entry.
        // otherwise a random index in [0,list.size-1] is generated, unique among the values already
        // mapped for ID, and cached for the (ID, FREE) couple.
        // an optional second bracket pair selects within a double substitution list.

        HashMap<String, HashMap<String, Integer>> freeMapping = new HashMap<>();
        // freeMapping is built fresh for each question, so an (ID, FREE) choice is shared by all
        // substitutable strings of one question but not across questions. Replacements are
        // gathered in changes and applied only after every string has been scanned.
        HashMap<String, String> changes = new HashMap<>();

        for (String sub : subs) {

            // Each '$' starts a token, and the code expects a '[' after the name and a ']' after
            // the first bracket content.
            int idx = sub.indexOf("$");
            while (idx >= 0) {
                int xStart = idx + 1;
                int xEnd = sub.indexOf('[', xStart);

                String varName = sub.substring(xStart, xEnd);

                int yStart = xEnd + 1;
                int yEnd = sub.indexOf(']', yStart);

                String withinFirstYStr = sub.substring(yStart, yEnd);
                // Part 0 of the first bracket content is the ID and part 1 is FREE, as split by
                // Utils.getPart.
                String iSubstStr = Utils.getPart(withinFirstYStr, 0);
                String jSubstStr = Utils.getPart(withinFirstYStr, 1);

                // optional double subst "[ID[FREE][ID_S[FREE_S] ]]"

                // is it a double subst ?

                int xEnd_S;
                int yEnd_S = yEnd + 1;

                String iSubstStr_S = null;
                String jSubstStr_S = null;

                // The character right after the first ']' chooses the form: '[' marks a second
                // bracket pair for a double list, anything else a single one.
                char cAtS = Utils.getSafeCharAt(sub, yEnd_S);
                if (cAtS == '[') {
                    // this is a double subst

                    xEnd_S = yEnd_S + 1;
                    yEnd_S = sub.indexOf(']', xEnd_S);

                    final String innerBracketsStr = sub.substring(xEnd_S, yEnd_S);
                    iSubstStr_S = Utils.getPart(innerBracketsStr, 0);
                    jSubstStr_S = Utils.getPart(innerBracketsStr, 1);

                } else {
                    xEnd_S = -1;
                }

                int k = -1;
                if (cAtS != '[') {
                    // single

                    // id
                    if (iSubstStr.length() != 0) {
                        // With an ID present, the random index is drawn from 0 up to the list size
                        // minus one; for a 4-entry list validValuesUB is 3.
                        int validValuesUB = chapter.getSimpleSubst().get(varName).size() - 1;
                        addRandomMapping(freeMapping, iSubstStr, jSubstStr, validValuesUB);
                    } else {
                        // With an empty ID, FREE is the index itself, stored under the "" ID, so
                        // the lookup below with iSubstStr "" finds it; FREE 2 picks entry 2 of the
                        // list.
                        int freeInt = Integer.parseInt(jSubstStr);
                        addFixMapping(freeMapping, jSubstStr, freeInt);
                    }

                    k = freeMapping.get(iSubstStr).get(jSubstStr);

                    String stringValue = chapter.getSimpleSubst().get(varName).get(k);
                    // The key is the whole token from '$' through the first ']', so substitute
                    // later replaces exactly that text.
                    changes.put(sub.substring(idx, yEnd + 1), stringValue);

                } else {
                    // double

                    // id
                    if (iSubstStr.length() != 0) {
                        int validValuesUB = chapter.getDoubleSubst().get(varName).size() - 1;
                        addRandomMapping(freeMapping, iSubstStr, jSubstStr, validValuesUB);
                    } else {
                        int freeInt = Integer.parseInt(jSubstStr);
                        addFixMapping(freeMapping, jSubstStr, freeInt);
                    }

                    // k selects the inner list of the double list; the second pair then indexes
                    // within that inner list, so its upper bound depends on k.
                    k = freeMapping.get(iSubstStr).get(jSubstStr);

                    // id_S
                    if (iSubstStr_S.length() != 0) {
                        int validValuesUB_S = chapter.getDoubleSubst().get(varName).get(k).size() - 1;
                        addRandomMapping(freeMapping, iSubstStr_S, jSubstStr_S, validValuesUB_S);
                    } else {
                        int freeInt_S = Integer.parseInt(jSubstStr_S);
                        addFixMapping(freeMapping, jSubstStr_S, freeInt_S);
                    }

                    // a[id][id_S]
                    int k_S = freeMapping.get(iSubstStr_S).get(jSubstStr_S);
                    String stringValue = chapter.getDoubleSubst().get(varName).get(k).get(k_S);

                    // For a double token the replaced text runs through the second closing
                    // bracket.
                    changes.put(sub.substring(idx, yEnd_S + 1), stringValue);
                }

                // In the single form yEnd_S still holds yEnd + 1, so in both forms the next '$' is
                // searched just past the current token.
                int tokenEnd = yEnd_S >= 0 ? yEnd_S : yEnd;
                idx = sub.indexOf("$", tokenEnd);
            }
        }

        Set<String> keySet = changes.keySet();

        for (String key : keySet) {
            String value = changes.get(key);
            q.substitute(key, value);
        }
    }

    /**
     * Fixed indices all sit under the "" ID, keyed by their FREE text, so the same FREE text
     * always maps to the same index.
     */
    public void addFixMapping(HashMap<String, HashMap<String, Integer>> map, String freeStr, int freeInt) {
        HashMap<String, Integer> fixEntry = map.get("");

        if (fixEntry == null) {
            fixEntry = new HashMap<>();
            map.put("", fixEntry);
        }

        fixEntry.put(freeStr, freeInt);
    }

    /**
     * Draws an index only when (ID, FREE) has none cached, so later tokens with the same pair
     * reuse the first value. The exclusion array holds every index already cached under this ID,
     * whatever its FREE; for a 3-entry list, $X[a 1], $X[a 2] and $X[a 3] therefore get different
     * indices.
     */
    public void addRandomMapping(HashMap<String, HashMap<String, Integer>> map, String iSubstStr, String jSubstStr, int validValuesUB) {

        HashMap<String, Integer> idEntry = map.get(iSubstStr);

        if (idEntry == null || idEntry.get(jSubstStr) == null) { // not cached yet
            Integer k;

            // generate new value and cache it
            int[] idSubstValues = new int[idEntry != null ? idEntry.size() : 0];
            if (idEntry != null) {
                Set<String> keys = idEntry.keySet();
                int i = 0;
                for (String key : keys) {
                    idSubstValues[i++] = idEntry.get(key);
                }
            }
            k = Utils.generateValue(0, validValuesUB, idSubstValues);

            if (idEntry == null) {
                idEntry = new HashMap<>();
                map.put(iSubstStr, idEntry);
            }
            idEntry.put(jSubstStr, k);
        }
    }

    @Override
    public QuestionData getQuestion(int pos) {
        // Out-of-range positions, including any position when questions is null, return null
        // instead of throwing.
        if (questions == null || pos < 0 || pos >= questionsCount())
            return null;
        return questions.get(pos);
    }

    public void logQuestion(String name, QuestionData q) {
        String s = "type: " + q.getType().toString() + "\n";
        String s2 = q.toString();
    }

    @Override
    public int questionsCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void read(String gameId, ResDescriptor descriptor) {
        // readDescriptors is reset on each call, so dependency de-duplication spans a single read;
        // questions is appended to, not replaced.
        readDescriptors = new ArrayList<>();
        chapter = recLoadChunks(gameId, descriptor);

        List<QuestionData> parsedQuestions = chapter.getQuestions();

        for (QuestionData q : parsedQuestions) {
            System.out.println("................................");
            logQuestion("QUESTIONDATA", q);
            System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            // Predefined substitutions are applied before the bracketed ones.
            applyPredefinedSubstitutions(q);
            applySubstitutions(q);
            questions.add(q);
            logQuestion("QUESTIONDATA", q);
            System.out.println("................................");
        }
    }


    /**
     * Loads chunks depth first. The descriptor is recorded before its dependencies are visited, so
     * a dependency whose name matches an ancestor or an already loaded chunk is skipped. Each
     * loaded dependency, with its own dependencies already merged, is merged into the current
     * chunk.
     */
    public ChapterChunk recLoadChunks(String gameId, ResDescriptor descriptor) {
        String chapterDescriptor = loader.getVolumeString(descriptor);
        Gson gson = new Gson();
        ChapterChunk currentChapter = gson.fromJson(chapterDescriptor, ChapterChunk.class);
        readDescriptors.add(descriptor);

        for (ResDescriptor current : currentChapter.getDependencies()) {
            boolean recurs = false;
            for (ResDescriptor read : readDescriptors) {
                if (read.name.equals(current.name)) {
                    recurs = true;
                    break;
                }
            }
            if (!recurs) {
                ChapterChunk dependency = recLoadChunks(gameId, current);
                currentChapter.merge(dependency);
            }
        }
        return currentChapter;
    }
}
