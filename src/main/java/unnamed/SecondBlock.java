/*
 * A LazyByteArray whose loadBytes result comes from ByteDecoder.decode.
 */
package unnamed;

final class SecondBlock extends LazyByteArray {
    SecondBlock(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
