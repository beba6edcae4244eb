package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the interstitial ad (obfuscated name lc) of the ad SDK MainActivity calls, which
 * is not served, and no ad service is rebuilt. a(String) sets the unit id; a(ky) loads at once and
 * tells the listener, or tells a listener set later by a(AdListener) when it is set; a() tells
 * whether it has loaded; b() shows it, which here only logs that it was shown.
 */
public class lc {
	private String unitId;
	private AdListener listener;
	private boolean loaded;

	public lc(Context context) {
	}

	public void a(String unitId) {
		this.unitId = unitId;
	}

	public void a(ky request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void a(AdListener listener) {
		this.listener = listener;
		if (loaded) {
			listener.onAdLoaded();
		}
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.d("lc", "interstitial shown: " + unitId);
	}
}
