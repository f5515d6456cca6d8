/*
 * Connects the Unity game to Android: static methods called from the Unity side post work to the
 * UI thread of the activity stored in ct, and the instance methods handle the Google Play Games
 * API client. Banner and interstitial ads come from four or five ad classes chosen by numeric IDs,
 * in an order held in BannerLoadID and InterstitialLoadID. showads(), showads(int) and unshowads
 * move the chosen banner view in and out of the bannerLayout overlay built in initBanner. Network
 * checks fall back to the isOn flag, which onCreate and onStart refresh. A background task reads
 * the store page for the latest version name and, unless that version was ignored, shows an update
 * dialog.
 */
package classic.arcade.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends BaseGameActivity {

    /**
     * Set to true whenever a banner show or add is posted to the UI thread, and set back to false
     * by unshowads or when posting a show throws.
     */
    public static boolean showingBanner = true;
    /**
     * Shared by every banner addView call, so all banners get the same bottom-centre placement
     * that initBanner sets once.
     */
    static RelativeLayout.LayoutParams bannerLayoutParams;
    /**
     * Full-screen overlay created once in initBanner; banner views are added to it and removed
     * from it. While it is null, AddBannerView does nothing.
     */
    static RelativeLayout bannerLayout;
    /**
     * The activity set at the start of onCreate; nearly every static helper checks it for null and
     * uses it as both Context and Activity.
     */
    public static Context ct;
    /**
     * Last result of isOnl, set in onCreate and onStart; isOnline returns it when no network is
     * active at the moment of the call.
     */
    public static boolean isOn;

    /**
     * Banner slots by ID: 0 Admob, 1 Baidu, 2 StartApp, 3 AudienceNetwork. Adding a boolean stores
     * its value at that moment, so later changes to the flags below do not show up in this list.
     */
    public static ArrayList<Boolean> BannerLoaded = new ArrayList<>();
    /**
     * Banner IDs in the order to try them. showads() reads entries 0 and 1 and does nothing while
     * the list is empty.
     */
    public static ArrayList<Integer> BannerLoadID = new ArrayList<>();

    /**
     * Read by showads to decide whether an existing banner view can be shown or must be requested
     * again.
     */
    public static boolean admobBannerLoaded = false;
    public static boolean baiduBannerLoaded = false;
    public static boolean startAppBannerLoaded = false;
    public static boolean audienceNetworkBannerLoaded = false;


    /**
     * Interstitial slots by ID: 0 Admob, 1 Baidu, 2 StartApp, 3 UnityAd, 4 AudienceNetwork. Unlike
     * banners, ID 3 here is UnityAd.
     */
    public static ArrayList<Boolean> InterstitialLoaded = new ArrayList<>();
    /**
     * Interstitial IDs in order; showInterstitial() uses only the first entry.
     */
    public static ArrayList<Integer> InterstitialLoadID = new ArrayList<>();

    public static boolean admobInterstitialLoaded = false;
    public static boolean baiduInterstitialLoaded = false;
    public static boolean startAppInterstitialLoaded = false;
    public static boolean unityInterstitialLoaded  = false;
    public static boolean audienceNetworkInterstitialLoaded = false;


    /**
     * Taken when the class loads and replaced on each call to getActivity().
     */
    public static Activity mActivity = UnityPlayer.currentActivity;

    // the store page that the update check reads; a run may point it at another server
    public static String StoreAppURL = "https://play.google.com/store/apps/details?id=";

    /**
     * Re-reads UnityPlayer.currentActivity each time, so callers get whatever activity Unity holds
     * now, or null.
     */
    public static Activity getActivity() {
        mActivity = UnityPlayer.currentActivity;
        return mActivity;
    }

    /**
     * No action on sign-in results; each method that needs Play Games checks
     * getApiClient().isConnected() itself.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before anything else so every static helper that tests ct sees this activity from
        // here on.
        ct = this;
        super.onCreate(savedInstanceState);


        // isOn must be set before initInterstitial and initBanner run, since the isOnline checks inside
        // them fall back to this flag.
        isOn = isOnl(ct);
        // Ads and sign-in start only when a network is active right now; offline, the ad lists
        // stay empty and no banner container is created.
        if (isOnl(ct)) {
            initInterstitial();
            initBanner();


            // Starts sign-in when either the helper reports not signed in or the API client is not
            // connected.
            if (!isSignedIn() || !getApiClient().isConnected()) {
                GoogleSignInInitiatedUnity();
            }
        }
    }

    /**
     * Rebuilds the interstitial slot list, then fetches the ID order on a separate thread so the
     * network call stays off the UI thread.
     */
    void initInterstitial() {

        // Cleared first so that running this again does not grow the list past five entries.
        InterstitialLoaded.clear();
        InterstitialLoaded.add(admobInterstitialLoaded);
        InterstitialLoaded.add(baiduInterstitialLoaded);
        InterstitialLoaded.add(startAppInterstitialLoaded);
        InterstitialLoaded.add(unityInterstitialLoaded);
        InterstitialLoaded.add(audienceNetworkInterstitialLoaded);

        // Offline with isOn false, no order is fetched and InterstitialLoadID keeps its earlier
        // contents.
        if (isOnline(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // A fresh empty list replaces the old order before the fetch, so
                    // showInterstitial does nothing until entries appear.
                    InterstitialLoadID = new ArrayList<>();
                    Ultils.GetIdAdIntersititalOrderFromServer();


                }
            }).start();
        }
    }

    /**
     * Starts loading or initialising one interstitial network by ID on the UI thread; an ID
     * outside 0 to 4 matches no case and does nothing.
     */
    public static void LoadInterstitial(int ID) {
        if (isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For ID 1 this calls Baidu's popup method and for ID 3 it calls
                    // UnityAd.unityInit, rather than a separate load call.
                    switch (ID) {
                        case 0:
                            Admob.LoadInterstitial(ct);
                            break;
                        case 1:
                            Baidu.showAsPopupBaidu(ct);
                            break;
                        case 2:
                            StartApp.LoadInterstitialStartApp(ct);
                            break;
                        case 3:
                            UnityAd.unityInit(ct);
                            break;
                        case 4:
                            AudienceNetwork.initInterstitialFB(ct);
                            break;


                    }
                }
            });

        }
    }


    /**
     * Builds the banner slot list, fetches the banner order on a worker thread, and creates the
     * overlay layout with an Admob banner at once.
     */
    void initBanner() {


        // Four entries, indices 0 to 3, matching the cases handled in AddBannerView and showads.
        BannerLoaded.clear();
        BannerLoaded.add(admobBannerLoaded);
        BannerLoaded.add(baiduBannerLoaded);
        BannerLoaded.add(startAppBannerLoaded);
        BannerLoaded.add(audienceNetworkBannerLoaded);

        if (isOnline(ct)) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The order list is replaced with an empty one before the fetch, so showads()
                    // does nothing until it holds entries.
                    BannerLoadID = new ArrayList<>();
                    Ultils.GetIdAdOrderFromServer();


                }
            }).start();
        }

        // The check for a null bannerLayout means the banner container is created and added
        // to the content view only once per process, even if onCreate runs again.
        if (isOnline(this) && bannerLayout == null) {
            bannerLayout = new RelativeLayout(this);

            // Full width, height of its content; the two rules below pin each banner to the bottom
            // centre of the overlay.
            bannerLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.
                            LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // banners sit at the bottom centre of the screen
            bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Posts the Admob banner add before the overlay is attached; the post runs later on
            // the UI thread, after addContentView below has already run.
            AddBannerView(0);
            // Added over the Unity content with MATCH_PARENT in both directions, so the banner
            // rules place it at the bottom of the whole screen.
            addContentView(bannerLayout, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Replaces any visible banner with a newly created one for the given ID: 0 Admob, 1 Baidu, 2
     * StartApp, 3 AudienceNetwork; any other ID only removes banners.
     */
    public static void AddBannerView(final int ID) {
        if (isOnline(ct)) {
            if (bannerLayout != null) {
                getActivity(ct).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread runs at once when already on the UI thread, so all old
                        // banners are detached before the addView below. addView would throw if
                        // the view still had a parent.
                        unshowads();
                        showingBanner = true;
                        // Each branch adds the view returned by the init call, then makes the
                        // class's static banner field visible.
                        if (ID == 0) {
                            bannerLayout.addView(Admob.InitAdmobBanner(ct), bannerLayoutParams);
                            Admob.adView.setVisibility(View.VISIBLE);

                        } else if (ID == 1) {
                            bannerLayout.addView(Baidu.InitBaiduBanner(ct), bannerLayoutParams);
                            Baidu.mBannerAdView.setVisibility(View.VISIBLE);

                        } else if (ID == 2) {
                            bannerLayout.addView(StartApp.InitStartAppBanner(ct), bannerLayoutParams);
                            StartApp.startAppBanner.setVisibility(View.VISIBLE);
                        } else if (ID == 3) {
                            bannerLayout.addView(AudienceNetwork.initAudienceNetworkBanner(ct), bannerLayoutParams);
                            AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);

                        }

                    }
                });
            }
        }
    }

    /**
     * Shows the banner of the first ID in BannerLoadID, falling back through the chain in
     * showads(int) when it is not ready.
     */
    public static void showads() {
        // The catch covers only posting the runnable; the body of run executes later on the UI
        // thread, outside this try.
        try {
            if (isOnline(ct)) {
                // Only the first server-ordered ID is tried here. If that banner is not ready, the
                // fallback switches to BannerLoadID.get(1), when the order holds a second entry.
                if (BannerLoadID.size() >0) {
                    getActivity(ct).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showingBanner = true;
                            // IDs outside 0 to 3 match no case, so nothing is added and no
                            // fallback is tried.
                            switch (BannerLoadID.get(0)) {
                                case 0:
                                    // A view is added only when it exists, its loaded flag is set
                                    // and it has no parent; a view already shown in the layout
                                    // goes to the else branch instead.
                                    if (Admob.adView != null && admobBannerLoaded && Admob.adView.getParent() == null) {
                                        bannerLayout.addView(Admob.adView, bannerLayoutParams);
                                        Admob.adView.setVisibility(View.VISIBLE);
                                    } else {

                                        // A missing view is created; an existing but unloaded view
                                        // is requested again. Either way, this call does not show
                                        // it.
                                        if (Admob.adView == null) {
                                            Admob.InitAdmobBanner(ct);

                                        } else if (!admobBannerLoaded) {
                                            Admob.RequestBanner();

                                        }
                                        if (BannerLoadID.size() > 1)
                                            showads(BannerLoadID.get(1));

                                    }
                                    break;
                                case 1:
                                    if (Baidu.mBannerAdView != null && baiduBannerLoaded && Baidu.mBannerAdView.getParent() == null) {
                                        bannerLayout.addView(Baidu.mBannerAdView, bannerLayoutParams);
                                        Baidu.mBannerAdView.setVisibility(View.VISIBLE);

                                    } else {

                                        if (Baidu.mBannerAdView == null) {
                                            Baidu.InitBaiduBanner(ct);

                                        } else if (!baiduBannerLoaded) {
                                            Baidu.ReloadBanner();

                                        }
                                        if (BannerLoadID.size() > 1)
                                            showads(BannerLoadID.get(1));

                                    }
                                    break;
                                case 2:
                                    if (StartApp.startAppBanner != null && startAppBannerLoaded && StartApp.startAppBanner.getParent() == null) {
                                        bannerLayout.addView(StartApp.startAppBanner, bannerLayoutParams);
                                        StartApp.startAppBanner.setVisibility(View.VISIBLE);

                                    } else {

                                        if (StartApp.startAppBanner == null) {
                                            StartApp.InitStartAppBanner(ct);

                                        } else if (!startAppBannerLoaded) {
                                            StartApp.InitStartAppBanner(ct);

                                        }
                                        if (BannerLoadID.size() > 1)
                                            showads(BannerLoadID.get(1));

                                    }
                                    break;
                                case 3:
                                    if (AudienceNetwork.adViewFB != null && audienceNetworkBannerLoaded && AudienceNetwork.adViewFB.getParent() == null) {
                                        bannerLayout.addView(AudienceNetwork.adViewFB, bannerLayoutParams);
                                        AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);

                                    } else {

                                        if (AudienceNetwork.adViewFB == null) {
                                            AudienceNetwork.initAudienceNetworkBanner(ct);

                                        } else if (!audienceNetworkBannerLoaded) {
                                            AudienceNetwork.ReloadBanner();

                                        }
                                        if (BannerLoadID.size() > 1)
                                            showads(BannerLoadID.get(1));

                                    }

                                    break;
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            showingBanner = false;
            e.printStackTrace();
        }
    }

    /**
     * Tries one banner ID and, when it is not ready, moves on to the next: 0 to 1, 1 to 2, 2 to 3;
     * ID 3 ends the chain. Example: order [2, 0] in showads() tries 2, then showads(0) tries 0, 1,
     * 2 and 3 in turn.
     */
    public static void showads(final int ID) {
        try {
            if (isOnline(ct)) {

                getActivity(ct).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showingBanner = true;
                        switch (ID) {
                            case 0:
                                if (Admob.adView != null && admobBannerLoaded && Admob.adView.getParent() == null) {
                                    bannerLayout.addView(Admob.adView, bannerLayoutParams);
                                    Admob.adView.setVisibility(View.VISIBLE);

                                } else {

                                    if (Admob.adView == null) {
                                        Admob.InitAdmobBanner(ct);

                                    } else if (!admobBannerLoaded) {
                                        Admob.RequestBanner();

                                    }
                                    // Each fallback posts a new runnable, so the next ID is tried
                                    // in a later UI-thread pass and not in this one.
                                    showads(1);

                                }
                                break;
                            case 1:
                                if (Baidu.mBannerAdView != null && baiduBannerLoaded && Baidu.mBannerAdView.getParent() == null) {
                                    bannerLayout.addView(Baidu.mBannerAdView, bannerLayoutParams);
                                    Baidu.mBannerAdView.setVisibility(View.VISIBLE);

                                } else {

                                    if (Baidu.mBannerAdView == null) {
                                        Baidu.InitBaiduBanner(ct);

                                    } else if (!baiduBannerLoaded) {
                                        Baidu.ReloadBanner();

                                    }
                                    showads(2);

                                }
                                break;
                            case 2:
                                if (StartApp.startAppBanner != null && startAppBannerLoaded && StartApp.startAppBanner.getParent() == null) {
                                    bannerLayout.addView(StartApp.startAppBanner, bannerLayoutParams);
                                    StartApp.startAppBanner.setVisibility(View.VISIBLE);

                                } else {

                                    if (StartApp.startAppBanner == null) {
                                        StartApp.InitStartAppBanner(ct);

                                    } else if (!startAppBannerLoaded) {
                                        StartApp.InitStartAppBanner(ct);

                                    }
                                    showads(3);

                                }
                                break;
                            case 3:
                                // Last in the chain: when AudienceNetwork is not ready, nothing
                                // else is tried and no banner is added by this call.
                                if (AudienceNetwork.adViewFB != null && audienceNetworkBannerLoaded && AudienceNetwork.adViewFB.getParent() == null) {
                                    bannerLayout.addView(AudienceNetwork.adViewFB, bannerLayoutParams);
                                    AudienceNetwork.adViewFB.setVisibility(View.VISIBLE);

                                } else {

                                    if (AudienceNetwork.adViewFB == null) {
                                        AudienceNetwork.initAudienceNetworkBanner(ct);

                                    } else if (!audienceNetworkBannerLoaded) {
                                        AudienceNetwork.ReloadBanner();

                                    }

                                }


                                break;
                        }
                    }
                });
            }

        } catch (Exception e) {
            showingBanner = false;
            e.printStackTrace();
        }
    }

    /**
     * Detaches every banner view that has a parent and hides it with GONE; views without a parent
     * are left alone.
     */
    public static void unshowads() {
        try {
            if (isOnline(ct)) {
                getActivity(ct).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        showingBanner = false;
                        // Each banner is removed from whatever parent holds it, not only
                        // bannerLayout, so this also works after a view has been reattached
                        // elsewhere.
                        if (Admob.adView != null && Admob.adView.getParent() != null) {
                            ViewGroup parentViewGroup = (ViewGroup) Admob.adView.getParent();
                            parentViewGroup.removeView(Admob.adView);
                            Admob.adView.setVisibility(View.GONE);

                        }
                        if (AudienceNetwork.adViewFB != null && AudienceNetwork.adViewFB.getParent() != null) {
                            ViewGroup parentViewGroup = (ViewGroup) AudienceNetwork.adViewFB.getParent();
                            parentViewGroup.removeView(AudienceNetwork.adViewFB);
                            AudienceNetwork.adViewFB.setVisibility(View.GONE);

                        }
                        if (StartApp.startAppBanner != null && StartApp.startAppBanner.getParent() != null) {
                            ViewGroup parentViewGroup = (ViewGroup) StartApp.startAppBanner.getParent();
                            parentViewGroup.removeView(StartApp.startAppBanner);
                            StartApp.startAppBanner.setVisibility(View.GONE);

                        }
                        if (Baidu.mBannerAdView != null && Baidu.mBannerAdView.getParent() != null) {
                            ViewGroup parentViewGroup = (ViewGroup) Baidu.mBannerAdView.getParent();
                            parentViewGroup.removeView(Baidu.mBannerAdView);
                            Baidu.mBannerAdView.setVisibility(View.GONE);

                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shows the interstitial whose ID is first in InterstitialLoadID, with no fallback to later
     * IDs. Ultils.checktime(ct) must also return true.
     */
    public static void showInterstitial() {

        if (isOnline(ct)&&Ultils.checktime(ct)) {
            if (InterstitialLoadID.size() >0) {
                try {
                    getActivity(ct).runOnUiThread(new Runnable() {
                        public void run() {
                            // Same ID mapping as LoadInterstitial: 3 shows a UnityAd video and 4
                            // an AudienceNetwork interstitial.
                            switch (InterstitialLoadID.get(0)) {
                                case 0:
                                    Admob.ShowAdmobInterstitial(ct);
                                    break;
                                case 1:
                                    Baidu.ShowAdsBaiduInterstitial(ct);
                                    break;
                                case 2:
                                    StartApp.ShowStarAppInterstitial(ct);
                                    break;
                                case 3:
                                    UnityAd.showVideo(ct);
                                    break;
                                case 4:
                                    AudienceNetwork.showFBInterstitial(ct);
                                    break;


                            }

                        }
                    });

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

        }
    }

    /**
     * Same as showInterstitial() but with an ID given by the caller instead of the server order;
     * the network and Ultils.checktime gates still apply.
     */
    public static void showInterstitial(final int id) {

        if (isOnline(ct)&&Ultils.checktime(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    switch (id) {
                        case 0:
                            Admob.ShowAdmobInterstitial(ct);
                            break;
                        case 1:
                            Baidu.ShowAdsBaiduInterstitial(ct);
                            break;
                        case 2:
                            StartApp.ShowStarAppInterstitial(ct);
                            break;
                        case 3:
                            UnityAd.showVideo(ct);
                            break;
                        case 4:
                            AudienceNetwork.showFBInterstitial(ct);
                            break;
                    }

                }
            });

        }
    }


    /**
     * Hands sharing to Ultils.Shared on the UI thread; nothing happens before onCreate has set ct.
     */
    public static void Shared() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    Ultils.Shared(ct);
                }
            });

        }
    }

    /**
     * Posts a long Toast, because Toast must be created on a thread with a Looper and Unity calls
     * come from another thread.
     */
    public static void ShowToastText(final String mes) {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(ct, mes, Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    /**
     * Starts the version check from the UI thread when online; AsyncTask must be executed from the
     * main thread on older Android versions.
     */
    public static void checkpdate() {
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    checkUpdateVersion();
                }
            });

        }

    }


    /**
     * Returns null until onCreate has set ct; the store URLs below append this value as it is.
     */
    public static String getPackname() {
        if (ct != null) {
            return ct.getPackageName();
        } else {
            return null;
        }
    }

    /**
     * Opens the store search for the publisher name; devName is appended without URL encoding.
     */
    public static void MoreGame(final String devName) {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The market scheme needs a store app; when none handles it,
                        // ActivityNotFoundException sends the same search to the web store page.
                        ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://search?q=pub:" + devName)));
                    } catch (ActivityNotFoundException e) {
                        ct.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id="
                                        + devName)));
                    }
                }
            });

        }
    }

    /**
     * Opens this app's store page, using the market URI first and the https page when no app
     * handles market links.
     */
    public static void rate() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + getPackname())));
                    } catch (ActivityNotFoundException e) {
                        ct.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + getPackname())));
                    }
                }
            });

        }
    }

    /**
     * Sends a screen view to MyApplication's tracker; skipped offline with isOn false.
     */
    public static void AddOncreat(final String ScreenName) {
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    MyApplication.getInstance().trackScreenView(ScreenName);

                }
            });

        }
    }

    /**
     * Sends a category, action and label event to MyApplication's tracker on the UI thread, under
     * the same gate as AddOncreat.
     */
    public static void Getvent(final String Category, final String Action, final String Label) {
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    MyApplication.getInstance().trackEvent(Category, Action, Label);
                }
            });

        }
    }

    /**
     * kiem tra ket noi mang ho'p le'
     */

    public static boolean isOnlineUnity() {
        // Checks the network through Unity's current activity; returns false when that activity is
        // null and, unlike isOnline, never falls back to isOn.
        if (getActivity() != null) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raw connectivity check with no fallback; its result is what onCreate and onStart store in
     * isOn.
     */
    public static boolean isOnl(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * kiem tra co load dc quang cao khong
     */
    public static boolean isOnline(Context c) {
        // Returns true when a network is active or connecting. Otherwise it returns isOn, so a
        // network that was up at the last onCreate or onStart still counts as online.
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }

        return MainActivity.isOn;
    }

    /**
     * convert dp sang pixel
     */
    public static float dipToPixels(Context context, float dipValue) {
        // Scales by the screen's density. Example: 16 dp at density 2.0 gives 32 px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * lay bo nho trong
     */
    public static String GetPathSdcard() {
        // Absolute path of the primary external storage directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * cho choi game muliplayer khi bat multiplayer
     */
    public static void buttonAcceptPopupInvitation() {
        // Casts ct to MultiPlayer on the UI thread; if the stored activity is not a MultiPlayer,
        // the cast throws ClassCastException.
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MultiPlayer) ct).button_accept_popup_invitation();
                }
            });

        }
    }

    /**
     * Runs on the caller's thread and casts Unity's current activity to MultiPlayer; returns false
     * only when there is no current activity.
     */
    public static boolean CheckSigninGoogle() {
        boolean connected = false;
        if (getActivity() != null) {
            connected = ((MultiPlayer) getActivity()).CheckhaveConnect();
        }
        return connected;
    }

    /**
     * sign in google game
     */
    public static void signinGoogle() {
        // Forwards a sign-in button press to the MultiPlayer activity on the UI thread.
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MultiPlayer) ct).button_sign_in();
                }
            });

        }
    }

    /**
     * Forwards to MultiPlayer's invitation inbox handler on the UI thread.
     */
    public static void buttonSeeInvitations() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MultiPlayer) ct).button_see_invitations();
                }
            });

        }
    }

    /**
     * Forwards to MultiPlayer's invite handler on the UI thread.
     */
    public static void invitePlayers() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MultiPlayer) ct).button_invite_players();
                }
            });

        }
    }

    /**
     * Starts MultiPlayer's quick game on the UI thread.
     */
    public static void StartQuikGameUnity() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MultiPlayer) ct).startQuickGame();
                }
            });

        }
    }

    /**
     * Unlike its neighbours, this calls scoreOnePoint directly on the caller's thread without
     * posting to the UI thread.
     */
    public static void updateScore(int Value) {
        if (ct != null) {
            ((MultiPlayer) ct).scoreOnePoint(Value);
        }
    }

    /**
     * Asks MultiPlayer to leave the current room, posted to the UI thread.
     */
    public static void leaveroom() {
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MultiPlayer) ct).leaveRoom();
                }
            });
        }
    }

    /**
     * check xem da qua thoi gian cho quang cao hien toi thieu chua
     */
    public static boolean checktime() {
        // Passes the stored activity to Ultils.checktime; showInterstitial applies the same check
        // before showing.
        return Ultils.checktime(ct);
    }

    /**
     * luu lai thoi gian hien quang cao
     */
    public static void savetime() {
        // Delegates to Ultils.savetime with no context and no network check.
        Ultils.savetime();
    }

    /**
     * sig in googles games
     * user click
     */
    public static void GoogleSignInInitiatedUnity() {
        // Starts an interactive sign-in through BaseGameActivity on the UI thread; skipped offline
        // with isOn false.
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((BaseGameActivity) ct).beginUserInitiatedSignIn();
                }
            });
        }
    }

    /**
     * show achivement khi gọi từ unity3D
     */
    public static void showAchievementUnity() {
        // Posts showAchievement, which opens the achievements screen or starts sign-in first.
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).showAchievement();

                }
            });

        }
    }

    /**
     * mo khoa achivement
     *
     * @param idAchievement
     */
    public static void UnlockAchievementUnity(final String idAchievement) {
        // Posts UnlockAchievement, which does nothing when the client is not connected.
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).UnlockAchievement(idAchievement);
                }
            });

        }
    }

    /**
     * show leaderboard allkhi goi tu unity3D
     */
    public static void ShowLeaderBoardAll() {
        // Posts LeaderBoardAll, which shows every leaderboard or starts sign-in first.
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).LeaderBoardAll();
                }
            });

        }
    }

    /**
     * show 1 lead borad khi goi tu unity3D
     */
    public static void ShowLeaderBoard(final String id) {
        // Posts LeaderBoard for the given leaderboard ID.
        if (ct != null) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).LeaderBoard(id);
                }
            });

        }
    }

    /**
     * Posts AddScore, which submits the int score only when it beats the stored one.
     */
    public static void AddScoreFromUnity(final int score, final String id) {
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).AddScore(score, id);
                }
            });

        }
    }

    /**
     * Same as AddScoreFromUnity for long scores, via AddScore_ex.
     */
    public static void AddScoreFromUnity_ex(final long score, final String id) {
        if (ct != null && isOnline(ct)) {
            getActivity(ct).runOnUiThread(new Runnable() {
                public void run() {
                    ((MainActivity) ct).AddScore_ex(score, id);
                }
            });

        }
    }

    /**
     * Unlocks without waiting for a result; when the client is missing or disconnected, the unlock
     * is skipped with no sign-in attempt.
     */
    public void UnlockAchievement(String idAchievement) {
        if (isOnline(ct)) {
            if (getApiClient() != null && getApiClient().isConnected())
                Games.Achievements.unlock(getApiClient(), idAchievement);
        }
    }

    /**
     * Opens the achievements screen when connected; otherwise starts a user sign-in and the screen
     * is not opened by this call.
     */
    public void showAchievement() {

        try {
            if (getApiClient() != null) {
                if (getApiClient().isConnected()) {
                    // Request code 1 is used for achievements, and 2 for both leaderboard screens.
                    startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
                } else {
                    beginUserInitiatedSignIn();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the list of all leaderboards, or starts sign-in when the client is disconnected; a
     * null client does nothing.
     */
    public void LeaderBoardAll() {
        if (getApiClient() != null) {
            if (getApiClient().isConnected()) {
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 2);
            } else {
                beginUserInitiatedSignIn();
            }
        }
    }

    /**
     * Shows a single leaderboard by ID under the same connection rules as LeaderBoardAll.
     */
    public void LeaderBoard(String id) {
        if (getApiClient() != null) {
            if (getApiClient().isConnected()) {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), id), 2);
            } else {
                beginUserInitiatedSignIn();
            }
        }
    }

    /**
     * thêm điểm lên bảng điểm ở mode có số
     *
     * @param score
     * @param id_leaderboard
     */
    public void AddScore(final int score, final String id_leaderboard) {
        // Loads the player's all-time public score first and submits the new score in the callback
        // only when it is higher. Example: stored 120 and new 100 gives no submit; new 150 is
        // submitted.
        if (isOnline(ct)) {
            if (getApiClient() != null && getApiClient().isConnected()) {

                // The load runs asynchronously; the callback below runs later, which is why the
                // connection is checked again inside it.
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), id_leaderboard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
                pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        boolean checkaddscore = false;
                        long currentscore = 0;
                        // A status other than STATUS_OK skips the submit entirely; a null result
                        // submits without any comparison.
                        if (loadPlayerScoreResult != null) {
                            if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                if (loadPlayerScoreResult.getScore() != null) {
                                    // A new score is submitted only when it beats the stored one.
                                    // When no score exists, currentscore stays 0, so any positive
                                    // score is submitted.
                                    currentscore = loadPlayerScoreResult.getScore().getRawScore();
                                    checkaddscore = true;
                                } else {
                                    checkaddscore = true;
                                }
                                if (checkaddscore) {
                                    if (getApiClient().isConnected() && score > currentscore) {
                                        Games.Leaderboards.submitScore(getApiClient(), id_leaderboard, score);
                                    }
                                }
                            }
                        } else {
                            if (getApiClient().isConnected())
                                Games.Leaderboards.submitScore(getApiClient(), id_leaderboard, score);
                        }

                    }
                });
            }

        }

    }

    /**
     * thêm điểm lên bảng điểm ở mode có số
     *
     * @param score
     * @param id_leaderboard
     */
    public void AddScore_ex(final long score, final String id_leaderboard) {
        // Same flow as AddScore, but the score is a long, so values past the int range are
        // compared and submitted as they are.
        if (isOnline(ct)) {
            if (getApiClient() != null && getApiClient().isConnected()) {
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), id_leaderboard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
                pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        boolean checkaddscore = false;
                        long currentscore = 0;
                        // Same three outcomes as AddScore: OK status compares with the stored
                        // score, other status skips, null result submits at once.
                        if (loadPlayerScoreResult != null) {
                            if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                if (loadPlayerScoreResult.getScore() != null) {
                                    currentscore = loadPlayerScoreResult.getScore().getRawScore();
                                    checkaddscore = true;
                                } else {
                                    checkaddscore = true;
                                }
                                if (checkaddscore) {
                                    if (getApiClient().isConnected() && score > currentscore) {
                                        Games.Leaderboards.submitScore(getApiClient(), id_leaderboard, score);
                                    }
                                }
                            }
                        } else {
                            if (getApiClient().isConnected())
                                Games.Leaderboards.submitScore(getApiClient(), id_leaderboard, score);
                        }

                    }
                });
            }

        }

    }


    /**
     * Written by the checkScorePlayer callback and read by Winnumbr; 0 until a load has completed
     * with a score.
     */
    public static int winNumber = 0;

    /**
     * Starts an asynchronous score load and returns winNumber at once, so the result is whatever
     * an earlier completed load stored, or 0.
     */
    public static int Winnumbr(String id) {
        if (getActivity() != null) {

            ((MainActivity) getActivity()).checkScorePlayer(id);
            return winNumber;

        } else {
            return 0;
        }
    }

    public static void finishMatch(){
        if (ct != null){

        }
    }

    /**
     * Loads the player's all-time public score for the leaderboard and stores its raw value in
     * winNumber when the status is OK and a score exists.
     */
    public void checkScorePlayer(final String id_leaderboard) {
        if (isOnline(getActivity())) {
            if (getApiClient() != null && getApiClient().isConnected()) {
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), id_leaderboard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
                pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        if (loadPlayerScoreResult != null) {
                            if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                if (loadPlayerScoreResult.getScore() != null) {
                                    // The cast keeps only the low 32 bits of the long. Example:
                                    // 4294967301, which is 2^32 + 5, becomes 5.
                                    winNumber = (int) loadPlayerScoreResult.getScore().getRawScore();
                                }
                            }

                        }

                    }
                });
            }

        }

    }

    /**
     * Walks down ContextWrapper base contexts until it reaches an Activity; returns null for null
     * or for a context that is neither an Activity nor a wrapper.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                // Example: a ContextThemeWrapper around this activity is unwrapped once and the
                // activity is returned.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    /**
     * full screen
     */

    public static void FullScreencall() {
        try {
            // The sticky immersive flag exists from KitKat on, so older versions and a missing
            // activity return without changes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || getActivity(ct) == null) {
                return;
            }

            View v = getActivity(ct).getWindow().getDecorView();
            // Sticky immersive mode lets the bars reappear briefly on a swipe and hide again
            // without clearing these flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide nav bar and status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            v.setSystemUiVisibility(uiOptions);
        } catch (Exception ex) {

        }

    }

    /**
     * Reports activation to AppEventsLogger when online and reapplies full screen on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The logger calls are made only on API level 15 and above.
        if (isOnline(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AppEventsLogger.activateApp(this);
        }
        FullScreencall();
    }

    /**
     * Mirrors onResume: deactivation is reported under the same online and API level checks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isOnline(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AppEventsLogger.deactivateApp(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    /**
     * Refreshes isOn, reconnects the API client when it exists but is disconnected, and requests
     * an Admob interstitial.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Updated before isOnline is called below, so that check uses this start's connectivity as
        // its fallback.
        isOn = isOnl(ct);
        if (isOnline(ct)) {
            // A null client is left alone here; only an existing, disconnected one is asked to
            // connect.
            if (getApiClient() != null && getApiClient().isConnected() == false) {
                getApiClient().connect();
            }

            Admob.LoadInterstitial(ct);

        }

    }

    @Override
    public void onBackPressed() {

        // Ends the whole process instead of finishing the activity, so every static field here
        // starts from its initial value on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onBackPressed();
    }

    /**
     * lay phien ban hien tai
     */
    public static String getCurrentVersion() {
        // Reads versionName from the package manager for ct's package; returns null when ct has
        // not been set.
        if (ct != null) {
            PackageManager pm = ct.getPackageManager();
            PackageInfo pInfo = null;

            try {
                pInfo = pm.getPackageInfo(ct.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            return pInfo.versionName;
        } else {
            return null;
        }

    }

    /**
     * chay kiem tra phien ban moi
     */
    public static void checkUpdateVersion() {

        // Each call starts a new task, so repeated calls can fetch the page, and show the dialog,
        // more than once.
        new GetLatestVersion().execute();
    }

    /**
     * Fetches the store page off the UI thread in doInBackground, then compares versions and may
     * show the dialog in onPostExecute on the UI thread.
     */
    public static class GetLatestVersion extends AsyncTask<String, String, String> {

        /**
         * Stays empty when the fetch or the parse fails, which onPostExecute treats as "no version
         * found".
         */
        String latestVersion = "";
        String currentVersion = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // StoreAppURL plus the package name; a null package name is appended as the text
                // "null".
                String urlOfAppFromPlayStore = StoreAppURL
                        + getPackname();
                Document doc = Jsoup.connect(urlOfAppFromPlayStore).get();

                // Takes the text of the first element with itemprop="softwareVersion"; when there
                // is none, first() returns null, the call throws, and the catch leaves
                // latestVersion empty.
                latestVersion = doc
                        .getElementsByAttributeValue("itemprop",
                                "softwareVersion").first().text();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return latestVersion;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Read here on the UI thread after the fetch, from the installed package info.
            currentVersion = getCurrentVersion();
            // An empty result ends the check with no dialog.
            if (!result.equals("") && result != null) {

                // Versions are compared as strings for equality only, so any difference, higher or
                // lower, leads on to the dialog.
                if (!currentVersion.equals(result)) {
                    // Example: installed 1.2, page 1.3, nothing saved as ignored, so the stored
                    // default 1.0 does not match and the dialog is shown. After "Ignore v1.3", 1.3
                    // is skipped but 1.4 would show again.
                    if (!checkignoreVersion().equals(result)) {
                        showUpdateDialog(result);
                    }
                }
            }
        }
    }

    /**
     * hien thong bao moi phien ban
     */
    static void showUpdateDialog(final String latestVersion) {
        if (ct != null) {
            // Builds a dialog with three buttons: Yes opens the market page, No only closes it,
            // and Ignore saves this version so later checks skip it.
            AlertDialog.Builder alert = new AlertDialog.Builder(ct);
            alert.setTitle("New Version v" + latestVersion);
            alert.setMessage("V" + latestVersion + " now is available. Update now?");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + getPackname())));
                    dialog.dismiss();
                }
            });
            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });
            // Only the exact version string shown is saved; a newer version still brings the
            // dialog back.
            alert.setNeutralButton("Ignore v" + latestVersion, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    saveversionignore(latestVersion);
                }
            });

            // Not cancelable, so back or an outside tap cannot close it; one of the three buttons
            // must be chosen.
            alert.setCancelable(false);
            alert.show();

        }


    }

    /**
     * phien ban de bo qua
     */
    public static String checkignoreVersion() {
        String rt = "";
        if (ct != null) {
            // Stored under key "version" in the preferences file named "timeshowinterstitial",
            // which saveversionignore writes.
            SharedPreferences preferences = ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE);
            // Defaults to "1.0" when nothing was saved; returns "" when ct is null.
            rt = preferences.getString("version", "1.0");
        }
        return rt;
    }

    /**
     * luu phien ban khong hien ban moi
     */

    public static void saveversionignore(String version) {
        if (ct != null) {
            SharedPreferences preferences = ct.getSharedPreferences("timeshowinterstitial", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("version", version);
            // commit writes synchronously and returns whether it succeeded; the result is not
            // checked here.
            editor.commit();
        }

    }
}
