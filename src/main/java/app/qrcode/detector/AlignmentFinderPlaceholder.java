/*
 * Empty class with no fields or methods.
 */
package app.qrcode.detector;

public class AlignmentFinderPlaceholder {
}
