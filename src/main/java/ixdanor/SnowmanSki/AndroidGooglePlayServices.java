/*
 * Connects the games client on every resume and disconnects it on pause and destroy. A failed
 * connect starts the sign-in screen, and the activity must pass its results to OnActivityResult,
 * which finishes the sign-in.
 */
package ixdanor.SnowmanSki;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesSignInClient;

/**
 * Signs the player in to the games service: quietly where the service allows, else through the
 * service's sign-in screen, started once for a result under SIGN_IN_REQUEST_CODE.
 */
public class AndroidGooglePlayServices
{
    static final int SIGN_IN_REQUEST_CODE = 9001;

    final Activity Act;
    final GamesSignInClient Client = new GamesSignInClient();
    /**
     * Never reset, so the sign-in screen starts at most once per instance, even after the player
     * cancels it.
     */
    boolean SignInScreenStarted;

    public AndroidGooglePlayServices(Activity act)
    { Act = act; }

    public void OnResume()
    {
        if (!Client.connect() && !SignInScreenStarted) {
            SignInScreenStarted = true;
            Act.startActivityForResult(Client.getSignInIntent(), SIGN_IN_REQUEST_CODE);
        }
    }

    public void OnPause()
    { Client.disconnect(); }

    public void OnDestroy()
    { Client.disconnect(); }

    /** Claims only the sign-in screen's result; RESULT_OK completes the sign-in. */
    public boolean OnActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returning false lets the caller handle other request codes itself.
        if (requestCode != SIGN_IN_REQUEST_CODE) { return false; }
        if (resultCode == Activity.RESULT_OK) {
            // The sign-in is marked done before connecting, so the connect can succeed; a
            // cancelled screen leaves the client disconnected.
            Client.signInCompleted();
            Client.connect();
        }
        return true;
    }
}
