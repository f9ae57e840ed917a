/*
 * Starts MainActivity under Robolectric, optionally after making the billing service resolvable
 * and bindable, so the tests see the game as it would start on a device.
 */
package ixdanor.SnowmanSki;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBilling;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android would, with the Play Store's billing service present or not. */
final class Launch
{
    /** Makes the store stand-in present as on a device: the bind intent resolves and binds to it. */
    static PlayStoreBilling storePresent()
    {
        Application app = RuntimeEnvironment.getApplication();
        PlayStoreBilling store = new PlayStoreBilling(app);
        // Registered for this exact intent, so only a bind with the same action and package
        // reaches the store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        // Binding with that intent connects to the returned store object, which tests then use to
        // add products and pay.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
        return store;
    }

    /**
     * storePresent must be called before this, since the activity binds during launch.
     */
    static ActivityController<MainActivity> game()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted to the main looper during launch before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
