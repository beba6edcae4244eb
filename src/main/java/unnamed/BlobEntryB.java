/*
 * A LazyByteArray whose loadBytes result comes from ByteDecoder.decode.
 */
package unnamed;

final class BlobEntryB extends LazyByteArray {
    BlobEntryB(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
