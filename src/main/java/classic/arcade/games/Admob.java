/*
 * Wraps the Google Mobile Ads banner and interstitial in static state shared with MainActivity.
 * InitAdmobBanner builds the view and calls RequestBanner, whose listener records load success in
 * MainActivity flags and, on failure while a banner is wanted, hands over to the network after
 * code 0 in MainActivity.BannerLoadID. LoadInterstitial creates the single interstitial once, and
 * its close callback requests the next ad and stores the show time through Ultils.savetime.
 * ShowAdmobInterstitial shows a ready ad, or else starts a load and passes the show to the next
 * code in MainActivity.InterstitialLoadID.
 */
package classic.arcade.games;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
	/**
	 * Created once by LoadInterstitial and reused after that; ShowAdmobInterstitial tests it for
	 * null to choose between reloading and creating.
	 */
	public static InterstitialAd mInterstitialAd;
	public static AdView adView;
	public static String AdmobBannerID="YOUR_ADMOB_BANNER_ID";
	public static String AdmobInterstitialID="YOUR_ADMOB_INTERSTITIAL_ID";
	/**
	 * Must run before RequestBanner, because RequestBanner attaches its listener to adView without
	 * a null check; the smart size lets the banner fit the screen width.
	 */
	public static View InitAdmobBanner(final Context ct)
	{
		adView = new AdView(ct);

		adView.setAdUnitId(AdmobBannerID);
		adView.setAdSize(AdSize.SMART_BANNER);
			RequestBanner();
			return adView;
	}

	public static void RequestBanner(){
		AdRequest adRequest = new AdRequest.Builder().build();
		if ((adView != null) && (adRequest != null)) {
			adView.loadAd(adRequest);
		}
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorcode){
				Log.e("AdmobAds","Error load Banner");
				MainActivity.admobBannerLoaded=false;
				if(MainActivity.showingBanner)
				{
					// find this network in the banner order and fall through to the next one
					int i=0;
					// When 0 is not in BannerLoadID, i stops at its size and nothing is handed on.
					while(i<MainActivity.BannerLoadID.size() && MainActivity.BannerLoadID.get(i)!=0)
					{
						i++;
					}
					// A later entry must exist before anything is handed on: with order [0,2,1], i
					// stops at 0 and code 2 is tried next, while with 0 as the last entry the
					// chain ends here.
					if(i< MainActivity.BannerLoadID.size()-1)
					{
						MainActivity.AddBannerView(MainActivity.BannerLoadID.get(i+1));
					}
				}

			}

			@Override
			public void onAdLeftApplication (){
			}

			@Override
			public void onAdOpened()
			{
			}
			@Override
			public void onAdLoaded(){
				Log.e("AdmobAds","loaded Banner");
				MainActivity.admobBannerLoaded=true;
				// A banner that arrives after the app stopped wanting one is hidden again through
				// MainActivity.unshowads.
				if(!MainActivity.showingBanner)
					MainActivity.unshowads();
			}
			@Override
			public void onAdClosed(){
			}
		});

	}
	public static void LoadInterstitial( Context ct)
	{
		// The interstitial and its listener are built just once; later calls only request a new
		// ad.
		if(mInterstitialAd==null)
			{
				mInterstitialAd = new InterstitialAd(ct);
				mInterstitialAd.setAdUnitId(AdmobInterstitialID);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						MainActivity.admobInterstitialLoaded=true;
						Log.e("AdmobInterstitial","Loaded");
					}

					@Override
					public void onAdFailedToLoad(int errorcode) {
						Log.e("AdmobInterstitial","Error Loaded");
						MainActivity.admobInterstitialLoaded=false;
					}
					@Override
					public void onAdOpened()
					{
					}
					@Override
					public void onAdLeftApplication ()
					{

					}
					@Override
					public void onAdClosed(){
						// Clearing the flag keeps MainActivity from treating the shown ad as still
						// ready, and the saved time is what Ultils.checktime measures the gap
						// between interstitials from.
						MainActivity.admobInterstitialLoaded=false;
						RequestInterstitial();
						Ultils.savetime();

					}
				});

			}
			RequestInterstitial();

	}
	static void RequestInterstitial(){
		if(mInterstitialAd != null)
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}}

	public static void ShowAdmobInterstitial(Context ct){
		if(mInterstitialAd != null&&mInterstitialAd.isLoaded())
		{
			mInterstitialAd.show();
		}
		else {
			if (mInterstitialAd!=null)
			{
				RequestInterstitial();
			}
			else {
				LoadInterstitial(ct);
			}
			// The show is passed on at once rather than after the load finishes: with order [0,3],
			// code 3 is asked to show next, and when 0 is last nothing more is tried.
			int i=0;
			while(MainActivity.InterstitialLoadID.get(i)!=0)
			{
				i++;
			}
			if(i< MainActivity.InterstitialLoadID.size()-1)
			{
				MainActivity.showInterstitial(MainActivity.InterstitialLoadID.get(i+1));
			}
		}}
}
