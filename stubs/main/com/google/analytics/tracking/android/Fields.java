// Stand-in for Google Analytics v3's parameter names, as the hits carry them.
package com.google.analytics.tracking.android;

public final class Fields {

	public static final String TRACKING_ID = "&tid";
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
	public static final String EVENT_CATEGORY = "&ec";
	public static final String EVENT_ACTION = "&ea";
	public static final String EVENT_LABEL = "&el";
	public static final String EVENT_VALUE = "&ev";

	private Fields() {
	}
}
