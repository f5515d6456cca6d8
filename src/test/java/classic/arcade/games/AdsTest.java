/*
 * Checks the game's ad rotation. Before each launch, every test serves the default files and puts
 * the phone online, and afterwards it turns fill back on, because the fill flags are static and
 * would carry into the next test. The tests cover several cases. A banner or interstitial failure
 * hands on to the next network of the served order. Hiding ads keeps a late banner out of the
 * layout. Interstitials are spaced at least 20 seconds apart. Facebook app events follow the
 * activity's resume and pause.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void online() throws Exception {
        UnityExample.serve(StandInServer.FILES);
        UnityExample.goOnline();
    }

    @After
    public void fill() {
        AdRequest.fill = true;
        StartAppSDK.fill = true;
    }

    static String shown() {
        // Joins the message of each log under the AdStandIn tag, each followed by a semicolon, so
        // one shown interstitial reads as its message plus ";".
        return ShadowLog.getLogsForTag("AdStandIn").stream().map(log -> log.msg).reduce("", (a, b) -> a + b + ";");
    }

    @Test
    public void aBannerThatFailsHandsOnToTheNextNetworkOfTheOrder() throws Exception {
        StartAppSDK.fill = false;
        UnityExample.launch();

        // With no StartApp fill, the single banner in place is Admob's, from the next network in
        // the served order.
        assertEquals(1, MainActivity.bannerLayout.getChildCount());
        assertSame(Admob.adView, MainActivity.bannerLayout.getChildAt(0));
    }

    @Test
    public void unshowadsRemovesTheBannerAndOneThatLoadsWhileHiddenStaysHidden() throws Exception {
        UnityExample.launch();
        // Both calls run on a separate thread, as calls from the game's thread would; join waits
        // for them before settle runs what they posted.
        Thread unity = new Thread(() -> {
            MainActivity.AddBannerView(0);
            MainActivity.unshowads();
        });
        unity.start();
        unity.join();
        UnityExample.settle();

        assertEquals(0, MainActivity.bannerLayout.getChildCount());
        // The banner finished loading while hidden, yet the layout stays empty until showads is
        // called.
        assertTrue(MainActivity.admobBannerLoaded);

        MainActivity.showads();
        UnityExample.settle();
        assertSame(StartApp.startAppBanner, MainActivity.bannerLayout.getChildAt(0));
    }

    @Test
    public void anInterstitialComesFromTheFirstNetworkAndNoneMoreWithin20Seconds() throws Exception {
        UnityExample.launch();
        // No interstitial has been shown yet, so checktime allows one.
        assertTrue(MainActivity.checktime());

        MainActivity.showInterstitial();
        UnityExample.settle();
        assertEquals("Admob interstitial shown;", shown());
        assertFalse(MainActivity.checktime());

        MainActivity.showInterstitial();
        // Both calls fall within 20 seconds of the first, so the log still holds a single entry.
        MainActivity.showInterstitial(3);
        UnityExample.settle();
        assertEquals("Admob interstitial shown;", shown());
    }

    @Test
    public void anInterstitialNetworkWithNoAdReadyHandsOnToTheNextOne() throws Exception {
        UnityExample.launch();
        AdRequest.fill = false;
        Admob.RequestInterstitial();
        UnityExample.settle();

        // Admob has none, so Unity Ads, next in the order, starts loading, and shows at the next call
        MainActivity.showInterstitial();
        UnityExample.settle();
        MainActivity.showInterstitial();
        UnityExample.settle();
        assertEquals("Unity Ads interstitial shown;", shown());
    }

    @Test
    public void facebookAppEventsAreOnWhileResumedOnline() throws Exception {
        ActivityController<? extends MainActivity> controller = UnityExample.launch();
        assertTrue(AppEventsLogger.activated);
        controller.pause();
        assertFalse(AppEventsLogger.activated);
    }
}
