/*
 * A LazyByteArray whose loadBytes result comes from ByteDecoder.decode.
 */
package unnamed;

final class SingleEntryItem extends LazyByteArray {
    SingleEntryItem(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
