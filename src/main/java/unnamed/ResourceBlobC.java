/*
 * Subclasses LazyByteArray, passing constructor bytes upward and overriding loadBytes.
 */
package unnamed;

final class ResourceBlobC extends LazyByteArray {
  ResourceBlobC(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] loadBytes() {
    return ByteDecoder.decode("");
  }
}
