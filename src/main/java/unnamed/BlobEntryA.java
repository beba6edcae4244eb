/*
 * A LazyByteArray whose loadBytes result comes from ByteDecoder.decode.
 */
package unnamed;

final class BlobEntryA extends LazyByteArray {
    BlobEntryA(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
