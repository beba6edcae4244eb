/*
 * Rechecks which store categories are downloaded by matching their prefixes against local
 * categories with local "2". It updates each item's downloaded flag in the shared data source and
 * refreshes the store list only when some flag changed.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.calrolin.sticker.StoreActivity;

public class UpdateLocalStatusTask extends AsyncTask<Void, Void, Boolean> {
	final StoreActivity activity;
	
	public UpdateLocalStatusTask(StoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Cursor cursor = null;
		boolean result = false;
		try {
			cursor = activity.getContentResolver().query(CategoriesContract.CONTENT_URI, 
					null, "local=?", new String[] { "2" }, null, null);
			int size = cursor.getCount();
			// Each category rescans the cursor from its first row and stops at its first prefix
			// match.
			for (StickerItem category : StoreActivity.getDataSource(activity).categories) {
				cursor.moveToFirst();
				boolean containsThisItem = false;
				for (int i = 0; i < size; i++) {
					String prefix = cursor.getString(cursor.getColumnIndex("prefix"));
					if (category.prefix.equals(prefix)) {
						containsThisItem = true;
						break;
					}
					cursor.moveToNext();
				}
				// result becomes true only when a flag actually flips. For example, an item marked
				// downloaded whose local row has been deleted turns false and triggers a refresh.
				if (!containsThisItem) {
					if (category.downloaded) {
						category.downloaded = false;
						result = true;
					}
				} else {
					if (!category.downloaded) {
						category.downloaded = true;
						result = true;
					}
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean needRefresh) {
		refreshAdapter(needRefresh);
	}
	
	protected void refreshAdapter(Boolean needRefresh) {
		// Unboxing needRefresh relies on doInBackground returning a non-null Boolean, which it
		// does on every path that returns normally.
		if (needRefresh) {
			StoreActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
	
}
