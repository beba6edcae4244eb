/*
 * Holds two decoders in a static table, filled once at class initialization.
 */
package unnamed;

final class BlobTableA {
  static final ByteDecoder[] blobs = {
      new ResourceBlobB(ByteDecoder.decode("")),
      new ResourceBlobC(ByteDecoder.decode(""))
  };
}
