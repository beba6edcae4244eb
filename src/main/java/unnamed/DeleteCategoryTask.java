/*
 * Deletes one category in the background. The constructor captures the row's id and prefix from
 * the adapter, and doInBackground then deletes the provider row and clears that prefix's folder
 * under the download directory.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.calrolin.sticker.StickerManagerActivity;

import java.io.File;

class DeleteCategoryTask extends AsyncTask<Void, Void, Void> {
	final CategoryCursorAdapter adapter;
	
	private final long categoryId;

	private final String prefix;
	
	DeleteCategoryTask(CategoryCursorAdapter adapter, int position) {
		this.adapter = adapter;
		// The row is read here, on the list's thread, which also moves the adapter's cursor.
		Cursor cursor = (Cursor) adapter.fragment.categoryAdapter.getItem(position);
		categoryId = cursor.getLong(1);
		
		prefix = cursor.getString(6);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Uri uri = ContentUris.withAppendedId(CategoriesContract.CONTENT_URI, categoryId);
		adapter.fragment.getActivity().getContentResolver().delete(uri, null, null);
		
		// The category's files live in a folder named by its prefix under the download directory,
		// and that folder is cleared after the provider delete returns.
		File categoryDir = new File(AppUtils.downloadDir + "/" + prefix);
		StickerManagerActivity.clearDirectory(categoryDir);
		
		return null;
	}
	
}
