/*
 * Lazy byte array whose loadBytes override returns a ByteDecoder.decode result.
 */
package unnamed;

final class ByteArrayEntryOne extends LazyByteArray {

	ByteArrayEntryOne(byte[] encrypt) {
		super(encrypt);
	}

	@Override
	protected byte[] loadBytes() {
		return ByteDecoder.decode("");
	}

}
