/*
 * Holds the content URI for recently used stickers, with _id from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RecentContract implements BaseColumns {

	public final static Uri CONTENT_URI = Uri
			.parse("content://com.example.sticker.STICKER/recent");
}
