// Stand-in for the AdMob SDK's AdRequest. No ad server is reached: a load succeeds when the
// device has an active network connection and fails with a network error otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {

	/**
	 * Package-private here; public in the SDK, with the same value.
	 */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * Answers a load on the main thread after loadAd has returned, to the listener set by then;
	 * onLoaded runs first when the ad has loaded.
	 */
	void answer(Context context, Supplier<AdListener> listener, Runnable onLoaded) {
		// Only connectivity decides; the SDK asks its ad server.
		new Handler(Looper.getMainLooper()).post(() -> {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			boolean online = network != null && network.isConnected();
			if (online)
				onLoaded.run();
			AdListener current = listener.get();
			if (current == null)
				return;
			if (online)
				current.onAdLoaded();
			else
				current.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		});
	}
}
