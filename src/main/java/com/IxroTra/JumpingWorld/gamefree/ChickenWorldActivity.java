/*
 * Hosts the libGDX game view in a RelativeLayout and places ad banners over it at the top, centre
 * or bottom. It implements IHandler so the game and AdsManager can send integer codes. These are
 * queued on a Handler whose handleMessage changes the views or starts ad loads. A static
 * InterstitialAd is created in onCreate and shown whenever a load for it completes. Google
 * Analytics event and screen hits go through a tracker that is set up at the end of onCreate.
 */
package com.IxroTra.JumpingWorld.gamefree;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChickenWorldActivity extends AndroidApplication implements IHandler{
	
	public static final int HIDE_BANNER = 2;
	public static final int INIT_BANNER = 5;
	public static final int LOAD_ADMOB = 7;
	public static final int LOAD_REVMOB = 6;
	public static final int SHOW_BANNER_BOTTOM = 3;
	public static final int SHOW_BANNER_CENTER = 1;
	public static final int SHOW_BANNER_TOP = 4;
	
	private RelativeLayout mainLayout;
	private RelativeLayout.LayoutParams bannerBottomParams;
	private RelativeLayout.LayoutParams bannerCenterParams;
	private RelativeLayout.LayoutParams bannerTopParams;
	
	// tracker
	private Tracker tracker;
	private AdsManager adsManager;
	private View bannerView;

	private static InterstitialAd interstitial;

	/**
	 * Dispatches codes 111 to 118 sent by the game, plus LOAD_ADMOB and LOAD_REVMOB sent by
	 * AdsManager.
	 */
	private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
			if(msg.what==111){
				Gdx.app.log("MrTocAndroid", "init banner");
				adsManager.loadBanner();
			}else if(msg.what==112){
				// hideBanner detaches the banner and nulls bannerView, so showBannerTop then
				// fetches it again, finds no parent and attaches it at the top.
				hideBanner();
				showBannerTop();
			}else if(msg.what==113){
				hideBanner();
			}else if(msg.what==114){
				showBannerTop();
			}else if(msg.what==115){
				hideBanner();
			}else if (msg.what==117) {
				// Codes 117 and 118 also request a new interstitial, which appears once it loads.
				showBannerBottom();
				  showinterstitialads();
			} else if (msg.what==118) {
				showBannerCenter();
				showinterstitialads();
			} else if (msg.what==116) {
				adsManager.dispose();
			} else if (msg.what==LOAD_REVMOB) {
				// revmob banners are not requested
			} else if (msg.what==LOAD_ADMOB) {
				adsManager.loadAdmobBanner();
			}
        }
	};

	@Override 
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which happens below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
		setContentView(mainLayout);
		
		// you should create and initialize interestitial ads should be loaded from activity
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interestrial_id));
        
		View gameView = initializeForView(new ChickenWorld(this));
		// The game view is added first, and RelativeLayout draws later children on top, so banners
		// added afterwards cover it.
		mainLayout.addView(gameView);
		
		adsManager = new AdsManager(this, this);
		
		// All three placements wrap the banner and centre it horizontally; they differ only in the
		// vertical rule.
		bannerBottomParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		bannerBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		bannerCenterParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		bannerCenterParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bannerCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		bannerTopParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		bannerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bannerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		setupTracker();
	
	}
	
	public static void showinterstitialads(){
		// Each call replaces the listener and starts a new request, and the ad is shown as soon as
		// that request loads. interstitial is only set in onCreate, so calls must come after it.
		interstitial.setAdListener(new AdListener() {
			@Override
		      public void onAdLoaded() {
		        interstitial.show();
		      }
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	
	@Override
	protected void onDestroy() {
		// The message is only queued, so dispose runs when the handler processes it, after this
		// method returns.
		sendMessage(116);
		super.onDestroy();
	}
	
	private void setupTracker(){
      // Google analytics
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      tracker = analytics.getTracker(getString(R.string.google_analytics));
	}


  private void showBannerTop(){
	  Gdx.app.log("MrTocAndroid", "showing banner top");
	  bannerView = adsManager.getBannerView();
	  
	  // If the banner already has a parent, this call removes it instead of showing it. Repeated
	  // calls therefore alternate between showing and hiding.
	  if(bannerView!=null){
		  if(bannerView.getParent()==null){
			  mainLayout.addView(bannerView, bannerTopParams);
		  }else {
			  mainLayout.removeView(bannerView);
		  }
	  }else{
		 Gdx.app.log("MrTocAndroid", "not loaded yet");
	  }
  }
  private void showBannerCenter(){
	  Gdx.app.log("MrTocAndroid", "showing banner center");
	  bannerView = adsManager.getBannerView();
	  
	  if(bannerView!=null){
		  if(bannerView.getParent()==null){
			  mainLayout.addView(bannerView, bannerCenterParams);
		  }else {
			  mainLayout.removeView(bannerView);
		  }
	  }else{
		 Gdx.app.log("MrTocAndroid", "not loaded yet");
	  }
  }
  
  private void showBannerBottom(){
	  Gdx.app.log("MrTocAndroid", "showing banner bottom");
	  bannerView = adsManager.getBannerView();
	  if(bannerView!=null){
		  if(bannerView.getParent()==null){
			  mainLayout.addView(bannerView, bannerBottomParams);
		  }else {
			  mainLayout.removeView(bannerView);
		  }
	  }else{
		 Gdx.app.log("MrTocAndroid", "not loaded yet");
	  }
  }

  private void hideBanner(){
	  Gdx.app.log("MrTocAndroid", "removing banner");
	  if(bannerView!=null){
	    mainLayout.removeView(bannerView);
	    // Clearing the field makes the next show call fetch the current view from adsManager
	    // again.
	    bannerView = null;
	  }
  }
  
  @Override
  public void sendMessage(int what){
	  // Queues the code for handleMessage, which runs on the looper of the thread that created the
	  // handler. Callers on other threads can therefore ask for view changes there.
	  handler.sendEmptyMessage(what);
  }
  
  
	/**
	 * Sends one event hit per call; only the category is known.
	 */
	@Override
	public void sendEvent(String category) {
		// Action, label and value are passed as null.
		tracker.send(MapBuilder
		.createEvent(category, null, null, null)
			.build()
		);
	}
	
	@Override
	public void trackScreen(String screenName) {
		// Sends an app view hit carrying the screen name.
		tracker.send(MapBuilder
		.createAppView()
			.set(Fields.SCREEN_NAME, screenName)
			.build()
		);
		
	}
}
