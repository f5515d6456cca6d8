/*
 * Checks the launch, online and offline. Online, the manifest's launcher is the MultiPlayer
 * activity. It puts the Unity player first in the content view, adds the banner layout beside it
 * with the first banner of the served order, loads an Admob interstitial and signs in. Offline, no
 * banner layout or order exists and the client stays disconnected. A stop and restart signs in
 * again and reloads the interstitial, and pressing back kills the process.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnlineWithTheGameTheFirstBannerOfTheOrderAndSignIn() throws Exception {
        MainActivity activity = UnityExample.startOnline().get();

        assertTrue(activity instanceof MultiPlayer);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(content, MainActivity.bannerLayout.getParent());
        // the served order is Banner:2,0,1,3 and Interstitial:0,3,1,2,4
        assertEquals(1, MainActivity.bannerLayout.getChildCount());
        // The single banner shown is StartApp's, from network 2 at the head of the banner order.
        assertSame(StartApp.startAppBanner, MainActivity.bannerLayout.getChildAt(0));
        int[] rules = ((RelativeLayout.LayoutParams) StartApp.startAppBanner.getLayoutParams()).getRules();
        // The banner sits at the bottom of the layout, centred horizontally.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertTrue(Admob.mInterstitialAd.isLoaded());
        assertTrue(activity.isSignedIn());
    }

    @Test
    public void offlineShowsNoAdAndDoesNotSignIn() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = UnityExample.launch().get();

        assertNull(MainActivity.bannerLayout);
        // Offline, no order is read, so the list that launch reset stays empty.
        assertTrue(MainActivity.BannerLoadID.isEmpty());
        assertFalse(activity.getApiClient().isConnected());
    }

    @Test
    public void aRestartSignsInAgainAndLoadsAnAdmobInterstitialAndBackEndsTheProcess() throws Exception {
        ActivityController<? extends MainActivity> controller = UnityExample.startOnline();
        controller.pause().stop();
        // Stopping disconnects the client, as BaseGameActivity.onStop does.
        assertFalse(controller.get().isSignedIn());
        // Cleared so the assertion below can pass only if the restart loads a new interstitial.
        Admob.mInterstitialAd = null;

        controller.restart().resume();
        UnityExample.settle();
        assertTrue(controller.get().isSignedIn());
        assertTrue(Admob.mInterstitialAd.isLoaded());

        controller.get().onBackPressed();
        // Back ends the whole process, not just the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
