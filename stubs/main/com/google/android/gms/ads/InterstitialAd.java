// Stand-in for the AdMob SDK's interstitial: show() opens the placeholder AdActivity.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null)
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		request.answer(context, () -> adListener, () -> loaded = true);
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		// Opens the placeholder activity; the SDK presents the loaded ad itself.
		context.startActivity(new Intent(context, AdActivity.class));
	}
}
