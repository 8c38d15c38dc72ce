// Stand-in for Google Analytics v3's MapBuilder: collects a hit's parameters in order.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> params = new LinkedHashMap<>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set(Fields.HIT_TYPE, "appview");
	}

	public MapBuilder set(String name, String value) {
		params.put(name, value);
		return this;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<>(params);
	}
}
