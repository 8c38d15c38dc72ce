// Stand-in for Google Analytics v3's Tracker: each hit, as the library would dispatch it with
// the tracker's id, is written to android.util.Log under the tag GAV3 instead of being sent.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<>();
		hit.put(Fields.TRACKING_ID, trackingId);
		hit.putAll(params);
		StringBuilder payload = new StringBuilder();
		for (Map.Entry<String, String> param : hit.entrySet())
			if (param.getValue() != null)
				payload.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
		// Only logs the hit; the library sends it to Google Analytics.
		Log.i("GAV3", "Dispatching hit: " + payload);
	}
}
