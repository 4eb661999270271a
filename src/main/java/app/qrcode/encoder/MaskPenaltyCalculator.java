/*
 * Helpers for scoring a QR mask: two checks that a row or column segment has no module equal to 1,
 * and a penalty for long runs of equal modules across rows or columns.
 */
package app.qrcode.encoder;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class MaskPenaltyCalculator {

    public static boolean isRangeClear( byte[] horizontalBar, int x, int x2) {
        // Both ends are clamped, so a range partly outside the array checks only its inside part,
        // and an empty or reversed range returns true.
        int from = Math.max(x, 0);
        int to = Math.min(x2, horizontalBar.length);

        for (int i = from; i < to; i++) {
            if (horizontalBar[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check down one column over rows [y, y2). Only the row bounds are clamped.
     */
    public static boolean isColumnClear( byte[][] array, int column, int y, int y2) {
        int from = Math.max(y, 0);
        int to = Math.min(y2, array.length);
        for (int row = from; row < to; row++) {
            if (array[row][column] == 1) {
                return false;
            }
        }
        return true;
    }

    // runs of five or more equal modules cost 3 plus one per extra module
    public static int computeRunPenalty(ByteMatrix matrix, boolean horizontal) {
        // When horizontal, the outer loop walks rows and the inner loop columns, reading
        // array[row][column]; otherwise the roles swap.
        int iterLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int loopLimit = horizontal ? matrix.getWidth() : matrix.getHeight();

        byte[][] array = matrix.getArray();

        int penalty = 0;
        for (int x = 0; x < iterLimit; x++) {
            // -1 starts each line with no current run, so the first module opens a run of length
            // 1.
            byte currentRunValue = -1;
            int currentRunLength = 0;

            for (int y = 0; y < loopLimit; y++) {

                byte value;
                if (horizontal) {
                    value = array[x][y];
                } else {
                    value = array[y][x];
                }

                if (value == currentRunValue) {
                    ++currentRunLength;

                } else {
                    if (currentRunLength >= 5) {
                        // A run of 7 adds 3 + 2 = 5.
                        penalty += 3 + (currentRunLength - 5);
                    }
                    currentRunLength = 1;
                    currentRunValue = value;
                }
            }
            // A run reaching the end of the line is never closed by a change of value, so it is
            // scored here.
            if (currentRunLength >= 5) {
                penalty += 3 + (currentRunLength - 5);
            }
        }
        return penalty;
    }
}
