/*
 * Checks the helper calls the game makes on the launched activity: Analytics hits only while
 * online, the share chooser, toasts, store links that fall back to web pages, and small utilities.
 * hit builds an expected Analytics hit that always carries the tracking id under &tid, so each
 * assertion lists only the other fields.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static Map<String, String> hit(String... pairs) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&tid", MyApplication.AnalyticsTrackingID);
        // Pairs are read two at a time as key then value, so their count must be even; for
        // example, hit("&t", "screenview") gives &tid and &t.
        for (int i = 0; i < pairs.length; i += 2) {
            hit.put(pairs[i], pairs[i + 1]);
        }
        return hit;
    }

    @Test
    public void screenViewsAndEventsAreSentOnlyOnline() throws Exception {
        // With no active network, the launch and the calls below all happen offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UnityExample.launch();
        Tracker tracker = MyApplication.getInstance().getGoogleAnalyticsTracker();
        MainActivity.AddOncreat("Menu");
        MainActivity.Getvent("Level", "Won", "3");
        UnityExample.settle();
        // Offline, neither the screen view nor the event reached the tracker.
        assertTrue(tracker.hits.isEmpty());

        // startOnline relaunches with a network, and the same two calls now produce two hits in
        // order.
        UnityExample.startOnline();
        MainActivity.AddOncreat("Menu");
        MainActivity.Getvent("Level", "Won", "3");
        UnityExample.settle();
        assertEquals(hit("&t", "screenview", "&cd", "Menu"), tracker.hits.get(0));
        // The event also carries &cd Menu, the screen name still set on the shared tracker from
        // the screen view before it.
        assertEquals(hit("&t", "event", "&cd", "Menu", "&ec", "Level", "&ea", "Won", "&el", "3"), tracker.hits.get(1));
    }

    @Test
    public void shareOffersTheStoreLinkWithTheAppsName() throws Exception {
        MainActivity activity = UnityExample.startOnline().get();
        MainActivity.Shared();
        UnityExample.settle();
        // Shared starts a chooser that wraps the plain-text share intent, read below from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Brick Breaker Classic", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Game is Good! Download at: https://play.google.com/store/apps/details?id=breakout.brick.breaker.classic",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aToastShowsTheText() throws Exception {
        UnityExample.startOnline();
        MainActivity.ShowToastText("Level 2");
        UnityExample.settle();
        assertEquals("Level 2", ShadowToast.getTextOfLatestToast());
    }

    static String opened(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void storeLinksOpenTheStoreAppOrElseTheWebPage() throws Exception {
        MainActivity activity = UnityExample.startOnline().get();
        MainActivity.rate();
        MainActivity.MoreGame("Arcade Dev");
        UnityExample.settle();
        // the latest opened comes first
        assertEquals("market://search?q=pub:Arcade Dev", opened(activity));
        assertEquals("market://details?id=breakout.brick.breaker.classic", opened(activity));

        // From here, Robolectric starts only intents that some activity resolves, and only the two
        // web pages get a browser, so the market: intents cannot start and the game opens the web
        // pages instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Browser";
        for (String page : new String[] {"https://play.google.com/store/apps/details?id=breakout.brick.breaker.classic",
                "https://play.google.com/store/apps/developer?id=Arcade Dev"}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        MainActivity.rate();
        MainActivity.MoreGame("Arcade Dev");
        UnityExample.settle();
        assertEquals("https://play.google.com/store/apps/developer?id=Arcade Dev", opened(activity));
        assertEquals("https://play.google.com/store/apps/details?id=breakout.brick.breaker.classic", opened(activity));
    }

    @Test
    public void helpersAnswerForTheRunningGame() throws Exception {
        MainActivity activity = UnityExample.startOnline().get();
        assertTrue(MainActivity.isOnlineUnity());
        float density = activity.getResources().getDisplayMetrics().density;
        // dipToPixels scales by display density: at density 2, 10 dip gives 20 pixels.
        assertEquals(10 * density, MainActivity.dipToPixels(activity, 10), 0.001);
        MainActivity.FullScreencall();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, activity.getWindow().getDecorView().getSystemUiVisibility());
        // encodeString followed by decodeString returns the same non-ASCII string.
        assertEquals("Tr\u00f2 ch\u01a1i", Ultils.decodeString(Ultils.encodeString("Tr\u00f2 ch\u01a1i")));
        // A malformed encoded string decodes to an empty string rather than throwing.
        assertEquals("", Ultils.decodeString("%%%"));
        byte[] certificate = {1, 2, 3};
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature(certificate)};
        // signture returns the Base64 SHA-1 digest of the package's signing certificate, followed
        // by a newline.
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate)) + "\n",
                Ultils.signture(activity));
    }
}
