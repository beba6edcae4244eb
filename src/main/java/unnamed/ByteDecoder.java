package unnamed;

/**
 * The element type of the *Table arrays. The hidden bytes stay hidden: decode throws.
 */
abstract class ByteDecoder {
    static byte[] decode(String str) {
        throw new UnsupportedOperationException();
    }
}
