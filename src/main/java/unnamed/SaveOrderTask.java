/*
 * Saves the category list's current order. The constructor snapshots every row's cid in display
 * order, and doInBackground bulk-inserts them into the category order URI when the drag actually
 * moved a row.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

 class SaveOrderTask extends AsyncTask<Void, Void, Void> {
	final CategoryCursorAdapter adapter;
	
	private final int fromPosition;
	private final int toPosition;

	private final ContentValues[] bulk;
	
	SaveOrderTask(CategoryCursorAdapter adapter, int fromPosition, 
			int toPosition) {
		this.adapter = adapter;
		this.fromPosition = fromPosition;
		this.toPosition = toPosition;
		// The rows are read here, on the list's thread, which also moves the adapter's cursor.
		bulk = 
				new ContentValues[adapter.fragment.categoryAdapter.getCount()];
		for (int i = 0; i < adapter.fragment.categoryAdapter.getCount(); ++i) {
			Cursor cursor = (Cursor) adapter.fragment.categoryAdapter.getItem(i);
			long cid = cursor.getLong(1);
			bulk[i] = new ContentValues();
			// Only cid is set, so the order is conveyed solely by the sequence of the array.
			bulk[i].put("cid", cid);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A drop onto its own position changes nothing, so no write is made.
		if (fromPosition != toPosition) {
			ContentResolver resolver = adapter.fragment.getActivity().getContentResolver();
			resolver.bulkInsert(CategoryOrderContract.CONTENT_URI, bulk);
		}

		return null;
	}
	
}
