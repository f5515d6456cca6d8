/*
 * Hosts the game in a Unity player activity and owns its single Play Games client. onCreate builds
 * the client with this activity as both its connection listener and its failure listener.
 * beginUserInitiatedSignIn connects the client, and onStop disconnects it. The two callbacks turn
 * the result into onSignInSucceeded or onSignInFailed, which subclasses must handle; every method
 * except isSignedIn assumes onCreate has already run.
 */
package classic.arcade.games;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The activity that hosts the game and holds the Play Games client: sign-in is the client's
 * connection, and its callbacks reach onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends UnityPlayerActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .build();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        // The null check covers calls made before onCreate has built the client.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        // A sign-in request while already connected does nothing.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        onSignInFailed();
    }
}
