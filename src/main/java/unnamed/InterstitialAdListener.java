package unnamed;

import com.calrolin.sticker.MainActivity;

/**
 * The listener MainActivity hands to its interstitial ad: once the ad has loaded while it is still
 * being fetched (adState 1, AD_STATE_FETCH), it asks the activity to show it.
 */
public class InterstitialAdListener extends AdListener {
	final MainActivity activity;

	public InterstitialAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (MainActivity.getAdState(activity) == MainActivity.AD_STATE_FETCH) {
			activity.showAdIfReady();
		}
	}
}
