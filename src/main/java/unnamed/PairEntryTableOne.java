/*
 * Holds a fixed two-element array of ByteArrayEntryTwo and ByteArrayEntryThree, each built from
 * decoded bytes.
 */
package unnamed;

final class PairEntryTableOne {

	static final ByteDecoder[] entries = {

	new ByteArrayEntryTwo(
	ByteDecoder.decode("")),

	new ByteArrayEntryThree(
	ByteDecoder.decode(""))

	};
}
