/*
 * Checks two QR helpers on small hand-built matrices: how AlignmentFinder stores, merges and
 * rejects candidate centres, and how MaskPenaltyCalculator scores long same-colour runs and tests
 * clamped clear ranges.
 */
package app.qrcode;

import app.qrcode.detector.AlignmentFinder;
import app.qrcode.detector.AlignmentPattern;
import app.qrcode.encoder.MaskPenaltyCalculator;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.*;

public class QrHelpersTest {

    @Test
    public void alignmentFinderStoresMergesAndRejects() {
        // 5x5-module alignment pattern, module 3 px: dark ring, light ring, dark centre
        BitMatrix image = new BitMatrix(15, 15);
        // setRegion darkens the whole image, then the loop lightens the 3..11 square except its
        // 6..8 centre, so the dark centre's middle lies at 7.5 px on both axes.
        image.setRegion(0, 0, 15, 15);
        for (int x = 3; x < 12; x++)
            for (int y = 3; y < 12; y++)
                if (x < 6 || x > 8 || y < 6 || y > 8) image.flip(x, y);
        List<ResultPoint> seen = new ArrayList<>();
        AlignmentFinder finder = new AlignmentFinder(image, 0, 0, 15, 15, 3, seen::add);

        assertNull(finder.handlePossibleCenter(new int[]{3, 3, 3}, 7, 12));
        assertEquals(1, seen.size());
        AlignmentPattern first = (AlignmentPattern) seen.get(0);
        assertEquals(7.5f, first.getX(), 1e-4);
        assertEquals(7.5f, first.getY(), 1e-4);

        // combineEstimate averages its inputs, so x 8 and module size 8/3 mean this sighting sat
        // at column 8.5 with module (2+3+2)/3 = 7/3; aboutEquals accepts it because the sizes
        // differ by only 2/3.
        AlignmentPattern merged = finder.handlePossibleCenter(new int[]{2, 3, 2}, 7, 12);
        assertEquals(8f, merged.getX(), 1e-4);
        assertEquals(7.5f, merged.getY(), 1e-4);
        assertEquals(8f / 3, merged.estimatedModuleSize, 1e-4);

        // Neither candidate returns a pattern, reaches the callback or is stored, and the merge
        // above added nothing to the list, so one centre remains.
        assertNull(finder.handlePossibleCenter(new int[]{3, 3, 3}, 7, 15));
        assertNull(finder.handlePossibleCenter(new int[]{3, 3, 3}, 1, 12));
        assertEquals(1, seen.size());
        assertEquals(1, finder.possibleCenters.size());
    }

    @Test
    public void runPenaltyByRowsAndColumns() {
        String[] rows = {"1111111", "1010101", "1101010", "1010101", "1101010", "0010101"};
        ByteMatrix m = new ByteMatrix(7, rows.length);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < 7; x++) m.set(x, y, rows[y].charAt(x) - '0');
        // Row 0's run of seven scores 5 and column 0's run of five scores 3; no other run reaches
        // five, which fits a charge of 3 plus 1 per module beyond five.
        assertEquals(5, MaskPenaltyCalculator.computeRunPenalty(m, true));
        assertEquals(3, MaskPenaltyCalculator.computeRunPenalty(m, false));
    }

    @Test
    public void clearRangesClampEnds() {
        byte[] bar = {0, 0, 1, 0};
        // Ends are clamped to the array and the end index is exclusive: -3..2 reads indices 0 and
        // 1, -3..3 reaches the dark index 2, and 3..10 reads only index 3.
        assertTrue(MaskPenaltyCalculator.isRangeClear(bar, -3, 2));
        assertFalse(MaskPenaltyCalculator.isRangeClear(bar, -3, 3));
        assertTrue(MaskPenaltyCalculator.isRangeClear(bar, 3, 10));
        byte[][] grid = {{0, 1}, {0, 0}, {1, 0}};
        // The grid is indexed [row][column], so column 0 holds 0, 0, 1: rows 0..1 are clear and
        // rows 1..2 are not.
        assertTrue(MaskPenaltyCalculator.isColumnClear(grid, 0, -2, 2));
        assertFalse(MaskPenaltyCalculator.isColumnClear(grid, 0, 1, 9));
    }
}
