/*
 * Wraps the DU ad banner and screen interstitial, which use fixed numeric placement IDs and report
 * their load state through MainActivity flags. Banner success hides a banner nobody wants, and
 * banner failure while one is wanted hands over to the entry after code 1 in
 * MainActivity.BannerLoadID. getIAD creates the interstitial lazily, showAsPopupBaidu gives it its
 * listener and loads it, and ShowAdsBaiduInterstitial shows it only once that listener has set
 * MainActivity.baiduInterstitialLoaded.
 */
package classic.arcade.games;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.duapps.ad.AbsInterstitialListener;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.banner.BannerStyle;

public class Baidu {
	public static BannerAdView mBannerAdView;
	public static InterstitialAd iad;
	public static final int BannerID=150254;
	public static final int InterstitialID=150255;

	public static View InitBaiduBanner(final Context ct)
	{

		// Styling and the first load happen before the view is returned, so it may be added to the
		// layout before any ad has arrived.
		mBannerAdView = new BannerAdView(ct, BannerID, 5, new BannerListener() {

			@Override
			public void onAdLoaded() {
				// 加载完成
				Log.e("Baidu","loaded Banner");
				MainActivity.baiduBannerLoaded=true;
				if(!MainActivity.showingBanner)
					MainActivity.unshowads();
			}

			@Override
			public void onError(String errMsg) {
				// 加载失败
				Log.e("Baidu","Error loaded Banner");
				MainActivity.baiduBannerLoaded=false;
				if(MainActivity.showingBanner)
				{
					int i=0;
					// When 1 is not in BannerLoadID, i stops at its size and nothing is handed on.
					while(i<MainActivity.BannerLoadID.size() && MainActivity.BannerLoadID.get(i)!=1)
					{
						i++;
					}
					// With order [1,0], code 0 is tried next; when 1 is the last entry nothing
					// follows.
					if(i< MainActivity.BannerLoadID.size()-1)
					{
						MainActivity.AddBannerView(MainActivity.BannerLoadID.get(i+1));
					}
				}
			}

		});
		mBannerAdView.setBgStyle(BannerStyle.STYLE_BLUE);
		mBannerAdView.setCloseStyle(BannerCloseStyle.STYLE_BOTTOM);
		mBannerAdView.load();
		return mBannerAdView;
	}
	public static void ReloadBanner(){
		if (mBannerAdView!=null)
			mBannerAdView.load();
	}

	/**
	 * Keeps a single interstitial instance, so the context only matters on the first call.
	 */
	private static InterstitialAd getIAD(Context context) {
		if(iad == null) {
			iad = new InterstitialAd(context, InterstitialID,InterstitialAd.Type.SCREEN);
		}
		return iad;
	}


	public static void showAsPopupBaidu(Context context) {
		// The listener is replaced on every call; ShowAdsBaiduInterstitial therefore calls this
		// only while iad is still null.
		getIAD(context).setInterstitialListener(new AbsInterstitialListener() {
			@Override
			public void onAdFail(int errcode) {
				MainActivity.baiduInterstitialLoaded=false;
				Log.e("BaiduInterstitial","Error Loaded");
			}

			@Override
			public void onAdReceive() {
				MainActivity.baiduInterstitialLoaded=true;
				Log.e("BaiduInterstitial","Loaded");
			}
		});

		if(iad != null) {
			iad.load();
		}
	}

	public static void ShowAdsBaiduInterstitial(Context context){
		if (MainActivity.baiduInterstitialLoaded&&iad != null) {
			// 真正显示广告
			iad.show();
			// Clearing the flag and loading again right after showing keeps the same ad from being
			// treated as ready twice and lets the next one arrive.
			Ultils.savetime();
			MainActivity.baiduInterstitialLoaded=false;
			iad.load();
		}
		else
		{
			if(iad==null)
				showAsPopupBaidu(context);
			else
				iad.load();
			// The show is passed to the entry after code 1 in the interstitial order, so [1,2]
			// tries code 2.
			int i=0;
			while(MainActivity.InterstitialLoadID.get(i)!=1)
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
