package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.calrolin.sticker.StoreActivity;

/**
 * On a change under the provider, posts the store's refresh task, which resyncs the downloaded
 * marks.
 */
public class StickerContentObserver extends ContentObserver {
	final StoreActivity activity;

	public StickerContentObserver(StoreActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		StoreActivity.getHandler(activity).post(StoreActivity.getRefreshTask(activity));
	}
}
