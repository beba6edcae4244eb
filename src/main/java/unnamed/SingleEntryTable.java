/*
 * Holds a one-element array with a SingleEntryItem built from decoded bytes.
 */
package unnamed;

final class SingleEntryTable {

	static final ByteDecoder[] entries = { new SingleEntryItem(
		ByteDecoder.decode("")) };
}
