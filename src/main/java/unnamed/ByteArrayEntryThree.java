/*
 * Lazy byte array whose loadBytes override returns a ByteDecoder.decode result.
 */
package unnamed;

final class ByteArrayEntryThree extends LazyByteArray {

	ByteArrayEntryThree(byte[] encrypt) {
		super(encrypt);
	}

	@Override
	protected byte[] loadBytes() {
		return ByteDecoder.decode("");
	}

}
