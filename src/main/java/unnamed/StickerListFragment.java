package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolin.sticker.R;
import com.mobeta.android.dslv.DragSortListView;

/**
 * The sticker manager's list. Mode 0 shows every category in saved order and reorders them by
 * dragging; mode 1 shows only the downloaded ones (local "2"), each with a remove control. The
 * list is queried again on every change under the provider.
 */
public class StickerListFragment extends Fragment {

	/**
	 * CategoryCursorAdapter, DeleteCategoryTask and SaveOrderTask read cid at 1, local at 5 and
	 * prefix at 6.
	 */
	private static final String[] CATEGORY_COLUMNS = {
		"_id",
		"cid",
		"name",
		"author",
		"desc",
		"local",
		"prefix",
		"size"
	};

	CategoryCursorAdapter categoryAdapter;
	private int mode;
	private ContentObserver categoriesObserver = new CategoryListObserver(this, new Handler());

	public static StickerListFragment newInstance(int mode) {
		StickerListFragment fragment = new StickerListFragment();
		Bundle args = new Bundle();
		args.putInt("mode", mode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mode = getArguments().getInt("mode");
		DragSortListView listView = (DragSortListView) inflater.inflate(R.layout.fragment_sticker_list, container, false);
		categoryAdapter = new CategoryCursorAdapter(this, getActivity(),
				mode == 0 ? R.layout.sticker_manager_item : R.layout.sticker_manager_removable_item,
				queryCategories(), new String[] { "name" }, new int[] { R.id.name_view }, 0);
		// The adapter is a DragSortListener: the list hands it its drops and removals.
		listView.setAdapter(categoryAdapter);
		// The provider notifies a delete on its root, so the observer watches the whole authority.
		getActivity().getContentResolver().registerContentObserver(
				Uri.parse("content://" + CategoriesContract.CONTENT_URI.getAuthority()), true,
				categoriesObserver);
		return listView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().getContentResolver().unregisterContentObserver(categoriesObserver);
		categoryAdapter.changeCursor(null);
	}

	/**
	 * Reads from the ordered view; its _id is the order row's id, so sorting by it gives the saved
	 * order.
	 */
	Cursor queryCategories() {
		if (mode == 0) {
			return getActivity().getContentResolver().query(CategoriesContract.CONTENT_URI,
					CATEGORY_COLUMNS, null, null, "_id");
		}
		return getActivity().getContentResolver().query(CategoriesContract.CONTENT_URI,
				CATEGORY_COLUMNS, "local=?", new String[] { "2" }, "_id");
	}
}
