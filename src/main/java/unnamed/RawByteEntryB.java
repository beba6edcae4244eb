/*
 * Implements LazyByteArray's loadBytes as ByteDecoder.decode applied to a constant.
 */
package unnamed;

final class RawByteEntryB extends LazyByteArray {
    RawByteEntryB(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
