/*
 * Supplies loadBytes for LazyByteArray by returning ByteDecoder.decode of a constant.
 */
package unnamed;

final class RawByteEntryA extends LazyByteArray {
    RawByteEntryA(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
