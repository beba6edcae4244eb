/*
 * Holds a fixed two-element array of FirstBlock and SecondBlock, each built from decoded bytes.
 */
package unnamed;

final class PairEntryTableTwo {

	static final ByteDecoder[] entries = {

	new FirstBlock(
	ByteDecoder.decode("")),

	new SecondBlock(
	ByteDecoder.decode(""))

	};
}
