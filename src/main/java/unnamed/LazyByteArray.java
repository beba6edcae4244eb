package unnamed;

/**
 * What the entry, blob and payload classes extend; each one names its bytes in loadBytes.
 */
abstract class LazyByteArray extends ByteDecoder {
    LazyByteArray(byte[] bytes) {
    }

    protected abstract byte[] loadBytes();
}
