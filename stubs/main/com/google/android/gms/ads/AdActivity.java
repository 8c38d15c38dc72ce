// Stand-in for the AdMob SDK's ad activity: a full-screen solid placeholder where the
// interstitial would be.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View placeholder = new View(this);
		// A colour where the SDK shows ads.
		placeholder.setBackgroundColor(0xFFEF6C00);
		setContentView(placeholder);
	}
}
