/*
 * Drag-sort list adapter over a category cursor. Each row's icon is loaded from the row's prefix
 * and local columns. A drop saves the new order in the background through SaveOrderTask, and a
 * remove deletes the category through DeleteCategoryTask. Both tasks read rows back through the
 * owning fragment's categoryAdapter.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrolin.sticker.R;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

class CategoryCursorAdapter extends SimpleDragSortCursorAdapter { 
	
	final StickerListFragment fragment;

	CategoryCursorAdapter(StickerListFragment fragment,
			Context context, int layout, Cursor c, String[] from, int[] to,
			int flags) {
		super(context, layout, c, from, to, flags);
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = super.getView(position, convertView, parent);
		ImageView iv = (ImageView)ret.findViewById(R.id.icon_view);
		Cursor cursor = (Cursor)getItem(position);
		// Column 6 is read as the prefix and column 5 as local. DeleteCategoryTask reads the
		// prefix from the same index, so the cursor's column order must stay fixed.
		String prefix = cursor.getString(6);
		String local = cursor.getString(5);
		
		StickerImageLoader imageLoader = StickerImageLoader.getInstance(mContext);
		imageLoader.loadSticker(prefix, local, iv);
		
		return ret;
	}
	
	@Override
	public void drop(int fromPosition, int toPosition) {
		// super.drop runs before the task is created, because SaveOrderTask reads every row's cid
		// in its constructor.
		super.drop(fromPosition, toPosition);
		new SaveOrderTask(this, fromPosition, toPosition).execute();
	}
	
	@Override
	public void remove(int position) {
		// Unlike drop, super.remove is not called here, so removal is handed wholly to
		// DeleteCategoryTask.
		new DeleteCategoryTask(this, position).execute();
	}
}
