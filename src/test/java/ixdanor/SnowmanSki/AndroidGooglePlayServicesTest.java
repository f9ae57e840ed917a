/*
 * Checks sign-in through MainActivity's lifecycle. The first resume opens the sign-in screen once,
 * and an OK result connects the client. Pause and resume then disconnect and reconnect it, while a
 * cancel or a foreign request code leaves the player signed out.
 */
package ixdanor.SnowmanSki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.GamesSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Signing in to the games service through MainActivity's lifecycle and activity results. */
@RunWith(RobolectricTestRunner.class)
public class AndroidGooglePlayServicesTest
{
    static final int SIGN_IN = AndroidGooglePlayServices.SIGN_IN_REQUEST_CODE;

    @Test
    public void signInScreenReturningOkSignsInAndLaterResumesConnectQuietly()
    {
        ActivityController<MainActivity> controller = Launch.game();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // The launch's resume failed to connect, so it started the sign-in screen under the
        // service's request code.
        ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
        assertEquals(SIGN_IN, screen.requestCode);
        assertEquals(GamesSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
        assertFalse(activity.gplay.Client.isConnected());

        // Passing RESULT_OK completes the sign-in and connects at once.
        shadow.callOnActivityResult(SIGN_IN, Activity.RESULT_OK, null);
        assertTrue(activity.gplay.Client.isConnected());
        controller.pause();
        assertFalse(activity.gplay.Client.isConnected());
        // A later resume reconnects quietly and starts no second sign-in screen.
        controller.resume();
        assertTrue(activity.gplay.Client.isConnected());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void cancelledSignInLeavesThePlayerSignedOutAndOtherCodesAreNotClaimed()
    {
        ActivityController<MainActivity> controller = Launch.game();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the first screen off the queue, so the null check below sees only screens started
        // afterwards.
        shadow.getNextStartedActivityForResult();

        shadow.callOnActivityResult(SIGN_IN, Activity.RESULT_CANCELED, null);
        // After a cancel, the resume neither connects nor reopens the screen, because
        // SignInScreenStarted stays set.
        controller.pause().resume();
        assertFalse(activity.gplay.Client.isConnected());
        assertNull(shadow.getNextStartedActivityForResult());

        // Another request code is not claimed, and passing it through the activity leaves the
        // client disconnected.
        assertFalse(activity.gplay.OnActivityResult(SIGN_IN + 1, Activity.RESULT_OK, null));
        shadow.callOnActivityResult(SIGN_IN + 1, Activity.RESULT_OK, null);
        assertFalse(activity.gplay.Client.isConnected());
    }
}
