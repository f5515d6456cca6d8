/*
 * Wraps Unity Ads video: unityInit registers a listener that keeps
 * MainActivity.unityInterstitialLoaded current, and showVideo plays the video placement when it is
 * ready, or else initialises the SDK if needed and passes the show to the entry after code 3 in
 * MainActivity.InterstitialLoadID.
 */
package classic.arcade.games;

import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAd {
	public static String unityAdsID="YOUR_UNITY_GAME_ID";

	public static void unityInit(Context ct){
		// The listener only tracks readiness and ignores start and finish, so showVideo clears the
		// flag itself after showing.
		UnityAds.initialize(MainActivity.getActivity(ct), unityAdsID, new IUnityAdsListener()         {

			@Override
			public void onUnityAdsReady(String zoneId)                 {

				MainActivity.unityInterstitialLoaded=true;
				Log.e("UnityInterstitial","Loaded");
			}
			@Override
			public void onUnityAdsStart(String zoneId)                 {
			}
			@Override
			public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result)                 {

			}

			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message)     {
				MainActivity.unityInterstitialLoaded=false;
				Log.e("UnityInterstitial","Error Loaded");
			}

		});
	}

	public static void showVideo(Context ct) {

		// Readiness is asked of the SDK rather than read from the flag.
		if (UnityAds.isReady("video")){
			UnityAds.show(MainActivity.getActivity(ct), "video");
			Ultils.savetime();
			MainActivity.unityInterstitialLoaded=false;
		}
		else{
			if(!UnityAds.isInitialized())
				unityInit(ct);
			// With order [3,4], the show goes to code 4; when 3 is the last entry nothing else is
			// tried.
			int i=0;
			while(MainActivity.InterstitialLoadID.get(i)!=3)
			{
				i++;
			}
			if(i< MainActivity.InterstitialLoadID.size()-1)
			{
				MainActivity.showInterstitial(MainActivity.InterstitialLoadID.get(i+1));
			}
		}
	}
}
