/*
 * Shows one banner ad from one of two networks, RevMob or AdMob, and falls back to the other when
 * the first fails. Requests go out as message codes through IHandler, and the handler calls back
 * into loadRevmobBanner or loadAdmobBanner. Each of these builds its ad object in an AsyncTask.
 * When an ad arrives, a listener wraps it in a fresh RelativeLayout, which getBannerView then
 * hands out. The static ChickenWorld.bannerLoaded flag is cleared when a load starts and set once
 * a layout holds an ad.
 */
package com.IxroTra.JumpingWorld.gamefree;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

public class AdsManager {

    /**
     * Ad unit id given to the AdView in AdmobBannerTask.onPostExecute.
     */
    private final String admobId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	private RevMob revmob;
	
	private Activity activity;
	private RevMobBanner revmobBanner;
	private RelativeLayout bannerView;
	private AdView adView;
	private IHandler handler;
	/**
	 * Sets the fallback direction. When true, a RevMob failure sends LOAD_ADMOB. When false, an
	 * AdMob failure sends LOAD_REVMOB.
	 */
	private boolean revmobFirst;
	
	public AdsManager(Activity activity , IHandler handler){
	  this.activity = activity;
	  this.handler = handler;
	  // request revmob first, admob is the fallback
	  revmobFirst = true;
	}
	
	public void loadBanner(){
		
		// Nothing loads here; the code is sent through IHandler, so the actual load runs wherever
		// that handler dispatches it.
		if(revmobFirst)
			handler.sendMessage(ChickenWorldActivity.LOAD_REVMOB);
		else
			handler.sendMessage(ChickenWorldActivity.LOAD_ADMOB);
		
		// Stays false until createRevmobBannerView or createAdmobBannerView puts an ad into a
		// layout.
		ChickenWorld.bannerLoaded = false;
		
	}
	
	public RelativeLayout getBannerView(){
		return bannerView;
	}
	
	// ----- revmob
	
	public void loadRevmobBanner(){
		new RevmobBannerTask().execute(revmob);
		Gdx.app.log("AdsManager", "loadRevmobBanner");
	}
	

	/**
	 * Passed to createBanner, so RevMob reports through it whether the ad that banner asked for
	 * arrived.
	 */
	private RevMobAdsListener listener = new RevMobAdsListener() {

		@Override
		public void onRevMobSessionIsStarted() {
	
		}
	
		@Override
		public void onRevMobSessionNotStarted(String message) {
			Gdx.app.log("AdsManager", "onRevMobSessionNotStarted "+message);
		}
	
		@Override
		public void onRevMobAdReceived() {
			Gdx.app.log("AdsManager", "onRevMobAdReceived");
			createRevmobBannerView(revmobBanner);
		}
	
		@Override
		public void onRevMobAdNotReceived(String message) {
			Gdx.app.log("AdsManager", "onRevMobAdNotReceived");
			// should load admob
			if(revmobFirst)
				handler.sendMessage(ChickenWorldActivity.LOAD_ADMOB);
		}
	
		@Override
		public void onRevMobAdClicked() {
			
		}
	
		@Override
		public void onRevMobAdDismiss() {
			
		}
	
		@Override
		public void onRevMobAdDisplayed() {
			
		}
    };
 	
	// ------ admob
    
    public void loadAdmobBanner(){
    	new AdmobBannerTask().execute();
    	Gdx.app.log("AdsManager", "loadAdmobBanner");
    }
    
    
    /**
     * Builds a new layout on each call, so the previous bannerView is dropped rather than reused.
     */
    private void createRevmobBannerView(RevMobBanner banner){
    	bannerView = new RelativeLayout(activity);
    	DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    	
    	int width = metrics.widthPixels;
    	int maxWidth = (int) (width*0.60f);
 
    	
    	// Keeps the 320:50 banner ratio at 60% of the screen width; a 1080 px screen gives 648
    	// wide and 648*50/320 = 101 high.
    	int height = (int) (maxWidth * 50f / 320f);
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth,height);
    	bannerView.removeAllViews();
    	bannerView.addView(banner,params);
    	ChickenWorld.bannerLoaded = true;
    	

    }
    
    /**
     * The AdView spans the parent's width with its own height, centred horizontally.
     */
    private void createAdmobBannerView(AdView adView){
    	bannerView = new RelativeLayout(activity);
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	bannerView.removeAllViews();
    	bannerView.addView(adView,params);
    	ChickenWorld.bannerLoaded = true;
    	
    }
    
    /**
     * Only the AdMob view is destroyed; nothing here releases a RevMob banner.
     */
    public void dispose(){
    	if(adView!=null){
	    	adView.destroy();
	    	Gdx.app.log("AdsManager", "admob destroyed");
    	}
    }
    
	private class RevmobBannerTask extends AsyncTask<RevMob, Void, RevMobBanner>
    {
        @Override
        protected RevMobBanner doInBackground(RevMob... params) {
            Gdx.app.log("AdsManager", "inside asynctask , loadRevmobBanner");
		    // Starts the RevMob session inside doInBackground, so the session start and banner
		    // creation run off the UI thread.
		    RevMob revmob = RevMob.start(activity);
			return revmob.createBanner(activity, listener);
        }

        @Override
        protected void onPostExecute(RevMobBanner result) {
        	// onPostExecute runs on the UI thread, so revmobBanner is set there before the
        	// listener's later use of it.
        	revmobBanner = result;
        }
    }

    private class AdmobBannerTask extends AsyncTask<Void, Void, AdView>
    {
        @Override
        protected AdView doInBackground(Void... params) {
            Gdx.app.log("AdsManager", "inside asynctask , loadAdmobBanner");
            
          // Only the view is constructed in the background; its size, unit id and request are set
          // in onPostExecute on the UI thread.
          return new AdView(activity);
        }

        @Override
        protected void onPostExecute(AdView result) {
        	adView = result;
        	adView.setAdSize(AdSize.BANNER);
        	adView.setAdUnitId(admobId);
        	AdRequest adRequest = new AdRequest.Builder().build();
        	adView.loadAd(adRequest);
        	adView.setAdListener(admobListener);
        }
    }

	private AdListener admobListener = new AdListener(){
		
		@Override
	      public void onAdFailedToLoad(int errorCode) {
			Gdx.app.log("AdsManager", "admob not loaded");
			// With revmobFirst true this only logs, so a failed AdMob fallback ends the attempt.
			if(!revmobFirst){
				Gdx.app.log("AdsManager", "load revmob");
				handler.sendMessage(ChickenWorldActivity.LOAD_REVMOB);
			}
			super.onAdFailedToLoad(errorCode);
		}
		
	      @Override
	      public void onAdLoaded() {
	    	  Gdx.app.log("AdsManager", "admob loaded");
	    	  // Uses the adView field set in onPostExecute, the same view this listener was
	    	  // attached to.
	    	  createAdmobBannerView(adView);
	    	  super.onAdLoaded();
	      }
		
		
	};
	
}
