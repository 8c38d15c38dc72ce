// Stand-in for the RevMob SDK's listener: the callbacks that AdsManager overrides.
package com.revmob;

public interface RevMobAdsListener {

	void onRevMobSessionIsStarted();

	void onRevMobSessionNotStarted(String message);

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdClicked();

	void onRevMobAdDismiss();

	void onRevMobAdDisplayed();
}
