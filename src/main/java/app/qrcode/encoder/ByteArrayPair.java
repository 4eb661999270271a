/*
 * Holds two byte arrays by reference in final fields.
 */
package app.qrcode.encoder;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair( byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
