/*
 * Feeds PlistParser a hand-written plist whose top-level array mixes a bare string, a nested array
 * and two dicts, and checks through toContentValues which values become category fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The plist rules the shipped asset (all strings, dicts only) does not reach. */
@RunWith(RobolectricTestRunner.class)
public class PlistParserTest {

	@Test
	public void skipsNonStringValuesAndNonDictChildren() throws Exception {
		// Dict A holds an integer, a nested dict, a boolean, an unknown key and an empty string
		// element beside its string fields.
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><array>"
				+ "<string>not a category</string>"
				+ "<dict><key>name</key><string>A</string>"
				+ "<key>size</key><integer>12</integer>"
				+ "<key>extra</key><dict><key>name</key><string>inner</string></dict>"
				+ "<key>local</key><true/>"
				+ "<key>unknown</key><string>u</string>"
				+ "<key>prefix</key><string>a</string><key>desc</key><string/></dict>"
				+ "<array><dict><key>name</key><string>nested</string></dict></array>"
				+ "<dict><key>name</key><string>B</string></dict>"
				+ "</array></plist>";
		List<StickerCategory> categories = new PlistParser().parse(
				new ByteArrayInputStream(plist.getBytes(StandardCharsets.UTF_8)));

		// Two categories: the bare string and the dict inside the nested array are skipped,
		// leaving A and B.
		assertEquals(2, categories.size());
		ContentValues a = categories.get(0).toContentValues();
		// name stays "A" although the nested dict under extra also has a name key, so its keys do
		// not reach the outer category.
		assertEquals("A", a.getAsString("name"));
		assertEquals("a", a.getAsString("prefix"));
		// The empty string element becomes an empty string, while the integer size and the boolean
		// local leave no value at all.
		assertEquals("", a.getAsString("desc"));
		assertNull(a.getAsString("size"));
		assertNull(a.getAsString("local"));
		assertEquals("B", categories.get(1).toContentValues().getAsString("name"));
	}
}
