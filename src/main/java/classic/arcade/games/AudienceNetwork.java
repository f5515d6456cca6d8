/*
 * Wraps the Audience Network banner and interstitial, and does anything only on Android HONEYCOMB
 * or later. The banner listener keeps MainActivity.audienceNetworkBannerLoaded current and, on an
 * error while a banner is wanted, hands over to the network after code 3 in
 * MainActivity.BannerLoadID. The interstitial reloads after each dismissal and stamps the show
 * time through Ultils.savetime when displayed. showFBInterstitial shows a ready ad, or else starts
 * a load and passes the show to the entry after code 4 in MainActivity.InterstitialLoadID.
 */
package classic.arcade.games;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AudienceNetwork {
	public static InterstitialAd interstitialAdFB;
	public static AdView adViewFB;
	public static String FBBannerID="YOUR_FB_BANNER_PLACEMENT_ID";
	public static String FBInterstitialID="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

	/**
	 * Below HONEYCOMB this returns null, so the caller gets no view; otherwise the view comes back
	 * while its first load is still pending.
	 */
	public static View initAudienceNetworkBanner(final Context ct){
		View view=null;
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			adViewFB = new AdView(ct, FBBannerID, AdSize.BANNER_HEIGHT_50);
			adViewFB.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					MainActivity.audienceNetworkBannerLoaded = false;
					Log.e("AudienceAds","Error loaded Banner");
					if(MainActivity.showingBanner)
					{
						int i=0;
						// When 3 is not in BannerLoadID, i stops at its size and nothing is handed on.
						while(i<MainActivity.BannerLoadID.size() && MainActivity.BannerLoadID.get(i)!=3)
						{
							i++;
						}
						// With order [0,3,2], i stops at 1 and code 2 is asked for next; with 3 as
						// the last entry nothing follows.
						if(i< MainActivity.BannerLoadID.size()-1)
						{
							MainActivity.AddBannerView(MainActivity.BannerLoadID.get(i+1));
						}
					}
				}

				@Override
				public void onAdLoaded(Ad ad) {
					MainActivity.audienceNetworkBannerLoaded = true;
					Log.e("AudienceAds","loaded Banner");
					if(!MainActivity.showingBanner)
						MainActivity.unshowads();
				}

				@Override
				public void onAdClicked(Ad ad) {
					// A click starts a fresh banner load, so a new ad replaces the clicked one.
					adViewFB.loadAd();
				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});


			adViewFB.loadAd();
			view = adViewFB;
		}
		return view;
	}

	/**
	 * Does nothing until initAudienceNetworkBanner has created the view.
	 */
	public static void ReloadBanner(){
		if (adViewFB!=null)
			adViewFB.loadAd();
	}


	/**
	 * Each call builds a new interstitial and listener, replacing any earlier one held in
	 * interstitialAdFB, and then starts loading it.
	 */
	public static void initInterstitialFB(final Context ct){
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			interstitialAdFB=new InterstitialAd(ct, FBInterstitialID);
			interstitialAdFB.setAdListener(new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Here the time is saved when the ad is displayed, not when it is dismissed as
					// in the Admob wrapper.
					Ultils.savetime();
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					interstitialAdFB.loadAd();
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					Log.e("AudienceInterstitial","Error Loaded");
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.e("AudienceInterstitial","Loaded");
				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});
			interstitialAdFB.loadAd();


		}
	}
	public static void showFBInterstitial(Context ct){
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB&&interstitialAdFB!=null&&interstitialAdFB.isAdLoaded()){
			interstitialAdFB.show();
		}
		else {
			// A missing interstitial is created, and creation also loads it; an existing one is
			// only reloaded for the next attempt.
			if(interstitialAdFB==null)
				initInterstitialFB(ct);
			else
				interstitialAdFB.loadAd();
			// The current request does not wait for that load: with order [4,0] it is handed
			// straight to code 0.
			int i=0;
			while(MainActivity.InterstitialLoadID.get(i)!=4)
			{
				i++;
			}
			if(i< MainActivity.InterstitialLoadID.size()-1)
			{
				MainActivity.showInterstitial(MainActivity.InterstitialLoadID.get(i+1));
			}
		}}
}
