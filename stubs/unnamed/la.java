package unnamed;

/**
 * Stand-in for the ad request builder (obfuscated name la) of the interstitial-ad SDK MainActivity
 * calls, which is not served. a() builds the request.
 */
public class la {
	public ky a() {
		return new ky();
	}
}
