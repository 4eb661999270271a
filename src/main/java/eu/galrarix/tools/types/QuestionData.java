/*
 * One question: a type tag plus two optional tables, data holding string lists and ext_data
 * holding lists of string maps. substitute rewrites every string in both tables in place, and
 * getSubstitutableStrings flattens them into one list. The getters return null when a table is
 * absent.
 */
package eu.galrarix.tools.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionData {

    public enum Type {
        CHOICE,
        PAIR_LIST,
        MAP
    }

    public Type type;



    /**
     * Either table may be null, and each public method checks for that before reading it.
     */
    public HashMap<String, List<String>> data;
    public HashMap<String, List<HashMap<String, String>>> ext_data;

    private HashMap<String, List<String>> getData() {
        return data;
    }

    private HashMap<String, List<HashMap<String, String>>> getExtData() {
        return ext_data;
    }


    /**
     * Replaces each occurrence of var with text; for example, var "$C" and text "Paris" turn
     * "Capital: $C?" into "Capital: Paris?". Changes go into the existing lists and maps, so
     * anyone holding them sees the result.
     */
    public void substitute(String var, String text) {
        if (data != null) {
            for (String k : data.keySet()) {
                substituteByKeyInData(k, var, text);
            }
        }

        if (ext_data != null) {
            for (String k : ext_data.keySet()) {
                substituteByKeyInExtData(k, var, text);
            }
        }
    }

    private void substituteByKeyInData(String key, String var, String text) {
        List<String> a = getStringArray(key);
        if (a == null) {
            return;
        }
        for (int i = 0; i < a.size(); i++) {

            String el = a.get(i);
            // Only matching entries are written back, and the list must support set.
            if (el.indexOf(var) >= 0) {
                a.set(i, el.replace(var, text));
            }
        }
    }

    private void substituteByKeyInExtData(String key, String var, String text) {
        List<HashMap<String, String>> a = getObjectArray(key);
        if (a == null) {
            return;
        }
        for (int i = 0; i < a.size(); i++) {
            HashMap<String, String> el = a.get(i);
            // Writing to a key that already exists does not change the map's structure, so calling
            // put inside this key loop does not raise ConcurrentModificationException.
            for (String ik : el.keySet()) {
                String ei = el.get(ik);
                if (ei.indexOf(var) >= 0) {
                    el.put(ik, ei.replace(var, text));
                }
            }
        }
    }

    public List<HashMap<String, String>> getObjectArray(String key) {
        if (ext_data == null) {
            return null;
        }
        return ext_data.get(key);
    }

    public List<String> getStringArray(String key) {
        if (data == null) {
            return null;
        }
        return data.get(key);
    }


    /**
     * Builds a new list but holds the same String objects. Each ext_data map contributes its
     * values, not its keys, and the order follows HashMap iteration.
     */
    public List<String> getSubstitutableStrings() {
        List<String> r = new ArrayList<>();

        if (data != null) {
            for (String k : data.keySet()) {
                List<String> el = getStringArray(k);
                if (el != null) {
                    r.addAll(el);
                }
            }
        }

        if (ext_data != null) {
            for (String k : ext_data.keySet()) {
                List<HashMap<String, String>> hmEl = getObjectArray(k);
                if (hmEl != null) {
                    for (HashMap<String, String> hm : hmEl) {
                        for (String k1 : hm.keySet()) {
                            r.add(hm.get(k1));
                        }
                    }
                }
            }
        }

        return r;
    }

    public Type getType()
    {
        return type;
    }

    @Override
    public String toString() {

        // type must be non-null. A data entry "a" holding ["x","y"] prints as a tab, "a:x|y|" and
        // a newline; ext_data entries print key:value pairs joined the same way.
        String s = "type: " + type.toString() + "\n";

        if (data != null) {
            for (String key : data.keySet()) {
                StringBuffer sb = new StringBuffer();
                for (String val : data.get(key)) {
                    sb.append(val + "|");
                }
                s += "\t" + key + ":" + sb.toString() + "\n";
            }
        }

        if (ext_data != null) {
            for (String key : ext_data.keySet()) {
                StringBuffer sb = new StringBuffer();
                for (HashMap<String, String> m : ext_data.get(key)) {
                    for (String k : m.keySet()) {
                        sb.append(k + ":" + m.get(k) + "|");
                    }
                }
                s += "\t" + key + ":" + sb.toString() + "\n";
            }
        }

        return s;
    }


}
