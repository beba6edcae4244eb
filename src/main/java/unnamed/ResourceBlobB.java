/*
 * Subclasses LazyByteArray, passing constructor bytes upward and overriding loadBytes.
 */
package unnamed;

final class ResourceBlobB extends LazyByteArray {
  ResourceBlobB(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] loadBytes() {
    return ByteDecoder.decode("");
  }
}
