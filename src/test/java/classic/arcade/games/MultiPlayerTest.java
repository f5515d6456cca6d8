/*
 * Checks real-time multiplayer through the calls Unity makes on MainActivity; the launched
 * activity is cast to MultiPlayer so its room fields can be read. Participant ids are p_ plus the
 * player's name, with p_me for this player. answer completes the latest started-for-result screen
 * with RESULT_OK and the given data, as if the player had chosen there.
 */
package classic.arcade.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayerTest {
    MultiPlayer game;

    @Before
    public void start() throws Exception {
        game = (MultiPlayer) UnityExample.startOnline().get();
    }

    void answer(Intent result) throws Exception {
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, result);
        UnityExample.settle();
    }

    @Test
    public void aQuickGameSendsTheScoreToTheOpponentUntilTheRoomIsLeft() throws Exception {
        MainActivity.StartQuikGameUnity();
        UnityExample.settle();
        assertEquals(Arrays.asList("p_me", "p_auto-1"), game.mRoom.getParticipantIds());

        // Cleared so that only the messages from the two updates below are counted.
        Games.RealTimeMultiplayer.received.clear();
        MainActivity.updateScore(2);
        MainActivity.updateScore(3);
        List<byte[]> sent = Games.RealTimeMultiplayer.received.get("p_auto-1");
        // The second message carries the running total, 2 + 3 = 5, and the single key shows
        // nothing was sent to p_me.
        assertEquals(5, ByteBuffer.wrap(sent.get(1)).getInt());
        assertEquals(1, Games.RealTimeMultiplayer.received.size());

        String room = game.mRoom.getRoomId();
        MainActivity.leaveroom();
        UnityExample.settle();
        assertNull(game.mRoom);
        // Leaving clears mRoom at once, and after settle the room is gone from the recorded rooms.
        assertFalse(Games.RealTimeMultiplayer.rooms.containsKey(room));
    }

    @Test
    public void invitedPlayersAreInTheNewRoom() throws Exception {
        MainActivity.invitePlayers();
        UnityExample.settle();
        answer(new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS,
                new java.util.ArrayList<>(Arrays.asList("ann", "bob"))));
        assertEquals(Arrays.asList("p_me", "p_ann", "p_bob"), game.mRoom.getParticipantIds());
    }

    @Test
    public void anInvitationFromTheInboxOrThePopupJoinsItsRoom() throws Exception {
        MainActivity.buttonSeeInvitations();
        UnityExample.settle();
        answer(new Intent().putExtra(Multiplayer.EXTRA_INVITATION, Games.Invitations.deliver("carl")));
        assertEquals(Arrays.asList("p_me", "p_carl"), game.mRoom.getParticipantIds());

        // The delivered invitation reaches onInvitationReceived during settle, and the popup
        // button then joins its room.
        Games.Invitations.deliver("dora");
        UnityExample.settle();
        MainActivity.buttonAcceptPopupInvitation();
        UnityExample.settle();
        assertEquals(Arrays.asList("p_me", "p_dora"), game.mRoom.getParticipantIds());
    }
}
