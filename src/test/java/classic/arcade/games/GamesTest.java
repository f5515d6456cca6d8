/*
 * Checks the Play Games calls the game exposes to Unity, with each test starting online and signed
 * in. It covers sign-in and signing in again, achievements, the leaderboard screen, and score
 * submission that keeps only improvements.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = UnityExample.startOnline().get();
    }

    @Test
    public void theGameSignsInAtStartAndAgainWhenAsked() throws Exception {
        assertTrue(MainActivity.CheckSigninGoogle());
        // A manual disconnect makes CheckSigninGoogle report false until signinGoogle connects
        // again.
        activity.getApiClient().disconnect();
        assertFalse(MainActivity.CheckSigninGoogle());

        MainActivity.signinGoogle();
        UnityExample.settle();
        assertTrue(MainActivity.CheckSigninGoogle());
    }

    @Test
    public void achievementsAreUnlockedAndShownOrSignInBegins() throws Exception {
        MainActivity.UnlockAchievementUnity("first_win");
        MainActivity.showAchievementUnity();
        UnityExample.settle();
        assertTrue(Games.Achievements.unlocked.contains("first_win"));
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());

        activity.getApiClient().disconnect();
        MainActivity.showAchievementUnity();
        UnityExample.settle();
        // While signed out, showAchievementUnity opens no screen but starts sign-in, which
        // completes during settle.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isSignedIn());
    }

    @Test
    public void aLeaderboardShowsItsScreen() throws Exception {
        MainActivity.ShowLeaderBoard("best_time");
        UnityExample.settle();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("best_time", screen.intent.getStringExtra("leaderboardId"));
        // The leaderboard screen is started for result with request code 2.
        assertEquals(2, screen.requestCode);
    }

    @Test
    public void aScoreIsSentOnlyWhenItBeatsTheStoredOne() throws Exception {
        // The recorded bests and submissions are static, so they are cleared to keep earlier tests
        // from affecting this one.
        Games.Leaderboards.best.clear();
        Games.Leaderboards.submitted.clear();
        // 5 beats the empty store, 3 does not beat 5, and 7 through the long variant beats 5, so
        // two submissions are recorded.
        MainActivity.AddScoreFromUnity(5, "board");
        UnityExample.settle();
        MainActivity.AddScoreFromUnity(3, "board");
        UnityExample.settle();
        MainActivity.AddScoreFromUnity_ex(7L, "board");
        UnityExample.settle();
        assertEquals(Arrays.asList("board=5", "board=7"), Games.Leaderboards.submitted);

        // the look-up finishes after the call returns, so the next call gives its score
        MainActivity.winNumber = 0;
        assertEquals(0, MainActivity.Winnumbr("board"));
        UnityExample.settle();
        assertEquals(7, MainActivity.Winnumbr("board"));
    }
}
