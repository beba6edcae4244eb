/*
 * A LazyByteArray whose loadBytes result comes from ByteDecoder.decode.
 */
package unnamed;

final class FirstBlock extends LazyByteArray {
    FirstBlock(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
