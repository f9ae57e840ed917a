/*
 * Exercises the five ad slots MainActivity builds at launch through their common interface. The
 * tests drive shows, closes and the activity lifecycle, then check the state the ad objects
 * record. Delayed reloads are reached by advancing the main looper's clock.
 */
package ixdanor.SnowmanSki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The five ad slots, each through IAndroidGenericAd as MainActivity created it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    /**
     * idleFor moves the main looper's clock forward and runs the tasks that fall due, which is how
     * the delayed reloads posted by LoadAfterClose get to run.
     */
    static void afterSeconds(int seconds)
    { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    @Test
    public void interstitialLoadsWithItsTargetingShowsAndLoadsAgainAfterClosing()
    {
        IAndroidGenericAd slot = Launch.game().get().ads[0];
        InterstitialAd ad = ((AndroidGoogleAdMobInterstitial) slot).Ad;
        // Slot 0 has already loaded during launch, so it was created with LoadWhenCreated true.
        assertTrue(slot.IsLoaded());
        assertFalse(ad.getAdUnitId().isEmpty());
        // The last request is checked for a non-empty keyword list and a gender of 0.
        AdRequest request = ad.getLastRequest();
        assertFalse(request.getKeywords().isEmpty());
        assertEquals(0, request.getGender());

        slot.SetVisible(true);
        assertTrue(ad.isShowing());
        assertTrue(slot.IsVisible());
        // Showing uses up the loaded ad, so IsLoaded turns false while IsVisible stays true.
        assertFalse(slot.IsLoaded());
        ad.close();
        // The close schedules a reload: nothing has loaded after 4 seconds, but it has after the
        // fifth, so this slot waits 5 seconds before reloading.
        afterSeconds(4);
        assertFalse(slot.IsLoaded());
        afterSeconds(1);
        assertTrue(slot.IsLoaded());
        // Hiding an interstitial only clears the recorded visibility.
        slot.SetVisible(false);
        assertFalse(slot.IsVisible());
    }

    @Test
    public void rewardedVideoShowsAndFollowsTheLifecycle()
    {
        ActivityController<MainActivity> controller = Launch.game();
        IAndroidGenericAd slot = controller.get().ads[1];
        RewardedVideoAd ad = ((AndroidGoogleAdMobRewardable) slot).Ad;
        assertTrue(slot.IsLoaded());
        assertFalse(ad.getAdUnitId().isEmpty());
        slot.SetVisible(true);
        assertTrue(ad.isShowing());
        assertTrue(slot.IsVisible());

        // The activity's pause, resume and destroy each reach the video ad.
        controller.pause();
        assertTrue(ad.isPaused());
        controller.resume();
        assertFalse(ad.isPaused());
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
    }

    @Test
    public void chartboostInterstitialAndRewardedShowAndLoadAgainAfterClosing()
    {
        ActivityController<MainActivity> controller = Launch.game();
        IAndroidGenericAd interstitial = controller.get().ads[2], rewarded = controller.get().ads[3];
        // Initialize gave the SDK a non-empty app id and signature at launch.
        assertFalse(Chartboost.getAppId().isEmpty());
        assertFalse(Chartboost.getAppSignature().isEmpty());
        assertTrue(interstitial.IsLoaded());
        assertTrue(rewarded.IsLoaded());

        rewarded.SetVisible(true);
        // The first letter of what the SDK reports as showing names the kind, matching the slot's
        // Type.
        assertEquals('R', Chartboost.getShowing().charAt(0));
        assertTrue(rewarded.IsVisible());
        assertFalse(rewarded.IsLoaded());
        // Closing goes through the shared delegate, which reloads every rewarded Chartboost slot
        // after the slot's delay, here within 5 seconds.
        Chartboost.closeImpression();
        afterSeconds(5);
        assertTrue(rewarded.IsLoaded());

        interstitial.SetVisible(true);
        assertEquals('I', Chartboost.getShowing().charAt(0));
        Chartboost.closeImpression();
        assertNull(Chartboost.getShowing());
        afterSeconds(5);
        assertTrue(interstitial.IsLoaded());

        // Each lifecycle step is checked as the last call the SDK received.
        controller.pause();
        assertEquals("onPause", Chartboost.getLastLifecycleCall());
        controller.resume();
        assertEquals("onResume", Chartboost.getLastLifecycleCall());
        controller.pause().stop().destroy();
        assertEquals("onDestroy", Chartboost.getLastLifecycleCall());
    }

    @Test
    public void bannerSitsAtTheBottomOverTheGameAndHidesAndShows()
    {
        ActivityController<MainActivity> controller = Launch.game();
        AndroidGoogleAdMobBanner slot = (AndroidGoogleAdMobBanner) controller.get().ads[4];
        AdView banner = slot.Banner;
        // The banner's parent layout holds the game view at index 0, so the banner, at index 1, is
        // drawn over the game.
        RelativeLayout layout = (RelativeLayout) banner.getParent();
        assertSame(controller.get().mView, layout.getChildAt(0));
        assertSame(banner, layout.getChildAt(1));
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // The launch aligned the banner with a non-zero constant, so the bottom rule is set and
        // the top rule is cleared.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertTrue(slot.IsLoaded());
        assertFalse(banner.getAdUnitId().isEmpty());
        assertFalse(banner.getLastRequest().getKeywords().isEmpty());

        // The banner stays GONE until SetVisible(true) and turns GONE again after
        // SetVisible(false).
        assertEquals(View.GONE, banner.getVisibility());
        slot.SetVisible(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(slot.IsVisible());
        slot.SetVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(slot.IsVisible());

        // The banner follows pause, resume and destroy in the same way as the rewarded video.
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }
}
