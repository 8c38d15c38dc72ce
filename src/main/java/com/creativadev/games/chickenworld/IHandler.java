/*
 * Implemented by the Android activity, which the test passes straight to ChickenWorld's
 * constructor.
 */
package com.creativadev.games.chickenworld;

/**
 * What the game asks of its Android host: ad codes through sendMessage, analytics hits through
 * sendEvent and trackScreen.
 */
public interface IHandler {

	void sendMessage(int what);

	void sendEvent(String category);

	void trackScreen(String screenName);
}
