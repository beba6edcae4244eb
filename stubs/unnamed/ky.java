package unnamed;

/**
 * Stand-in for the ad request (obfuscated name ky) of the interstitial-ad SDK MainActivity calls,
 * which is not served. It carries nothing: the stand-in ad lc loads without asking a server.
 */
public class ky {
}
