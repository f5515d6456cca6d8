/*
 * Also serves as the shared launcher for the other tests. serve and goOnline prepare the servers
 * and the network, and launch resets the game's static ad state and starts the activity. settle
 * runs what is queued on the main looper, and call invokes a MainActivity method by name from a
 * separate thread. After the start and after each call, run prints the banners, the started
 * intents and any new toast or dialog.
 */
package classic.arcade.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The start: does the Unity scripts' part. It serves the ad order and the store page from this
 * machine, puts the phone online, starts the launcher activity, then makes each call given in
 * -Dcalls="name arg arg; name ..." to MainActivity's public static methods, as Unity's CallStatic
 * does from the game's thread, and prints what a player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /** Serves the files under root on this machine and points the game's two addresses at them. */
    static void serve(File root) throws Exception {
        // start returns the address root is served at, and both URLs the game fetches are
        // rewritten to point there: the order file sits at android/AdsOrderAndroidBrickBreaker and
        // the store page at store/apps/details under root.
        String address = StandInServer.start(root);
        Ultils.AdsOrderURL = address + "/android/AdsOrderAndroidBrickBreaker";
        MainActivity.StoreAppURL = address + "/store/apps/details?id=";
    }

    static void goOnline() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes a connected Wi-Fi network the active one, so the game's online checks pass.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** Starts the manifest's launcher activity in a fresh process and waits for the ad order. */
    static ActivityController<? extends MainActivity> launch() throws Exception {
        // The game keeps its ads in static fields that outlive an activity, so they are reset for
        // each launch to start as a fresh process would.
        MainActivity.bannerLayout = null;
        MainActivity.BannerLoadID = new ArrayList<>();
        MainActivity.InterstitialLoadID = new ArrayList<>();
        Admob.mInterstitialAd = null;
        Baidu.iad = null;
        StartApp.startAppAd = null;
        AudienceNetwork.interstitialAdFB = null;
        Application app = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher intent, so tests run whichever subclass the
        // manifest names; StartTest shows it is MultiPlayer.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class);
        ActivityController<? extends MainActivity> started = Robolectric.buildActivity(activity, launcher).setup();
        // Polls up to 200 times at 25 ms, five seconds in all, for both orders to arrive; it stops
        // early once MainActivity.isOn is false or both lists are filled.
        for (int i = 0; i < 200 && MainActivity.isOn
                && (MainActivity.BannerLoadID.isEmpty() || MainActivity.InterstitialLoadID.isEmpty()); i++) {
            Thread.sleep(25);
        }
        settle();
        return started;
    }

    /** Starts the game online, with both servers on this machine. */
    static ActivityController<? extends MainActivity> startOnline() throws Exception {
        serve(StandInServer.FILES);
        goOnline();
        return launch();
    }

    /** Lets what the game posted, and the answers of its worker threads, run. */
    static void settle() throws InterruptedException {
        // Twelve rounds of a 25 ms sleep followed by idling the main looper, about 300 ms, so work
        // that a worker thread posts after one idle still runs in a later round.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls MainActivity's public static method by name and argument count, from another thread. */
    static Object call(String name, String... args) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Context parameters are not counted because they are filled in with the activity; a
            // method matches on its name and the count of its remaining parameters.
            if (!method.getName().equals(name)
                    || Arrays.stream(types).filter(type -> type != Context.class).count() != args.length) {
                continue;
            }
            List<Object> values = new ArrayList<>();
            Iterator<String> given = Arrays.asList(args).iterator();
            for (Class<?> type : types) {
                if (type == Context.class) {
                    // MainActivity.getActivity supplies every Context argument.
                    values.add(MainActivity.getActivity());
                } else {
                    String arg = given.next();
                    // Strings are converted for int, long and float parameters, and any other type
                    // gets the string as is; for example, "updateScore 3" passes Integer 3.
                    values.add(type == int.class ? Integer.valueOf(arg) : type == long.class ? Long.valueOf(arg)
                            : type == float.class ? Float.valueOf(arg) : arg);
                }
            }
            // One-element arrays carry the result and the failure out of the lambda, which can
            // capture only effectively final locals.
            Object[] result = new Object[1];
            Exception[] failure = new Exception[1];
            Thread unity = new Thread(() -> {
                try {
                    result[0] = method.invoke(null, values.toArray());
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
            unity.start();
            // join makes the call finish before settle, so anything it posted to the main thread
            // runs before this returns.
            unity.join();
            if (failure[0] != null) {
                // An exception thrown by the method arrives wrapped by invoke and is rethrown on
                // the caller's thread.
                throw failure[0];
            }
            settle();
            return result[0];
        }
        // Reached only when no public method matches both the name and the counted arguments.
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /**
     * The last toast and dialog already printed, so show prints each one only once.
     */
    static Toast shownToast;
    static AlertDialog shownDialog;

    static void show(MainActivity activity) {
        StringBuilder banners = new StringBuilder();
        for (int i = 0; MainActivity.bannerLayout != null && i < MainActivity.bannerLayout.getChildCount(); i++) {
            View banner = MainActivity.bannerLayout.getChildAt(i);
            // A banner prints as its text when it is a TextView, otherwise as its class name, with
            // "(hidden)" added when it is not visible.
            banners.append(' ').append(banner instanceof TextView ? ((TextView) banner).getText() : banner.getClass().getSimpleName())
                    .append(banner.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        }
        System.out.println("  banner:" + (banners.length() == 0 ? " none" : banners));
        // Drains every activity started since the last show; for a chooser, the extras printed are
        // those of the intent it wraps.
        for (Intent opened = shadowOf(activity).getNextStartedActivity(); opened != null;
                opened = shadowOf(activity).getNextStartedActivity()) {
            Intent shown = opened.hasExtra(Intent.EXTRA_INTENT) ? opened.getParcelableExtra(Intent.EXTRA_INTENT) : opened;
            System.out.println("  opened: " + opened.getAction() + " " + opened.getDataString() + " "
                    + (shown.getExtras() == null ? "" : shown.getExtras().toString().replaceAll("^Bundle", "")));
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                    + " | " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + " / " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()
                    + " / " + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        }
    }

    @Test
    public void run() throws Exception {
        // Robolectric's logs go to standard out, interleaved with what show prints.
        ShadowLog.stream = System.out;
        MainActivity activity = startOnline().get();
        System.out.println("started " + activity.getClass().getSimpleName() + ", banner order "
                + MainActivity.BannerLoadID + ", interstitial order " + MainActivity.InterstitialLoadID);
        show(activity);
        // Calls are separated by ";" and words by whitespace; the first word is the method name
        // and the rest its arguments, and empty entries, including an unset property, are skipped.
        // For example, -Dcalls="updateScore 3; leaveroom" makes two calls.
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                String[] args = new String[words.length - 1];
                System.arraycopy(words, 1, args, 0, args.length);
                System.out.println("> " + line.trim() + " -> " + call(words[0], args));
                show(activity);
            }
        }
    }
}
