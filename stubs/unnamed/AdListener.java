package unnamed;

/**
 * Stand-in for the ad listener of the interstitial-ad SDK MainActivity calls, which is not
 * served. The stand-in ad lc calls onAdLoaded once it has loaded.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
