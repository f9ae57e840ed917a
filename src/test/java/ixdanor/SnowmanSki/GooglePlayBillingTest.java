/*
 * Checks billing through MainActivity with a PlayStoreBilling service bound at launch. It covers
 * prices and currency from the store's product list and starting the buy screen. It also covers
 * consuming owned items, reporting purchase results to the engine, and unbinding on destroy.
 */
package ixdanor.SnowmanSki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.vending.billing.PlayStoreBilling;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Billing through MainActivity, with the Play Store's billing service present. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest
{
    /**
     * The request code the buy screen is expected to be started under; the tests only compare
     * against it.
     */
    static final int BUY_REQUEST = 13579246;

    @Test
    public void pricesComeInHundredthsWithTheCurrency()
    {
        PlayStoreBilling store = Launch.storePresent();
        store.addProduct("gems", 1990000, "USD");
        store.addProduct("coins", 990000, "USD");
        GooglePlayBilling billing = Launch.game().get().Billing;

        // Store amounts are divided by 10000 to give hundredths, so 1990000 becomes 199 and 990000
        // becomes 99.
        assertEquals(199, billing.GetItemPrice("gems"));
        assertEquals(99, billing.GetItemPrice("coins"));
        // The currency code is packed into an int one character per byte, with the first letter in
        // the highest byte.
        assertEquals(('U' << 16) | ('S' << 8) | 'D', billing.currencyName);
        assertEquals(-1, billing.GetItemPrice("unknown"));
    }

    @Test
    public void buyStartsTheStoresBuyScreenOnlyWhenTheStoreIsThere()
    {
        // Without storePresent the billing service does not resolve, so BuyItem fails.
        MainActivity noStore = Launch.game().get();
        assertFalse(noStore.BuyItem("gems"));

        Launch.storePresent().addProduct("gems", 1990000, "USD");
        MainActivity activity = Launch.game().get();
        assertTrue(activity.BuyItem("gems"));
        assertEquals(BUY_REQUEST, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void defaultItemIsConsumedBeforeItIsBoughtAgain()
    {
        PlayStoreBilling store = Launch.storePresent();
        store.addProduct("android.test.purchased", 0, "USD");
        MainActivity activity = Launch.game().get();
        // The default name buys android.test.purchased. The second buy first consumes the owned
        // copy, and since that buy is never paid, the item ends up not owned.
        assertTrue(activity.BuyItem("<default>"));
        store.pay();
        assertTrue(store.owns("android.test.purchased"));

        assertTrue(activity.BuyItem("<default>"));
        assertFalse(store.owns("android.test.purchased"));
    }

    @Test
    public void purchaseResultsAreCheckedConsumedAndToldToTheGame()
    {
        PlayStoreBilling store = Launch.storePresent();
        store.addProduct("gems", 1990000, "USD");
        MainActivity activity = Launch.game().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.BuyItem("gems");
        // Coming back from the buy screen without paying is reported as cancelled.
        shadow.callOnActivityResult(BUY_REQUEST, store.buyScreenResultCode(), store.buyScreenResult());
        assertTrue(activity.Billing.LastPurchaseDetails.contains("Status:Cancelled"));

        activity.BuyItem("gems");
        store.pay();
        // A paid purchase is reported as completed and is consumed at once.
        shadow.callOnActivityResult(BUY_REQUEST, store.buyScreenResultCode(), store.buyScreenResult());
        assertTrue(activity.Billing.LastPurchaseDetails.contains("Status:Completed"));
        assertFalse(store.owns("gems"));

        // A purchase made for another package name is also routed back through the buy request
        // code.
        store.getBuyIntent(3, "com.example.other", "gems", "inapp", "payload");
        store.pay();
        shadow.callOnActivityResult(BUY_REQUEST, store.buyScreenResultCode(), store.buyScreenResult());
        // The engine gets one name and code per result, in order: the cancel, the completed gems
        // buy, and the other package's purchase.
        assertEquals(Arrays.asList(":3", "gems:0", ":10"), activity.mView.Engine.Purchases);
    }

    @Test
    public void consumeItemConsumesWhatTheStoreListsAsOwned()
    {
        PlayStoreBilling store = Launch.storePresent();
        store.addProduct("coins", 990000, "USD");
        // The coins are owned before launch, so ConsumeItem finds them in the store's owned list.
        store.getBuyIntent(3, RuntimeEnvironment.getApplication().getPackageName(), "coins", "inapp", "payload");
        store.pay();
        MainActivity activity = Launch.game().get();

        activity.Billing.ConsumeItem("coins");
        assertFalse(store.owns("coins"));
    }

    @Test
    public void destroyDisposesBillingAndUnbinds()
    {
        Launch.storePresent();
        ActivityController<MainActivity> controller = Launch.game();
        controller.pause().stop().destroy();
        // Destroy drops the Billing object and unbinds the single service connection.
        assertNull(controller.get().Billing);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
