/*
 * Hosts three ad banners, each inside its own RelativeLayout, and drives them from a 20 s handler
 * tick that starts in onCreate and restarts in onResume. Each tick picks a provider index from the
 * current minute mod 3, sets up all views on the first tick and reloads the Smaato banner. When a
 * provider reports a received ad and it is the picked one, its layout is brought to the front.
 * setIdsAdsActivity must run before the first tick, with ids present in the content view, because
 * initAds looks them up.
 */
package wellario.pack;

import obrilix.log.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.SOMABanner;
import com.smaato.SOMA.SOMAReceivedBanner;
import com.smaato.soma.ErrorCode;

import wellario.core.BackActivity;

import java.util.Date;

/**
 * The activity provides a general advertising interface for
 * <p/>
 * 1. Mobclix
 * 2. Smaato
 * 3. AdMob
 *
 */
public class AdsActivity extends BackActivity implements
		MobclixAdViewListener, MobclixFullScreenAdViewListener, AdListener,
		com.smaato.soma.AdListenerInterface {
	public static final int ADS_HEIGHT = 50;
	/**
	 * Tick period in ms; it is also the amount added to timePast on each tick.
	 */
	private static final int MILLIS_PER_TICK_AD = 20 * 1000;
	static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	static final String adViewTag = "adView";
	AdView adView;
	int id_advertising_banner_view;
	int id_bannerViewSmaato;
	int id_LinearLayoutadMobclixView;
	int id_LinearLayoutadSmaatoView;
	int id_LinearLayoutSlidemeView;
	int string_smaatoId;
	int string_slidemeId;
	int id_slidemeAdview;
	int idAdView;
	int idLayoutAdview;
	boolean ispaid = false;

	final String TAG = "AdsActivity";
	/**
	 * Indexes into layouts, and the only values iAdsActive takes, since minute mod 3 is 0, 1 or 2.
	 */
	final int ADS_MOBCLIX = 0;
	final int ADS_SMAATO = 1;
	final int ADS_ADMOB = 2;
	final int MAX_ADS_KIND_COUNT = 3;

	private SOMABanner mSmaatoBanner = null;

	RelativeLayout linearLayoutAdMobclixView;
	RelativeLayout linearLayoutSmaatoView;
	RelativeLayout linearLayoutSlidemeView;
	RelativeLayout linearLayoutAdView;

	/**
	 * Four slots, but initAds fills only indexes 0 to 2.
	 */
	RelativeLayout[] layouts = new RelativeLayout[MAX_ADS_KIND_COUNT + 1];

	MobclixFullScreenAdView fsAdView;

	MobclixMMABannerXLAdView adview_banner;

	/**
	 * Guards initAds so views are looked up and listeners attached only once; refreshAds clears
	 * it.
	 */
	boolean isInitAds = false;
	boolean isSmaatoInit = false;

	/**
	 * Set the advertising view and resource IDs; call this first.
	 */
	public void setIdsAdsActivity(int idLinearLayoutadMobclixView,
			int idLinearLayoutadSmaatoView, int idbannerViewSmaato,
			int idadvertising_banner_view, int stringsmaatoId,
			int idLayoutAdview, int idAdView) {

		// These ids are read only by initAds. string_smaatoId names a string resource whose text
		// must parse as an int.
		this.id_LinearLayoutadMobclixView = idLinearLayoutadMobclixView;
		this.id_LinearLayoutadSmaatoView = idLinearLayoutadSmaatoView;
		this.id_bannerViewSmaato = idbannerViewSmaato;
		this.id_advertising_banner_view = idadvertising_banner_view;
		this.string_smaatoId = stringsmaatoId;
		this.idLayoutAdview = idLayoutAdview;
		this.idAdView = idAdView;

	}

	/**
	 * Refresh AD
	 */
	public void refreshAds() {
		// Clearing the guard makes initAds look up all views again and request from all three
		// providers.
		isInitAds = false;
		initAds();
	}

	/**
	 * Start advertising service
	 */
	void initAds() {
		if (!isInitAds) {
			isInitAds = true;
			this.linearLayoutAdMobclixView = (RelativeLayout) findViewById(this.id_LinearLayoutadMobclixView);
			this.linearLayoutSmaatoView = (RelativeLayout) findViewById(this.id_LinearLayoutadSmaatoView);
			this.linearLayoutAdView = (RelativeLayout) findViewById(this.idLayoutAdview);

			layouts[ADS_MOBCLIX] = linearLayoutAdMobclixView;
			layouts[ADS_SMAATO] = linearLayoutSmaatoView;
			layouts[ADS_ADMOB] = linearLayoutAdView;

			// smaatoInit runs here and again inside smaatoRequest, so the first init sets up the
			// banner twice.
			mSmaatoBanner = (SOMABanner) findViewById(this.id_bannerViewSmaato);
			this.smaatoInit();
			this.smaatoRequest();

			adview_banner = (MobclixMMABannerXLAdView) findViewById(this.id_advertising_banner_view);
			adview_banner.addMobclixAdViewListener(this);
			adview_banner.getAd();

			adView = (AdView) findViewById(this.idAdView);
			adView.setAdListener(this);
			AdRequest request = new AdRequest();
			adView.loadAd(request);

		}
	}

	/**
	 * For the realization of advertising service functionality
	 */
	void getAds() {
		// On the first tick initAds has already requested a Smaato banner, so two loads are asked
		// for; later ticks reload only the Smaato banner.
		this.initAds();
		this.smaatoRequest();
	}

	private void smaatoRequest() {
		smaatoInit();
		if (mSmaatoBanner != null) {
			mSmaatoBanner.asyncLoadNewBanner();
		}
	}

	private void smaatoInit() {
		try {
			if (mSmaatoBanner != null) {
				mSmaatoBanner.setAutoRefresh(true);
				mSmaatoBanner.setMediaType(AdDownloader.MediaType.ALL);
				// A NumberFormatException here is caught below and logged, which leaves the
				// remaining setup undone and isSmaatoInit false.
				int id = Integer.parseInt(this.getString(string_smaatoId));
				mSmaatoBanner.setAdSpaceId(id);
				mSmaatoBanner.setPublisherId(0);
				mSmaatoBanner.setLocationUpdateEnabled(true);
				mSmaatoBanner.setAdListener(this);

				mSmaatoBanner.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						boolean bret = false;
						try {
							// Exceptions from the banner are printed, and the touch is then
							// reported as unhandled.
							bret = mSmaatoBanner.onTouchEvent(event);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return bret;
					}
				});
			}

			// Reached even when the banner view is null, so the flag only means that no exception
			// was thrown.
			isSmaatoInit = true;
		} catch (Exception ep) {
			Log.v(TAG, "ep==" + ep.getMessage());
		}
	}

	/**
	 * Reset timing, default 0
	 */
	public void resetTime() {
		// timePast counts the ms of ticks taken; for example, three ticks give 60000.
		timePast = 0;
	}

	/**
	 * Get timing
	 */
	public long getTime() {
		return timePast;
	}

	private void checkDisplayFullScreen(int mins) {
		int its = 3;
		// Calls requestFullScreen when mins is a multiple of 3, for example 0, 3 or 6.
		if (mins % its == 0) {
			this.requestFullScreen();
		}
	}

	/**
	 * Request full-screen advertising; subclasses can add their own
	 * full-screen ad here.
	 */
	public void requestFullScreen() {
	}

	private long timePast = 0;
	private RefreshHandlerAd mADHandler = new RefreshHandlerAd();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetTime();
		// The first tick, and so initAds, comes 20 s after creation.
		mADHandler.sleep(MILLIS_PER_TICK_AD);
		Log.v(TAG, "onCreate");
	}

	class RefreshHandlerAd extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// When ispaid is true nothing is reposted, so ticking stops until onResume.
			if (!ispaid) {
				Date dt = new Date();
				int mins = dt.getMinutes();
				// Minute of the hour mod 3; for example, minute 14 gives 2, the AdMob layout.
				iAdsActive = mins % MAX_ADS_KIND_COUNT;
				getAds();
				mADHandler.sleep(MILLIS_PER_TICK_AD);
				timePast += MILLIS_PER_TICK_AD;

			}// if

		}

		public void sleep(long delayMillis) {
			// Dropping the pending message keeps at most one tick queued, so onResume after
			// onCreate does not double the rate.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	/** Index of the ad provider whose layout is brought to the front */
	private int iAdsActive = 0;

	public String keywords() {
		return null;
	}

	public String query() {
		return null;
	}

	public void onAdClick(MobclixAdView arg0) {
		Log.v(TAG, "onAdClick(MobclixAdView arg0)");
	}

	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
		Log.v(TAG, "onCustomAdTouchThrough(MobclixAdView arg0, String arg1)");
	}

	public void onFailedLoad(MobclixAdView arg0, int arg1) {
		Log.v(TAG, "Mobclix:onFailedLoad");
	}

	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
		Log.v(TAG, "onOpenAllocationLoad(MobclixAdView arg0, int arg1) ");
		return false;
	}

	public void onSuccessfulLoad(MobclixAdView arg0) {
		Log.v(TAG, "Mobclix:onSuccessfulLoad");

		// An ad from a provider that is not the picked one stays behind the others.
		if (iAdsActive == ADS_MOBCLIX) {
			showActiveAd();
		}

	}

	public void onFailedToReceiveAd(com.smaato.soma.AdDownloader arg0,
			ErrorCode arg1) {
		Log.v(TAG, "onFailedToReceiveAd(AdDownloader arg0,com.smaato.soma.ErrorCode arg1)");
	}

	public void onReceiveAd(com.smaato.soma.AdDownloader adObject, SOMAReceivedBanner arg1) {
		if (iAdsActive == ADS_SMAATO) {
			this.showActiveAd();
		}
		Log.v(TAG, "onReceiveAd(AdDownloader arg0, SOMAReceivedBanner arg1)");
	}

	@Override
	public void onPause() {
		// adview_banner stays null until the first tick runs initAds, hence the checks here and in
		// onResume.
		mADHandler.removeMessages(0);
		if (adview_banner != null)
			adview_banner.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Restarts the full 20 s wait, so each resume delays the next tick.
		mADHandler.sleep(MILLIS_PER_TICK_AD);
		if (adview_banner != null)
			adview_banner.resume();
		super.onResume();
	}

	private void showActiveAd() {

		Log.v(TAG, "iAdsActive = " + iAdsActive);
		// bringToFront raises the layout in its parent's drawing order so it covers overlapping
		// siblings.
		layouts[iAdsActive].bringToFront();
	}

	public void onDismissScreen(Ad arg0) {
		Log.v(TAG, "onDismissScreen(Ad arg0)");
	}

	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		Log.v(TAG, "onFailedToReceiveAd(Ad arg0)");
	}

	public void onLeaveApplication(Ad arg0) {
		Log.v(TAG, "onLeaveApplication(Ad arg0)");
	}

	public void onPresentScreen(Ad arg0) {
		Log.v(TAG, "onPresentScreen(Ad arg0)");
	}

	public void onReceiveAd(Ad arg0) {
		Log.v(TAG, "onReceiveAd(Ad arg0)");
		if (iAdsActive == ADS_ADMOB) {
			this.showActiveAd();
		}

	}

	public void onDismissAd(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView dismissed.");

	}

	public void onFailedLoad(MobclixFullScreenAdView arg0, int arg1) {
		Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: "
				+ arg1);

	}

	public void onFinishLoad(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView loaded.");

	}

	public void onPresentAd(MobclixFullScreenAdView arg0) {
		Log.v(TAG, "MobclixFullScreenAdView presented.");

	}

}
