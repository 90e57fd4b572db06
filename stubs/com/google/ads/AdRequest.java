// Stand-in for the AdMob SDK (com.google.ads), which can't be had here: a request for one banner.
package com.google.ads;

public class AdRequest {
	/**
	 * This stub has no constants, unlike AdMob's, which names its failure kinds.
	 */
	public enum ErrorCode {
	}
}
