/*
 * Wraps the StartApp banner and interstitial, and each entry point first initialises the SDK with
 * startAppAdsID and turns off its splash. Banner callbacks set MainActivity.startAppBannerLoaded
 * and, on failure while a banner is wanted, hand over to the entry after code 2 in
 * MainActivity.BannerLoadID. ShowStarAppInterstitial only creates the ad object on its first call.
 * Later calls show the ad, load the next one, and pass the show to the next interstitial network
 * when nothing was displayed.
 */
package classic.arcade.games;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartApp {
	public static StartAppAd startAppAd;
	public static Banner startAppBanner;
	public static String startAppAdsID="YOUR_STARTAPP_APP_ID";

	public static View InitStartAppBanner(final Context ct)
	{
		StartAppSDK.init(ct, startAppAdsID, false);
		StartAppAd.disableSplash();
		// No explicit load call follows: the banner is returned right after it is built, and the
		// listener reports the outcome.
		startAppBanner=new Banner(ct, new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				Log.e("StartApp","loaded Banner");
				MainActivity.startAppBannerLoaded=true;
				if(!MainActivity.showingBanner)
					MainActivity.unshowads();
			}

			@Override
			public void onFailedToReceiveAd(View view) {
				Log.e("StartApp","Error loaded Banner");
				MainActivity.startAppBannerLoaded=false;
				if(MainActivity.showingBanner)
				{
					int i=0;
					while(i<MainActivity.BannerLoadID.size() && MainActivity.BannerLoadID.get(i)!=2)
					{
						i++;
					}
					// With order [2,3], code 3 is tried next; when 2 is the last entry the chain
					// stops.
					if(i< MainActivity.BannerLoadID.size()-1)
					{
						MainActivity.AddBannerView(MainActivity.BannerLoadID.get(i+1));
					}
				}
			}

			@Override
			public void onClick(View view) {

			}
		});
		return startAppBanner;
	}

	public static void LoadInterstitialStartApp(Context ct){
		StartAppSDK.init(ct, startAppAdsID, false);
		StartAppAd.disableSplash();
		startAppAd=new StartAppAd(ct);
	}

	public static void ShowStarAppInterstitial(final Context ct){
			// While no ad object exists, this call only creates one and shows nothing.
			if(startAppAd!=null) {

				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						// Once the ad is hidden, the next one is loaded and the time is saved for
						// Ultils.checktime.
						startAppAd.loadAd();


						Ultils.savetime();

					}

					@Override
					public void adDisplayed(Ad ad) {
						Log.e("StartAppInterstitial","Error Displayed");
						Ultils.savetime();
					}

					@Override
					public void adClicked(Ad ad) {

					}

					@Override
					public void adNotDisplayed(Ad ad) {
						Log.e("StartAppInterstitial","Error Loaded");
						// Here the fallback waits for the SDK to report that nothing was shown;
						// with order [2,0] the show then goes to code 0.
						int i=0;
						while(MainActivity.InterstitialLoadID.get(i)!=2)
						{
							i++;
						}
						if(i< MainActivity.InterstitialLoadID.size()-1)
						{
							MainActivity.showInterstitial(MainActivity.InterstitialLoadID.get(i+1));
						}


					}

				});
				// Loading starts right after the show request, so an ad can be ready for the next
				// call.
				startAppAd.loadAd();
			}
			else
			{
				LoadInterstitialStartApp(ct);
		}
	}
}
