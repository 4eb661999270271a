/*
 * A book volume held as a list of parts, each an ordered list of chapters; parts starts empty.
 */
package eu.galrarix.tools.types;

import java.util.ArrayList;
import java.util.UUID;

public class VolumeData {


    public transient String uuid = "";


    public ArrayList<ArrayList<Chapter>> parts;

    public VolumeData() {
        parts = new ArrayList<>();
    }

    private int getPartSize(int n) {
        return parts.get(n).size();
    }

    private int getPartsCount() {
        return parts.size();
    }

    /**
     * Creates a random UUID only while the field is empty, then returns that same value on later
     * calls.
     */
    private String getUUID() {
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public ArrayList<ArrayList<Chapter>> getParts() {
        return parts;
    }


}
