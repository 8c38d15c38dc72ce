/*
 * create sends code 111 through the constructor's IHandler; the host's ad code answers by clearing
 * the static bannerLoaded, which it sets once a banner view exists.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The game's ApplicationListener; only the part that the Android launcher calls is written here.
 */
public class ChickenWorld extends ApplicationAdapter {

	/** Set by the launcher's AdsManager once a banner view for the current load exists. */
	public static boolean bannerLoaded;

	private final IHandler handler;

	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		// init banner
		handler.sendMessage(111);
	}
}
