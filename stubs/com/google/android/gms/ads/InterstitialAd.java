// Stand-in for the ad SDK's interstitial: there is no ad service here, so a load tells
// the listener onAdLoaded later on the main thread, as the banner stand-in does, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final AdView loader;

	public InterstitialAd(Context context) {
		loader = new AdView(context, null);
	}

	/**
	 * The id is dropped here, while the SDK's loadAd throws when none was set.
	 */
	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		loader.setAdListener(listener);
	}

	public void loadAd(AdRequest request) {
		loader.loadAd(request);
	}

	public void show() {
	}
}
