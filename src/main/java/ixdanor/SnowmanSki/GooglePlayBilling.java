/*
 * Wraps the Play Store in-app billing service (API version 3, "inapp" items) for one activity:
 * binding, listing owned items, price lookup, launching purchases and checking their results. The
 * constructor only prepares a ServiceConnection, and Connect binds it. When the service connects,
 * the callback sets the connection flags, runs any price query queued by ConnectAndQueryInfo, and
 * reloads purchasedItems, which ConsumeItem reads. TryToBuy starts the purchase screen under a
 * fixed request code. The host passes the matching activity result (see IsBillingRequestCode) to
 * GetBoughtItem, which checks and consumes the purchase and records a text summary in
 * LastPurchaseDetails. Dispose unbinds and clears every reference.
 */
package ixdanor.SnowmanSki;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GooglePlayBilling
{
    //error code 1 = Service not initialized
    //error code 2 = Billing service response == NULL
    //error code 3 = Not "smth.OK" response code (user or google cancelled)
    //error code 4 = Response code is not 0 (OK)
    //error code 5 = Issue extracting purchase data string
    //error code 6 = Issue extracting purchase data signature
    //error code 7 = Can`t get item name from app request (should never be happening)
    //error code 8 = Did not consumed purchase
    //error code 9 = json exception parsing order data (should never be happening)
    //error code 10 = packageId`s don`t match (app`s package and package order was made for)
    //error code 11 = developer payload doesn`t match the expected one
    //error code 12 = missing purchase signature (hacker mode)
    //error code 13 = missing purchase token                (hacker mode)

    //general status
    public String LastPurchaseDetails;
    /**
     * Currency code from the last price query, packed into an int by ConvertStringValueToInt; it
     * stays 0 until a price with a lettered currency code is read.
     */
    public int currencyName;

    //some internal variables
    String packageName;
    /**
     * Written by the ServiceConnection callbacks; Connect polls connectionAttemptCompleted when
     * asked to wait, and TryToBuy and UpdateItemPrices both refuse to work unless ServiceAvailable
     * and ConnectionEstablished are set.
     */
    boolean ServiceAvailable, ConnectionEstablished, connectionAttemptCompleted;
    /**
     * Comma-separated product ids queued by ConnectAndQueryInfo and priced once onServiceConnected
     * runs.
     */
    String listOfItemsToQueryPriceFor;

    //links to platform items
    Context Ctx;
    Activity Act;
    ServiceConnection Conn;
    IInAppBillingService Srv;

    //bought items
    public class PurchaseInfo
    {
        /**
         * Product id read from the purchase JSON; it stays empty if a check fails before that id
         * is read.
         */
        public String Name;
        /**
         * 0 on success, otherwise one of the codes listed at the top of the class.
         */
        public int ErrorCode;
    }
    /**
     * Product id to purchase token, rebuilt from scratch by UpdatePurchaseItemList; ConsumeItem
     * needs the token to consume an item.
     */
    Map<String, String> purchasedItems = new HashMap<String, String>();
    /**
     * Product id to price in hundredths of the currency unit, for example 1990000 micros becomes
     * 199.
     */
    Map<String, Integer> itemsPrice = new HashMap<String, Integer>();

    /**
     * Nothing is bound here; Connect must be called before any query or purchase can work.
     */
    public GooglePlayBilling(Activity _mainActivity, String _publicKey)
    {
        Act = _mainActivity;
        Ctx = Act.getApplicationContext();
        packageName = Ctx.getPackageName();

        LastPurchaseDetails = "";
        currencyName = 0;
        listOfItemsToQueryPriceFor = "";

        ConnectionEstablished = false;
        ServiceAvailable = false;
        Srv = null;
        Conn = new ServiceConnection()
        {
            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                ConnectionEstablished = false;
                Srv = null;
                connectionAttemptCompleted = true;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                try
                {
                    Srv = IInAppBillingService.Stub.asInterface(service);

                    // Asks whether API 3 in-app billing is supported; any nonzero answer drops
                    // Srv, so the Srv null checks below skip the price and purchase queries.
                    if(!(Srv.isBillingSupported(3, packageName, "inapp") == 0))
                    {
                        ConnectionEstablished = false;
                        Srv = null;
                    }

                    ServiceAvailable = true;
                    ConnectionEstablished = true;
                    connectionAttemptCompleted = true;
                    OnServiceInitedDebugCallback();

                    //check if we wanted to update some item price
                    String itemsToQuery = listOfItemsToQueryPriceFor;
                    // The queue is cleared before UpdateItemPrices runs, so a queued list is
                    // priced at most once per connection.
                    listOfItemsToQueryPriceFor = "";
                    if(itemsToQuery.length() > 0 && Srv != null)
                    { UpdateItemPrices(itemsToQuery); }
                    // Refreshing owned items on every connect gives ConsumeItem current purchase
                    // tokens.
                    if(Srv != null)
                    { UpdatePurchaseItemList(); }
                }
                catch(Exception e)
                {
                    //failed setting connection
                    ConnectionEstablished = false;
                    Srv = null;
                    connectionAttemptCompleted = true;
                    e.printStackTrace();
                }
            }
        };
    }

    private void OnServiceInitedDebugCallback()
    {
        ;;
    }

    /**
     * Maps a RESPONSE_CODE extra to an int. A missing value gives 0, which callers read as OK, a
     * Long is truncated, and any other type gives 123456789, which is nonzero, so callers treat it
     * as failure.
     */
    private int ResponseObjectToIntValue(Object obj)
    {
        if(obj == null)
        { return 0; }
        else
        {
            if(obj instanceof Integer)
            { return ((Integer)obj).intValue(); }
            else
            {
                if(obj instanceof Long)
                { return (int)((Long)obj).longValue(); }
                else
                { return 123456789; }
            }
        }
    }
    private int IntentResponseToIntValue(Intent intent)
    { Bundle extras = intent.getExtras(); return ResponseObjectToIntValue(extras.get("RESPONSE_CODE")); }
    private int BundleResponseToIntValue(Bundle bundle)
    { return ResponseObjectToIntValue(bundle.get("RESPONSE_CODE")); }

    /**
     * Pages through getPurchases, passing back each continuation token until none is returned. Any
     * failed page returns false and keeps the entries read from earlier pages. A malformed JSON
     * entry, or one with an empty productId or purchaseToken, is skipped on its own.
     */
    private boolean UpdatePurchaseItemList()
    {
        purchasedItems.clear();
        String continuationToken = null;

        do
        {
            //fetch some items
            try
            {
                Bundle ownedItems = Srv.getPurchases(3, packageName, "inapp", continuationToken);
                if(!(BundleResponseToIntValue(ownedItems) == 0))
                {
                    return false;
                }
                // Both list keys must be present, even though only the data list is read.
                if(!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST"))
                {
                    return false;
                }
                if(!ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST"))
                {
                    return false;
                }

                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                if(ownedSkus  == null)
                {
                    return false;
                }

                int no = ownedSkus.size();
                for(int i = 0; i < no; ++i)
                {
                    try
                    {
                        JSONObject jo = new JSONObject(ownedSkus.get(i));

                        String ProductName = jo.optString("productId");
                        String Token = jo.optString("purchaseToken");

                        // check if param`s are alright
                        if(!(ProductName == null || Token == null || ProductName.length() == 0 || Token.length() == 0))
                        { purchasedItems.put(ProductName, Token); }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // An absent token gives null, and TextUtils.isEmpty then ends the loop.
                continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }while(!TextUtils.isEmpty(continuationToken));

        return true;
    }

    /**
     * The list is queued before connecting. If a connection already exists, Connect returns at
     * once, and the list stays queued until onServiceConnected runs again.
     */
    public void ConnectAndQueryInfo(boolean waitForSynch, String itemsToQueryString)
    { listOfItemsToQueryPriceFor = itemsToQueryString; Connect(waitForSynch); }
    public void Connect(boolean waitForSynch)
    {
        // Binding again while connected is a no-op.
        if(ConnectionEstablished && Srv != null) { return; }
        connectionAttemptCompleted = false;

        //try to locate market app
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limiting the intent to the Play Store package means only that app's billing service can
        // be bound.
        serviceIntent.setPackage("com.android.vending");
        if(Ctx.getPackageManager() == null)
        { return; }
        // An empty result means no billing service is installed: no binding happens and
        // connectionAttemptCompleted stays false.
        List<ResolveInfo> list = Ctx.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (list == null)
        { return; }

        if (!list.isEmpty())
        {
            //market app found!
            //try to bind service
            if(Ctx.bindService(serviceIntent, Conn, Context.BIND_AUTO_CREATE))
            {
                if(waitForSynch)
                {
                    // Waits for a callback to set connectionAttemptCompleted, for at most 10 × 500
                    // ms = 5 seconds. A sleep that throws does not add to the count.
                    int cnt = 0;
                    while(connectionAttemptCompleted == false && cnt < 10)
                    {
                        try { Thread.sleep(500); ++cnt; } catch(Exception e) { }
                    }
                }
            }
            else
            { Srv = null; ConnectionEstablished = false; return; }
        }
    }
    /**
     * Unknown ids are ignored. The consume result and any exception are discarded, and the map
     * entry is kept.
     */
    public void ConsumeItem(String productIdentifier)
    {
        if(!purchasedItems.containsKey(productIdentifier))
        { return; }
        try
        {
            String token = purchasedItems.get(productIdentifier);
            Srv.consumePurchase(3, Ctx.getPackageName(), token);
        }
        catch(Exception e)
        { ; }
    }
    public void ConsumeDefaultItem()
    {
        try
        {
            // Builds the token for the static test product from the app's package name.
            String token = "inapp:" + Ctx.getPackageName() + ":android.test.purchased";
            Srv.consumePurchase(3, Ctx.getPackageName(), token);
        }
        catch(Exception e)
        { ; }
    }


    /**
     * Afterwards Ctx is null, so Connect would throw on its first use of it; a new instance is
     * needed to bill again.
     */
    public void Dispose()
    {
        if(Conn != null && Ctx != null)
        { Ctx.unbindService(Conn); }
        Conn = null;
        Ctx = null;
        Srv = null;
        Act = null;
        ConnectionEstablished = false;
        ServiceAvailable = false;
    }
    /**
     * ServiceAvailable is set only by onServiceConnected, so a bind must have completed once.
     * orderId is sent as the developer payload, and GetBoughtItem later requires that payload to
     * equal its fixed built-in string, so any other value ends in code 11. A true result means the
     * purchase screen was launched, not that anything was bought.
     */
    public boolean TryToBuy(String productIdentifier, String orderId)
    {
        LastPurchaseDetails = "";
        //preliminary checks
        if(!ServiceAvailable)
        { return false; }
        if(!ConnectionEstablished)
        {
            Connect(true);
        }
        if(Srv == null || !ConnectionEstablished)
        { return false; }

        try
        {
            //request some things
            Bundle buyIntentBundle = Srv.getBuyIntent(3, packageName, productIdentifier, "inapp", orderId);
            if(!(BundleResponseToIntValue(buyIntentBundle) == 0))
            { return false; }
            // BUY_INTENT holds the PendingIntent for the Play Store purchase screen.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            //proceed to billing process
            Act.startIntentSenderForResult(pendingIntent.getIntentSender(), 13579246, new Intent(), 0, 0, 0);
            return true;
        }
        catch(Exception e)
        { e.printStackTrace(); return false; }
    }

    /**
     * Packs up to the first three ASCII letters, upper-cased, 8 bits each, and skips everything
     * else. For example, "usd" gives 0x55, 0x53 and 0x44, which pack to 0x555344 = 5591876. A
     * string with no letters gives 0.
     */
    private int ConvertStringValueToInt(String str)
    {
        int code = 0;
        int letterCount = 0;
        //pack the first three letters, upper-cased, into an int
        for(int ii = 0; ii < str.length(); ++ii)
        {
            int cc = str.charAt(ii);
            if(cc >= 'A' && cc <= 'Z')
            { code = code << 8; code = code|cc; ++letterCount; if(letterCount == 3) break; }
            if(cc >= 'a' && cc <= 'z')
            { cc = cc - 'a' + 'A'; code = code << 8; code = code|cc; ++letterCount; if(letterCount == 3) break; }
        }
        return code;
    }
    /**
     * Splits the list on commas, trims each part and drops empty ones, so "a, b," becomes [a, b].
     * Then one getSkuDetails call prices them all. Each detail overwrites currencyName, so the
     * last lettered code wins. A JSON error stops the loop and returns false but keeps the prices
     * already stored, and a missing DETAILS_LIST makes the loop throw, which also returns false.
     */
    private boolean UpdateItemPrices(String skuListAsString)
    {
        //preliminary checks
        if(!ServiceAvailable)
        { return false; }
        if(!ConnectionEstablished)
        {
            Connect(true);
        }
        if(Srv == null || !ConnectionEstablished)
        { return false; }

        try
        {
            //split the comma separated sku list
            String[] skuArray = skuListAsString.split(",");
            ArrayList<String> skuList = new ArrayList<>();
            for(String sku : skuArray)
            {
                sku = sku.trim();
                if(sku.length() > 0)
                { skuList.add(sku); }
            }

            //perform a bundle request
            Bundle skuDetails = new Bundle();
            skuDetails.putStringArrayList("ITEM_ID_LIST", skuList);
            Bundle detailsBundle = Srv.getSkuDetails(3, packageName, "inapp", skuDetails);
            if(!(BundleResponseToIntValue(detailsBundle) == 0))
            { return false; }

            //read the prices from the returned details (array of JSON objects)
            ArrayList<String> responses = detailsBundle.getStringArrayList("DETAILS_LIST");
            for(Object response : responses)
            {
                JSONObject jsonOb = new JSONObject(response.toString());
                String sku = jsonOb.getString("productId");
                String price = jsonOb.getString("price_amount_micros");
                int currency = ConvertStringValueToInt(jsonOb.getString("price_currency_code"));
                if(currency > 0)
                { currencyName = currency; }

                // A price that cannot be parsed is stored as 0, not skipped.
                try
                { itemsPrice.put(sku, (int) (Long.parseLong(price) / 10000)); }
                catch(Exception e)
                { itemsPrice.put(sku,  0); }
            }
            return true;
        }
        catch(Exception e)
        { e.printStackTrace(); return false; }
    }
    /**
     * Serves the cached price if there is one; otherwise it runs a single-item query, and the
     * trailing comma is dropped by the split. It returns -1 if the query fails or does not return
     * this id.
     */
    public int GetItemPrice(String productId)
    {
        if(itemsPrice.containsKey(productId))
        {
            return itemsPrice.get(productId);
        }
        else
        {
            //try to update it
            if(UpdateItemPrices(productId + ","))
            {
                if(itemsPrice.containsKey(productId))
                { return itemsPrice.get(productId); }
                else
                { return -1; }
            }
            else
            { return -1; }
        }
    }
    public boolean IsServiceAvailable()
    {
        return ServiceAvailable;
    }

    /**
     * Matches the request code TryToBuy passes to startIntentSenderForResult.
     */
    public boolean IsBillingRequestCode(int requestCode)
    {
        return requestCode == 13579246;
    }

    /**
     * Runs its checks in order: codes 1 to 6 on the connection and intent, then, after parsing, 10
     * (package), 11 (payload), 7 (product id), 12 (signature), 13 (token) and finally 8
     * (consumption). Any exception while parsing or consuming gives code 9. The purchase is
     * consumed only after every check passes, so a failed check leaves it unconsumed.
     * LastPurchaseDetails always starts with a header line and ends with a Status line.
     */
    public PurchaseInfo GetBoughtItem(int resultCode, Intent intent)
    {
        //expected developer payload, built char by char
        String devPayLoad = "";
        char asdf;
        char asdff;

        //error code 1 = Service not initialized
        //error code 2 = Billing service response == NULL
        //error code 3 = Not "smth.OK" response code (user or google cancelled)
        //error code 4 = Response code is not 0 (OK)
        //error code 5 = Issue extracting purchase data string
        //error code 6 = Issue extracting purchase data signature

        PurchaseInfo pInfo = new PurchaseInfo();
        pInfo.Name = "";
        pInfo.ErrorCode = 0;

        // The expected payload is built one character at a time, each from an earlier character
        // through fixed arithmetic. The result is compared with the purchase's developerPayload
        // below.
        devPayLoad += (char)81;
        asdff = devPayLoad.charAt(0);
        asdf = (char)(asdff + 35 - 30);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(0);
        asdf = (char)(121 ^ (asdff | 2 | 26) - 41);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(2);
        asdf = (char)(asdff + 54 - 47);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(2);
        asdf = (char)(asdff ^ 1 ^ 4 ^ 8);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(1);
        asdf = (char)(asdff + 2 ^ 0);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)((asdff ^ 14) - 8);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)(((asdff + 38) ^ 14) - 36);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(1);
        asdf = (char)(40 ^ (25 ^ (asdff + 19)) + 15);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)(91 ^ ((asdff - 45) | 10) & 18);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(8);
        asdf = (char)(90 ^ (asdff & 25));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(3);
        asdf = (char)((((asdff | 46) - 32) ^ 29) + 20);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)(224 ^ ((asdff + 53) | 42));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(1);
        asdf = (char)(67 + ((14 | (asdff ^ 3)) & 33));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)(59 + asdff - 64);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(12);
        asdf = (char)(207 ^ 60 + (34| asdff) - 43);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(14);
        asdf = (char)(((((49 | asdff)) | 15) - 47));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(5);
        asdf = (char)(35 + ((9 ^ asdff) - 45));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(13);
        asdf = (char)(16 + ((54 | asdff) - 64));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(18);
        asdf = (char)(48 + ((41 & (38 ^ asdff))));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(12);
        asdf = (char)(asdff - 22 + 49 - 11 - 24);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(2);
        asdf = (char)(18 + (8 ^ asdff));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(14);
        asdf = (char)(35 + 50 + ((asdff) & (27)&40));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(14);
        asdf = (char)((((asdff & 12) + 59) | 12) ^ 117);
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(21);
        asdf = (char)(56 ^ (asdff ^ 46));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(14);
        asdf = (char)(241 ^ ((46 + (24 ^ (asdff + 13)))));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(6);
        asdf = (char)(86 + (asdff & 19));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(7);
        asdf = (char)(((asdff | 6) ^ 1));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(17);
        asdf = (char)(((((asdff | 41) - 24) - 26) ^ 118));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(20);
        asdf = (char)(84 ^ (asdff - 59));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(1);
        asdf = (char)(((asdff | 49 | 27) - 14 - 40));
        devPayLoad += asdf;
        asdff = devPayLoad.charAt(24);
        asdf = (char)(93 ^ (((42 & asdff) + 26) | 11));
        devPayLoad += asdf;


        // Reset here, so the details describe only this result.
        LastPurchaseDetails = "Market:GooglePlay v3\n";

        //error code 1 = not initialized
        if(!ConnectionEstablished)
        { pInfo.ErrorCode = 1; LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

        //error code 2 = no intent received
        if(intent == null)
        { pInfo.ErrorCode = 2;  LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

        //error code 3 = no "smth.OK" as result code
        if(resultCode != Activity.RESULT_OK)
        { pInfo.ErrorCode = 3;  LastPurchaseDetails += "Status:Cancelled\n"; return pInfo; }

        //error code 4 = response != 0 (general billing fuckup)
        if(IntentResponseToIntValue(intent) != 0)
        {
            pInfo.ErrorCode = 4;
            LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n";
            return pInfo;
        }

        //error code 5 = issue extracting purchase data string
        String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
        if(purchaseData == null)
        {
            pInfo.ErrorCode = 5;
            LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n";
            return pInfo;
        }
        //error code 6 = issue extracting purchase data signature
        String purchaseSignature = intent.getStringExtra("INAPP_DATA_SIGNATURE");
        if(purchaseSignature == null)
        { pInfo.ErrorCode = 6;  LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }


        //cut the bullshit from json order detail file
        try
        {
            JSONObject jsonOb = new JSONObject(purchaseData);

            // These lines are appended before the package check, so failed results also record
            // them. optString gives an empty string for missing keys, and an empty value fails the
            // equality checks below.
            LastPurchaseDetails += "App:" + jsonOb.optString("packageName") + "\n";
            LastPurchaseDetails += "OrderId:" + jsonOb.optString("orderId") + "\n";
            LastPurchaseDetails += "ProductID:" + jsonOb.optString("productId") + "\n";
            //error code 10 exec
            if(jsonOb.optString("packageName") == null || !packageName.equals(jsonOb.optString("packageName")))
            { pInfo.ErrorCode = 10;  LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

            //error code 11 exec
            String id = jsonOb.optString("developerPayload");
            // Payload mismatch, code 11, rejects purchases not started with the expected payload
            // string.
            if(id == null || !devPayLoad.equals(id))
            { pInfo.ErrorCode = 11;  LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

            //error code 7 = can`t get product identifiere
            String productIdiot = jsonOb.optString("productId");
            pInfo.Name = productIdiot;
            if(productIdiot == null || productIdiot.length() == 0)
            { pInfo.ErrorCode = 7; LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

            //error code 12 == missing purchase signature
            if(!productIdiot.equals("android.test.purchased"))
            {
                if(purchaseSignature == null || purchaseSignature.length() == 0)
                { pInfo.ErrorCode = 12; LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }
            }

            String token = jsonOb.optString("purchaseToken");
            if(token == null || token.length() == 0)
            { pInfo.ErrorCode = 13; LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

            // Consumption must succeed before code 0 is reported; this lets the product be bought
            // again. purchasedItems is not updated here.
            if(Srv.consumePurchase(3, packageName, token) != 0)
            { pInfo.ErrorCode = 8;  LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }

            //success
            pInfo.ErrorCode = 0;
            LastPurchaseDetails += "Status:Completed\n";
            return pInfo;
        }
        catch(Exception e)
        { e.printStackTrace(); pInfo.ErrorCode = 9; LastPurchaseDetails += "Status:" + String.valueOf(pInfo.ErrorCode) + "\n"; return pInfo; }
    }
}
