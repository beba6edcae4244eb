/*
 * Holds the content URI for sticker categories, with the _id column name inherited from
 * BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CategoriesContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse("content://com.example.sticker.STICKER/categories");

}
