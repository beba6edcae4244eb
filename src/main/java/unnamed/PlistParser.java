/*
 * Parses a property-list XML stream into StickerCategory objects, one per dict. parse sets up the
 * pull parser and closes the stream in every case, parseDictArray walks the top array, parseDict
 * reads key and string pairs, and skip drops any element it does not know along with its children.
 * Each helper starts on a START_TAG and returns on the matching END_TAG, which is what lets every
 * while loop stop on the next END_TAG it sees.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlistParser {
    /**
     * A null namespace makes require match tag names without checking their namespace.
     */
    private static final String namespace = null;

    public List<StickerCategory> parse(InputStream in) throws IOException, XmlPullParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName returns a prefixed name such as "a:b" whole.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves to the first start tag; require in parseDictArray throws
            // XmlPullParserException if that root is not plist.
            parser.nextTag();
            return parseDictArray(parser);
        } finally {
            in.close();
        }
    }

    private List<StickerCategory> parseDictArray(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<StickerCategory> entries = new ArrayList<StickerCategory>();

        parser.require(XmlPullParser.START_TAG, namespace, "plist");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, namespace, "array");
        // Ends at the array's END_TAG, because parseDict or skip consumes every nested element
        // through its own end tag; text and whitespace events are passed over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // Starts by looking for the dict tag
            if (parser.getName().equals("dict")) {
                entries.add(parseDict(parser));
            } else {
                skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, namespace, "array");
        parser.nextTag();
        // Only one element may sit inside plist: a second element after the array fails this
        // check.
        parser.require(XmlPullParser.END_TAG, namespace, "plist");
        return entries;
    }

    private StickerCategory parseDict(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "dict");
        // Holds the most recent key so the next string element is assigned by it; a key must come
        // before its string.
        String key = null;
        StickerCategory entry = new StickerCategory();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("key")) {
                key = parseKey(parser);
            } else if (name.equals("string")) {
                String value = parseString(parser);
                // Unknown keys leave the entry unchanged, and a repeated key overwrites the
                // earlier value.
                if (key.equals("name")) {
                    entry.setName(value);
                } else if (key.equals("author")) {
                    entry.setAuthor(value);
                } else if (key.equals("desc")) {
                    entry.setDesc(value);
                } else if (key.equals("prefix")) {
                    entry.setPrefix(value);
                } else if (key.equals("local")) {
                    entry.setLocal(value);
                } else if (key.equals("size")) {
                    entry.setSize(value);
                }
            } else {
                // Non-string values, such as an integer or a nested array, are dropped whole, and
                // the pending key stays set.
                skip(parser);
            }
        }

        return entry;
    }

    private String parseKey(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "key");
        String key = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "key");
        return key;
    }

    private String parseString(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "string");
        String string = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "string");
        return string;
    }

    // Reads the text content of the current tag, or "" if it has none.
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For <key>name</key>, next gives TEXT "name" and nextTag lands on the END_TAG. For an
        // empty <key/>, next already lands on the END_TAG.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Must start on a START_TAG so the depth count begins at this element.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting from the current start tag: for <a><b/></a> the depth goes 1, 2, 1, 0 and
        // the loop stops on </a>.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
