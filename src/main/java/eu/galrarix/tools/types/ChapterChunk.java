/*
 * Content block of a chapter: substitution tables at three depths, a list of questions, and
 * resource dependencies with their page count. merge folds another chunk's tables and questions
 * into this one. getTotalPageCount adds the dependency pages to one page per question, and
 * toString dumps everything for inspection.
 */
package eu.galrarix.tools.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterChunk {


    /**
     * Keyed by name: predefinedSubstitutions maps a key to one string, simpleSubst to a list of
     * strings and doubleSubst to a list of string lists.
     */
    public HashMap<String, String> predefinedSubstitutions = new HashMap<>();
    public HashMap<String, List<String>> simpleSubst = new HashMap<>();
    public HashMap<String, List<List<String>>> doubleSubst = new HashMap<>();

    public List<QuestionData> questions = new ArrayList<>();
    public List<ResDescriptor> dependecies = new ArrayList<>();
    /**
     * Transient, so Java serialization and Gson skip it and it reads back as 0; merge leaves it
     * unchanged.
     */
    public transient int dependeciesPageCount = 0;


    public static class ExtraInfo {
        public int pages;

        public ExtraInfo(int pages) {
            this.pages = pages;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }

    public void addDoubleSubst(String key, List<List<String>> value) {
        doubleSubst.put(key, value);
    }

    public void addPredefinedSubstitution(String key, String value) {
        predefinedSubstitutions.put(key, value);
    }

    public void addSimpleSubst(String key, List<String> value) {
        simpleSubst.put(key, value);
    }

    public List<ResDescriptor> getDependencies() {
        return dependecies;
    }

    public HashMap<String, List<List<String>>> getDoubleSubst() {
        return doubleSubst;
    }

    public HashMap<String, String> getPredefinedSubstitutions() {
        return predefinedSubstitutions;
    }

    public List<QuestionData> getQuestions() {
        return questions;
    }

    public HashMap<String, List<String>> getSimpleSubst() {
        return simpleSubst;
    }

    /**
     * With 3 dependency pages and 5 questions the total is 8.
     */
    public int getTotalPageCount() {
        return dependeciesPageCount + questions.size();
    }

    /**
     * HashMap.put replaces values, so entries from c overwrite same-keyed entries here; c's
     * questions are appended after the existing ones. The lists and QuestionData objects are
     * shared, not copied, so later edits through either chunk show in both. Dependencies and their
     * page count stay as they are.
     */
    public void merge(ChapterChunk c) {
        for (String k : c.getPredefinedSubstitutions().keySet()) {
            addPredefinedSubstitution(k, c.getPredefinedSubstitutions().get(k));
        }

        for (QuestionData q : c.getQuestions()) {
            questions.add(q);
        }


        for (String k : c.getSimpleSubst().keySet()) {
            addSimpleSubst(k, c.getSimpleSubst().get(k));
        }


        for (String k : c.getDoubleSubst().keySet()) {
            addDoubleSubst(k, c.getDoubleSubst().get(k));
        }


    }

    @Override
    public String toString() {

        // HashMap iteration order is unspecified, so the order of keys in the dump can vary.
        StringBuffer buf = new StringBuffer("ChapterChunk:\n");
        for (String k : predefinedSubstitutions.keySet()) {
            buf.append(k + ":" + predefinedSubstitutions.get(k) + "\n");
        }

        for (String k : simpleSubst.keySet()) {
            buf.append(k + ":\n");
            List<String> dt = simpleSubst.get(k);
            for (int i = 0, iMax = dt.size(); i < iMax; i++) {
                buf.append(dt.get(i) + " ");
            }
            buf.append("\n");
        }

        for (String k : doubleSubst.keySet()) {
            buf.append(k + ":\n");
            List<List<String>> dt = doubleSubst.get(k);
            for (int i = 0, iMax = dt.size(); i < iMax; i++) {
                List<String> t1 = dt.get(i);
                for (int ii = 0, iiMax = t1.size(); ii < iiMax; ii++) {
                    buf.append(t1.get(ii) + " ");
                }
                buf.append("\n");
            }
        }


        for (QuestionData q : questions) {
            buf.append(q.toString() + "\n");
        }

        return buf.toString();
    }

}
