/*
 * Collects static helpers for the ad wrappers and MainActivity: a connectivity check, the shared
 * interstitial spacing timer, the fetch of banner and interstitial network orders, a share intent,
 * Base64 text conversion and a hash of the app signature. savetime and checktime share one
 * SharedPreferences entry, so each wrapper that calls savetime after an ad resets the same
 * 20-second window. Each order fetcher replaces MainActivity.BannerLoadID or InterstitialLoadID,
 * fills it from a line read at AdsOrderURL or from a default sequence, and then starts the first
 * network in it. Both open a network connection and block the thread that calls them.
 */
package classic.arcade.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import breakout.brick.breaker.classic.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class Ultils {
	// where the ad order is read from; a run may point it at another server
	public static String AdsOrderURL="https://config.example/android/AdsOrderAndroidBrickBreaker";

	/**
	 * A network counts as available while it is connected or still connecting; with no active
	 * network the result is false.
	 */
	public static boolean isOnline(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Only a time within the last 20 seconds gives false: saved at 1,000,000 ms and checked at
	 * 1,015,000 ms, delta is 15,000 and the result is false. With nothing stored, the default 0
	 * makes delta large, and a stored time in the future makes it negative; both give true.
	 */
	public static boolean checktime(Context ct)
	{
		boolean ok=true;
		SharedPreferences preferences = ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE);
		long delta=System.currentTimeMillis()-preferences.getLong("time",0);
		if(delta<20000&&delta>0)
		{
			ok=false;
		}
		return ok;
	}
	public static void savetime()
	{
		// The context comes from MainActivity.ct, so that field must be set first; commit writes
		// the value before returning.
		SharedPreferences preferences = MainActivity.ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("time", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * Reads a line such as Banner:3,0, removes the prefix and parses the codes in order, giving
	 * [3,0] and a call to AddBannerView(3).
	 */
	public static void GetIdAdOrderFromServer(){



		MainActivity.BannerLoadID=new ArrayList<Integer>();


		URL feedUrl = null;
		URLConnection conn=null;
		try {
			feedUrl = new URL(AdsOrderURL);
		try {
			conn = feedUrl.openConnection();
		InputStream is = conn.getInputStream();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));

				String line = null;
				while ((line = reader.readLine()) != null)
				{
					// Only the first line containing Banner is used; an entry that is not a whole
					// number makes Integer.valueOf throw, which the outer catch takes, and the
					// default order is then appended.
					if(line.contains("Banner")){
						String[] listIDString=line.trim().replace("Banner:","").split(",");
						if(listIDString.length>0)
						{
							for (int i=0;i<listIDString.length;i++)
							{
								MainActivity.BannerLoadID.add(Integer.valueOf(listIDString[i]));
							}
							MainActivity.AddBannerView(MainActivity.BannerLoadID.get(0));
							// Returning here skips the default order, so the code below runs only
							// when no line matched or an exception was caught.
							return;
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
		// fall back to the default order
		for(int i=0;i<MainActivity.BannerLoaded.size();i++)
			MainActivity.BannerLoadID.add(i);
		// The default order is 0 to BannerLoaded.size()-1: with four entries it is [0,1,2,3], and
		// code 0 is started.
		MainActivity.AddBannerView(MainActivity.BannerLoadID.get(0));


	}

	/**
	 * Works like GetIdAdOrderFromServer but on the line containing Interstitial, so
	 * Interstitial:4,0 gives [4,0] and MainActivity.LoadInterstitial(4) runs.
	 */
	public static void GetIdAdIntersititalOrderFromServer(){



		MainActivity.InterstitialLoadID=new ArrayList<Integer>();


		URL feedUrl = null;
		URLConnection conn=null;
		try {
			feedUrl = new URL(AdsOrderURL);
			try {
				conn = feedUrl.openConnection();
				InputStream is = conn.getInputStream();
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));

					String line = null;
					while ((line = reader.readLine()) != null)
					{
						if(line.contains("Interstitial")){
							String[] listIDString=line.trim().replace("Interstitial:","").split(",");
							if(listIDString.length>0)
							{
								for (int i=0;i<listIDString.length;i++)
								{
									MainActivity.InterstitialLoadID.add(Integer.valueOf(listIDString[i]));
								}
								MainActivity.LoadInterstitial(MainActivity.InterstitialLoadID.get(0));
								return;
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fall back to the default order
		for(int i=0;i<MainActivity.InterstitialLoaded.size();i++)
			MainActivity.InterstitialLoadID.add(i);
		// With nothing parsed, the order is 0 to InterstitialLoaded.size()-1, and loading starts
		// with code 0.
		MainActivity.LoadInterstitial(MainActivity.InterstitialLoadID.get(0));


	}
	public static void Shared(Context ct){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The store link is built from the running package name.
		String shareBody = "Game is Good! Download at: https://play.google.com/store/apps/details?id="+MainActivity.getPackname();

		String shareSub = ct.getString(R.string.app_name);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		ct.startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}
	/**
	 * Turns Base64 text back into a UTF-8 string; because the return sits in finally, an encoding
	 * failure gives an empty string.
	 */
	public static String decodeString(String encoded) {
		byte[] data = Base64.decode(encoded,Base64.DEFAULT);
		String text = "";
		try {
			text = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		finally {
			return text;
		}


	}


	/**
	 * Reverses decodeString; Base64.DEFAULT wraps long output and ends it with a line break.
	 */
	public static String encodeString(String s) {
		byte[] protoDataTo = new byte[0];
		try {
			protoDataTo = s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		finally {
			return Base64.encodeToString(protoDataTo, Base64.DEFAULT);
		}
	}

	/**
	 * Returns the Base64 form of the SHA-1 digest of the package's signing certificate, or null
	 * when the package or the algorithm is not found.
	 */
	public static String signture( Context ct){
		String signtureRes=null;

		try {
			final PackageInfo info =ct.getPackageManager().getPackageInfo(
					 MainActivity.getPackname(), PackageManager.GET_SIGNATURES);
			// only the first signing certificate is used
			if (info.signatures.length > 0) {
				Signature signature = info.signatures[0];
				final MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				signtureRes =Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		return signtureRes;

	}
}
