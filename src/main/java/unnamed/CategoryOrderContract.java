/*
 * Holds the content URI for the category order rows that SaveOrderTask bulk-inserts cids into.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CategoryOrderContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.example.sticker.STICKER/category_order");

}
