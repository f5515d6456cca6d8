/*
 * Checks how the served ad order file is read and how the store page's version drives the update
 * dialog. serve writes both files into a fresh temporary folder and points the game at it. The
 * order file is written only when an order is given, so null leaves it absent, and the store page
 * holds one element whose softwareVersion is the given version. Each test goes online first, then
 * serves and launches.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderAndUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void online() {
        UnityExample.goOnline();
    }

    void serve(String order, String version) throws Exception {
        File root = folder.newFolder();
        if (order != null) {
            new File(root, "android").mkdirs();
            Files.write(new File(root, "android/AdsOrderAndroidBrickBreaker").toPath(), order.getBytes());
        }
        new File(root, "store/apps").mkdirs();
        // Version "1.0" here matches the installed version, which
        // theSameVersionAsInstalledShowsNoDialog relies on.
        Files.write(new File(root, "store/apps/details").toPath(),
                ("<p itemprop=\"softwareVersion\">" + version + "</p>").getBytes());
        UnityExample.serve(root);
    }

    @Test
    public void theFirstBannerAndInterstitialLinesGiveTheOrders() throws Exception {
        // The Version line is not an order and is skipped, and the second Banner line is ignored
        // because only the first line of each kind counts.
        serve("Version:2\nInterstitial:4,0\nBanner:1,3\nBanner:2\n", "1.0");
        UnityExample.launch();

        assertEquals(Arrays.asList(1, 3), MainActivity.BannerLoadID);
        assertEquals(Arrays.asList(4, 0), MainActivity.InterstitialLoadID);
        // The banner shown is Baidu's, from network 1 at the head of the banner order, and the
        // interstitial loaded is from network 4, first in its order.
        assertSame(Baidu.mBannerAdView, MainActivity.bannerLayout.getChildAt(0));
        assertEquals(true, AudienceNetwork.interstitialAdFB.isAdLoaded());
    }

    @Test
    public void aValueThatIsNotANumberAndAnUnreadableServerFallBack() throws Exception {
        serve("Banner:2,x,1\nInterstitial:y\n", "1.0");
        UnityExample.launch();
        // the numbers read before the bad one stay, and the default order follows them
        assertEquals(Arrays.asList(2, 0, 1, 2, 3), MainActivity.BannerLoadID);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), MainActivity.InterstitialLoadID);

        // With no order file at all, the default orders of four banners and five interstitials are
        // used.
        serve(null, "1.0");
        UnityExample.launch();
        assertEquals(Arrays.asList(0, 1, 2, 3), MainActivity.BannerLoadID);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), MainActivity.InterstitialLoadID);
    }

    @Test
    public void aOneEntryBannerOrderWhoseBannerFailsHandsOnToNoOther() throws Exception {
        serve("Banner:2\n", "1.0");
        // Both flags are static, so finally restores them even if the launch throws, keeping them
        // from staying off for later tests.
        AdRequest.fill = false;
        StartAppSDK.fill = false;
        try {
            UnityExample.launch();
            MainActivity.showads();
            UnityExample.settle();
        } finally {
            AdRequest.fill = true;
            StartAppSDK.fill = true;
        }
        // With only network 2 in the order and no fill, Admob's banner view is never added to a
        // layout.
        assertNull(Admob.adView.getParent());
    }

    static AlertDialog check() throws Exception {
        // Reset so getLatestAlertDialog returns null unless checkpdate shows a new dialog.
        ShadowAlertDialog.reset();
        // checkpdate is called by name through UnityExample.call, from another thread, as the game
        // would call it.
        UnityExample.call("checkpdate");
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerStoreVersionOffersTheUpdateUntilIgnored() throws Exception {
        // The default served store page gives a version newer than the installed one, shown as 1.1
        // on the ignore button.
        UnityExample.serve(StandInServer.FILES);
        MainActivity activity = UnityExample.launch().get();

        AlertDialog dialog = check();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("Ignore v1.1", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        // The dialog is not cancelable, so the player must pick one of the three buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnityExample.settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=breakout.brick.breaker.classic", store.getDataString());

        check().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        UnityExample.settle();
        // Ignoring stores 1.1, after which the same store version produces no dialog.
        assertEquals("1.1", MainActivity.checkignoreVersion());
        assertNull(check());
    }

    @Test
    public void theSameVersionAsInstalledShowsNoDialog() throws Exception {
        serve("Banner:0\n", "1.0");
        UnityExample.launch();
        assertEquals("1.0", MainActivity.getCurrentVersion());
        assertNull(check());
    }
}
