package com.google.android.gms.games;

import android.content.Intent;

/**
 * Stand-in for the games service's sign-in (a sign-in service, not rebuilt here). The player is
 * signed out until the service's sign-in screen returns RESULT_OK; from then on the client
 * connects quietly.
 */
public class GamesSignInClient
{
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    boolean signedIn, connected;

    /** Connects where the player is signed in; returns whether it did. */
    public boolean connect()
    {
        connected = signedIn;
        return connected;
    }

    public void disconnect()
    { connected = false; }

    public boolean isConnected()
    { return connected; }

    /** The service's sign-in screen, to start for a result. */
    public Intent getSignInIntent()
    { return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms"); }

    /** The sign-in screen returned RESULT_OK. */
    public void signInCompleted()
    { signedIn = true; }
}
