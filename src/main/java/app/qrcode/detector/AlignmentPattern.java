package app.qrcode.detector;

import com.google.zxing.ResultPoint;

/**
 * An alignment pattern candidate: its centre and the module size estimated around it.
 */
public final class AlignmentPattern extends ResultPoint {
    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /**
     * True when row i and column j lie within one module of this centre and the module sizes differ
     * by at most one pixel or by this pattern's own module size.
     */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) > moduleSize || Math.abs(j - getX()) > moduleSize) {
            return false;
        }
        float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
        return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
    }

    /**
     * Averages this centre and module size with a new sighting at row i, column j.
     */
    public AlignmentPattern combineEstimate(float i, float j, float newModuleSize) {
        return new AlignmentPattern((getX() + j) / 2.0f, (getY() + i) / 2.0f, (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
