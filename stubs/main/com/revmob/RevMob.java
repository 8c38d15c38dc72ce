// Stand-in for the RevMob SDK's entry point. No ad server is reached: after a short load a banner
// is received when the device has an active network connection, and not received otherwise.
package com.revmob;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {

	private static final long LOAD_MILLIS = 500;

	private RevMob() {
	}

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		RevMobBanner banner = new RevMobBanner(activity);
		// Decides by connectivity after a fixed 500 ms; the SDK requests the ad from its server.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			if (network != null && network.isConnected())
				listener.onRevMobAdReceived();
			else
				listener.onRevMobAdNotReceived("No network connection");
		}, LOAD_MILLIS);
		return banner;
	}
}
