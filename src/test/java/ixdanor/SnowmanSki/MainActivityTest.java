/*
 * Launches MainActivity under Robolectric and checks its set-up, lifecycle and language choice. It
 * also checks the intent helpers for mail, sharing, SMS, links, package versions, app handlers and
 * the market. install gives a helper a resolvable handler, so both the missing-handler and the
 * handled cases are covered.
 */
package ixdanor.SnowmanSki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** The start: MainActivity launched as Android would, and its own helpers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void launchSetsUpTheGameAndRunsThroughItsLifecycle()
    {
        // The store is made present first, so billing binds and asks the store for its SKUs during
        // launch.
        PlayStoreBilling store = Launch.storePresent();
        ActivityController<MainActivity> controller = Launch.game();
        MainActivity activity = controller.get();

        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with both flags checks that each one is set, whatever other flags the window
        // has.
        assertEquals(flags, window.getAttributes().flags & flags);
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        // Clearing the UI flags and then giving focus back checks that regaining focus restores
        // immersive sticky mode.
        window.getDecorView().setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The launch runs under the test's default locale, which is expected to give 17.
        assertEquals(17, activity.LanguageID);
        // Every entry in Sounds was created.
        for (GSound sound : activity.Sounds) { assertNotNull(sound); }

        // The content view's first child is the layout holding the game view first and the banner
        // second.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity.mView, layout.getChildAt(0));
        assertSame(((AndroidGoogleAdMobBanner) activity.ads[4]).Banner, layout.getChildAt(1));
        // The ad slots come in a fixed order: AdMob interstitial, AdMob rewarded video, two
        // Chartboost slots, then the banner at index 4.
        assertTrue(activity.ads[0] instanceof AndroidGoogleAdMobInterstitial);
        assertTrue(activity.ads[1] instanceof AndroidGoogleAdMobRewardable);
        assertTrue(activity.ads[2] instanceof ChartboostAd && activity.ads[3] instanceof ChartboostAd);
        // The AdMob application id was set during launch.
        assertFalse(MobileAds.ApplicationId.isEmpty());

        assertTrue(activity.Billing.IsServiceAvailable());
        assertFalse(store.skusAsked.isEmpty());
        assertNotNull(activity.gplay);

        // One run through every lifecycle transition, restart and state saving included. Only the
        // final destroy is checked, through the engine's Destroyed flag.
        controller.pause().resume().pause().stop().restart().start().resume().saveInstanceState(new Bundle())
                .pause().stop().destroy();
        assertTrue(activity.mView.Engine.Destroyed);
    }

    @Test
    public void languageComesFromTheLocaleAndIsEnglishWhenNotListed()
    {
        // The default locale is JVM-wide, so it is restored in finally even when an assertion
        // fails.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMAN);
            // A German locale gives 25; Japanese is not listed and falls back to 17, the same as
            // the launch default above.
            assertEquals(25, Launch.game().get().LanguageID);
            Locale.setDefault(Locale.JAPANESE);
            assertEquals(17, Launch.game().get().LanguageID);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * A ResolveInfo naming an activity, which is enough for the package manager to report a
     * handler.
     */
    static ResolveInfo handlerApp()
    {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "com.example.handler.Main";
        return info;
    }

    static void install(Intent intent)
    { shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handlerApp()); }

    @Test
    public void sendEmailSplitsOnTheFirstTwoSeparators()
    {
        MainActivity activity = Launch.game().get();
        // No mail handler is installed yet, so even well-formed text fails.
        assertFalse(activity.SendEmail("to@example.com||subject||body"));

        install(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        // The text splits at the first two separators only: recipient, subject, then the rest as
        // the body with its own separators kept, so a||b stays whole.
        assertTrue(activity.SendEmail("to@example.com||Hello||a||b"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertArrayEquals(new String[] { "to@example.com" }, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("a||b", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Text with only one separator, or null, gives false.
        assertFalse(activity.SendEmail("to@example.com||no subject end"));
        assertFalse(activity.SendEmail(null));
    }

    @Test
    public void shareAndSmsSplitOnTheirSeparator()
    {
        MainActivity activity = Launch.game().get();
        install(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        install(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5550101")));

        // Text before :: becomes the chooser title, and the rest becomes the shared text.
        assertTrue(activity.Share("Title::Body"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Body", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // An empty title fails.
        assertFalse(activity.Share("::no title"));

        // The number before :: goes into the smsto address, and the rest goes into sms_body.
        assertTrue(activity.SendSMS("5550101::See you"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:5550101"), sms.getData());
        assertEquals("See you", sms.getStringExtra("sms_body"));
        assertFalse(activity.SendSMS("no separator"));
    }

    @Test
    public void openBrowserViewsAddressesAndBroadcastsStoreLinks()
    {
        MainActivity activity = Launch.game().get();
        // An ordinary address opens a view intent with no-history set, so the page does not stay
        // in the back stack.
        assertTrue(activity.OpenBrowser("https://example.com/"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        // The custom scheme is not opened as a view. s= sends a search broadcast with the keyword,
        // and p= sends a detail broadcast with the id; these are checked as the last two
        // broadcasts.
        assertTrue(activity.OpenBrowser("lgsmartworld://s=ski"));
        assertTrue(activity.OpenBrowser("lgsmartworld://p=42"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent search = broadcasts.get(broadcasts.size() - 2), detail = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.lge.lgworld.LGReceiver", search.getComponent().getClassName());
        assertEquals("ski", search.getStringExtra("SEARCH_KEYWORD"));
        assertEquals("LGSW_INVOKE_DETAIL", detail.getStringExtra("lgworld.receiver"));
        assertEquals("42", detail.getStringExtra("APP_PID"));
    }

    /**
     * Installs a package with the given version code and enabled flag.
     */
    static void installPackage(String name, int versionCode, boolean enabled)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = enabled;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
    }

    @Test
    public void packageVersionCodeIsMinusOneWhenMissingOrDisabled()
    {
        MainActivity activity = Launch.game().get();
        installPackage("com.example.disabled", 7, false);
        // With the second argument true, a disabled package counts as missing; a package that is
        // not installed gives -1 either way.
        assertEquals(7, activity.GetPackageVersionCode("com.example.disabled", false));
        assertEquals(-1, activity.GetPackageVersionCode("com.example.disabled", true));
        assertEquals(-1, activity.GetPackageVersionCode("com.example.missing", false));
    }

    @Test
    public void appHandlerOpensTheAppPageOnlyWhenTheAppIsThere()
    {
        MainActivity activity = Launch.game().get();
        // Without the package handler 0 looks for, the handler is unavailable, and OpenAppHandler
        // opens the web address after :: instead.
        assertFalse(activity.IsAppHandlerAvailable(0));
        assertTrue(activity.OpenAppHandler(0, "SnowmanSki::https://example.com/SnowmanSki"));
        assertEquals(Uri.parse("https://example.com/SnowmanSki"), shadowOf(activity).getNextStartedActivity().getData());

        installPackage("com.facebook.katana", 3, true);
        assertTrue(activity.IsAppHandlerAvailable(0));
        // Installing handler 0's package does not make handler 1 available.
        assertFalse(activity.IsAppHandlerAvailable(1));
        // The same text now opens the app page built from the name before ::.
        assertTrue(activity.OpenAppHandler(0, "SnowmanSki::https://example.com/SnowmanSki"));
        assertEquals(Uri.parse("fb://page/SnowmanSki"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void marketOpensTheAppsStorePage()
    {
        MainActivity activity = Launch.game().get();
        // The package name is put into a market details address.
        assertTrue(activity.OpenMarketForApp("ixdanor.SnowmanSki"));
        assertEquals(Uri.parse("market://details?id=ixdanor.SnowmanSki"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
