/*
 * Holds one volume's row data for the chapter screen. Per-chapter names, images, records and
 * weights sit in parallel arrays indexed by chapter. Alongside them are the volume index, the
 * chapter count, and the unlocked and passed flags, which VolumeLineLoader treats as set only when
 * equal to 1.
 */
package eu.galrarix.gamify.view.androidView;

import eu.galrarix.tools.types.ResDescriptor;

public class VolumeLineData {
    public ResDescriptor[] background;
    public ResDescriptor[] foreground;
    public String[] names;
    public int[] chapterWeight;
    public int[] chapterRecord;

    public int idx;
    public int unlocked;
    public int passed;
    public int count;

    /**
     * The arrays are stored as given, not copied.
     */
    public VolumeLineData(int idx, int unlocked, int passed, int count, String[] names, ResDescriptor[] foreground, ResDescriptor[] background, int[] chapterWeight, int[] chapterRecord) {
        this.idx = idx;
        this.unlocked = unlocked;
        this.passed = passed;
        this.count = count;
        this.names = names;
        this.foreground = foreground;
        this.background = background;
        this.chapterWeight = chapterWeight;
        this.chapterRecord = chapterRecord;
    }

    /**
     * Sums every array entry, not just the first count entries; records {3, 5, 0} give 8.
     */
    public int computeOverallRecord() {
        int res = 0;
        for (int lvlR : this.chapterRecord) {
            res += lvlR;
        }
        return res;
    }

    /**
     * Sums every chapter weight in the same way; VolumeLineLoader divides the record total by this
     * sum.
     */
    public int computeOverallWeight() {
        int res = 0;
        for (int lvlW : this.chapterWeight) {
            res += lvlW;
        }
        return res;
    }
}
