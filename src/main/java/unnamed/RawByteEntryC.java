/*
 * Overrides LazyByteArray's loadBytes to return ByteDecoder.decode of a constant.
 */
package unnamed;

final class RawByteEntryC extends LazyByteArray{
  RawByteEntryC(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] loadBytes() {
    return ByteDecoder.decode("");
  }
}
