// Stand-in for Google Analytics v3's parameter names, as the hits carry them.
package com.google.analytics.tracking.android;

public final class Fields {

	public static final String TRACKING_ID = "&tid";
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";

	private Fields() {
	}
}
