/*
 * Confirms a QR alignment-pattern candidate found on a row scan by checking the same column
 * vertically, then records it or merges it with a known one. The caller passes the three
 * horizontal run lengths and the column where they end to handlePossibleCenter. That method counts
 * the vertical runs into the reused crossCheckStates buffer, checks them with foundPatternCross,
 * and keeps accepted centers in possibleCenters, reporting each new one to the callback when one
 * is set.
 */
package app.qrcode.detector;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

public final class AlignmentFinder {

    public final BitMatrix image;
    /**
     * Centers accepted so far, in the order found; a later candidate close to one of them is
     * merged into it instead of being added.
     */
    public final List<AlignmentPattern> possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    /**
     * Scratch counts for the vertical white, dark and white runs, shared across calls and zeroed
     * at the start of each handlePossibleCenter.
     */
    public final int[] crossCheckStates;
    public final ResultPointCallback resultPointCallback;

    public AlignmentFinder(
            BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStates = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * end is one past the last run, so subtracting the third run gives the end of the middle run,
     * and half the middle run gives its center; for counts {2, 3, 2} ending at 20 this is 20 - 2 -
     * 1.5 = 16.5.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[2]) - (float) stateCount[1] / 2.0F;
    }

    /**
     * Accepts only when each of the three runs differs from moduleSize by less than half of it;
     * with moduleSize 4, each run must be 3, 4 or 5 pixels long.
     */
    public boolean foundPatternCross(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0F;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    public AlignmentPattern handlePossibleCenter(int[] stateCount, int i, int j) {
        int totalModuleSize = stateCount[0] + stateCount[1] + stateCount[2];
        float centerFromEnd = centerFromEnd(stateCount, j);
        // Each vertical run may hold at most twice the horizontal middle run, which stops the
        // walks early on large dark areas.
        int max = stateCount[1] * 2;
        BitMatrix matrix = image;
        int imageHeight = matrix.getHeight();

        int[] crossCheckStates = this.crossCheckStates;
        crossCheckStates[0] = 0;
        crossCheckStates[1] = 0;
        crossCheckStates[2] = 0;

        // walk up from the candidate row through the center run, then the white run above it
        int n;
        for (n = i; n >= 0 && matrix.get((int) centerFromEnd, n) && (crossCheckStates[1] <= max); --n)
            ++crossCheckStates[1];
        // Reaching the top edge while still on dark pixels leaves no white run above, so the
        // candidate is rejected.
        if (n < 0 || (crossCheckStates[1] > max)) {
            return null;
        }

        for (; n >= 0 && !matrix.get((int) centerFromEnd, n) && (crossCheckStates[0] <= max); --n)
            ++crossCheckStates[0];
        if (crossCheckStates[0] > max) {
            return null;
        }

        // walk down from the candidate row through the center run, then the white run below it
        int end;
        for (end = i + 1; end < imageHeight && matrix.get((int) centerFromEnd, end) && (crossCheckStates[1] <= max); ++end)
            ++crossCheckStates[1];
        // The dark run must end before the bottom edge and stay within max before the lower white
        // run is counted.
        if (end != imageHeight && (crossCheckStates[1] <= max)) {
            for (; end < imageHeight && !matrix.get((int) centerFromEnd, end) && (crossCheckStates[2] <= max); ++end) {
                ++crossCheckStates[2];
            }

            if (crossCheckStates[2] > max) {
                return null;
            } else {
                int sum = crossCheckStates[0] + crossCheckStates[1] + crossCheckStates[2];
                // The vertical total must be within 40 percent of the horizontal one; for a
                // horizontal total of 9, only sums 6 to 12 pass.
                if (5 * Math.abs(sum - totalModuleSize) >= 2 * totalModuleSize) {
                    return null;
                } else {
                    float y = Float.NaN;
                    if (foundPatternCross(crossCheckStates)) {
                        // end is now one past the lower white run, so this gives the vertical
                        // center row.
                        y = centerFromEnd(crossCheckStates, end);
                    }

                    if (!Float.isNaN(y)) {
                        float estimatedModuleSize = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0F;
                        // merge with an already known center if it is close enough
                        for (AlignmentPattern center : this.possibleCenters) {
                            if (center.aboutEquals(estimatedModuleSize, y, centerFromEnd)) {
                                return center.combineEstimate(y, centerFromEnd, estimatedModuleSize);
                            }
                        }

                        // A new center is stored and reported, and the method then returns null;
                        // only a merge returns a pattern.
                        AlignmentPattern point = new AlignmentPattern(centerFromEnd, y, estimatedModuleSize);
                        this.possibleCenters.add(point);
                        ResultPointCallback callback = this.resultPointCallback;
                        if (callback != null) {
                            callback.foundPossibleResultPoint(point);
                        }
                    }
                }
            }
        } else {
            return null;
        }

        return null;
    }
}
