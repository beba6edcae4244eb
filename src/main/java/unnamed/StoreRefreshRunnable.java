/*
 * Runnable that calls StoreActivity.triggerSync for its activity when run.
 */
package unnamed;

import com.calrolin.sticker.StoreActivity;

public class StoreRefreshRunnable implements Runnable {
	final StoreActivity activity;
	
	public StoreRefreshRunnable(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		StoreActivity.triggerSync(activity);
	}

}
