package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * On a change under the provider, gives the sticker manager's list a fresh query while its view
 * exists.
 */
class CategoryListObserver extends ContentObserver {
	final StickerListFragment fragment;

	CategoryListObserver(StickerListFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public void onChange(boolean selfChange) {
		// A change posted before onDestroyView can arrive after it; the view is gone then.
		if (fragment.getView() != null) {
			fragment.categoryAdapter.changeCursor(fragment.queryCategories());
		}
	}
}
