package com.umeng.fb.util;

/**
 * Stand-in for the Umeng feedback SDK's helper com.umeng.fb.util.c, which is not served: only
 * c(String), which com.umeng.fb.image.a asks whether an address can be loaded.
 */
public class c {
	/**
	 * Whether the address is a non-empty http or https URL.
	 */
	public static boolean c(String url) {
		if (url == null) {
			return false;
		}
		String lower = url.trim().toLowerCase();
		return (lower.startsWith("http://") && lower.length() > "http://".length())
				|| (lower.startsWith("https://") && lower.length() > "https://".length());
	}
}
