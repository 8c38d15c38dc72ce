// Stand-in for the RevMob SDK's banner view: a solid blue placeholder instead of an ad.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {

	public RevMobBanner(Context context) {
		super(context);
		// Colour, not an ad.
		setBackgroundColor(0xFF1565C0);
	}
}
