/*
 * Subclasses LazyByteArray, passing constructor bytes upward and overriding loadBytes.
 */
package unnamed;

final class ResourceBlobA extends LazyByteArray {
  ResourceBlobA(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] loadBytes() {
    return ByteDecoder.decode("");
  }
}
