package unnamed;

import com.calrolin.sticker.MainActivity;

/**
 * Posted by MainActivity for 70 s: if the ad is still being fetched then (adState 1,
 * AD_STATE_FETCH), the fetch ends (adState 0), so that a late ad is not shown.
 */
public class AdTimeoutTask implements Runnable {
	final MainActivity activity;

	public AdTimeoutTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MainActivity.getAdState(activity) == MainActivity.AD_STATE_FETCH) {
			MainActivity.setAdState(activity, 0);
		}
	}
}
