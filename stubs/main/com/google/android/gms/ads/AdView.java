// Stand-in for the AdMob SDK's banner view: once loaded it measures to its ad size and shows a
// solid green placeholder instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null)
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		request.answer(getContext(), () -> adListener, () -> {
			loaded = true;
			// A solid colour stands in for the SDK's rendered ad.
			setBackgroundColor(0xFF2E7D32);
			requestLayout();
		});
	}

	public void destroy() {
		loaded = false;
		adListener = null;
		setBackground(null);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		if (loaded)
			setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
		else
			setMeasuredDimension(0, 0);
	}
}
