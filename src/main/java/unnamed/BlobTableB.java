package unnamed;

/**
 * Holds two decoders in a static table, filled once at class initialization.
 */
final class BlobTableB {
  static final ByteDecoder[] blobs = {
      new BlobEntryA(ByteDecoder.decode("")),
      new BlobEntryB(ByteDecoder.decode(""))
  };
}
