package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Store's billing service (not rebuilt here). It keeps a catalogue that its
 * caller fills and the purchases owned, and answers the billing calls from them. Its buy screen
 * answers unpaid: the result is cancelled unless pay() is called, which only a test's own call
 * does. A paid item stays owned until it is consumed.
 */
public class PlayStoreBilling extends IInAppBillingService.Stub
{
    static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
            ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    final Context context;
    final KeyPair key = newKey();
    final Map<String, JSONObject> catalogue = new LinkedHashMap<String, JSONObject>();
    final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
    /** every product whose details were asked for */
    public final ArrayList<String> skusAsked = new ArrayList<String>();
    JSONObject pending;
    boolean paid;
    int orders;

    public PlayStoreBilling(Context context)
    { this.context = context; }

    public void addProduct(String sku, long priceMicros, String currencyCode)
    { catalogue.put(sku, json("productId", sku, "type", "inapp", "price_amount_micros", priceMicros, "price_currency_code", currencyCode)); }

    public boolean owns(String sku)
    { return owned.containsKey(sku); }

    /**
     * Only API version 3 with type inapp is supported here; the store's billing version 3 also
     * accepts subs.
     */
    public int isBillingSupported(int apiVersion, String packageName, String type)
    { return (apiVersion == 3 && "inapp".equals(type)) ? OK : BILLING_UNAVAILABLE; }

    /**
     * Each details entry carries only productId, type, price_amount_micros and
     * price_currency_code, whereas the store also sends the formatted price, title and
     * description.
     */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
    {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            skusAsked.add(sku);
            if (catalogue.containsKey(sku)) { details.add(catalogue.get(sku).toString()); }
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        if (!catalogue.containsKey(sku)) { return response(ITEM_UNAVAILABLE); }
        if (owned.containsKey(sku)) { return response(ITEM_ALREADY_OWNED); }
        // the platform's test product has a token of its own
        String token = sku.equals("android.test.purchased") ? "inapp:" + packageName + ":" + sku : UUID.randomUUID().toString();
        pending = json("packageName", packageName, "orderId", "GPA.0000-" + (++orders), "productId", sku,
                "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "developerPayload", developerPayload, "purchaseToken", token);
        paid = false;
        Bundle answer = response(OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** The player pays at the buy screen: the item is owned from now on. */
    public void pay()
    {
        paid = true;
        owned.put(pending.optString("productId"), pending);
    }

    public int buyScreenResultCode()
    { return paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED; }

    public Intent buyScreenResult()
    {
        Intent data = new Intent();
        if (!paid) { return data.putExtra("RESPONSE_CODE", USER_CANCELED); }
        String purchase = pending.toString();
        return data.putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", sign(purchase));
    }

    /**
     * The continuation token is ignored and every owned item comes back in one answer, with no
     * INAPP_CONTINUATION_TOKEN key.
     */
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
    {
        ArrayList<String> items = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
        for (JSONObject purchase : owned.values()) {
            items.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add(sign(purchase.toString()));
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        for (Iterator<JSONObject> it = owned.values().iterator(); it.hasNext(); ) {
            if (it.next().optString("purchaseToken").equals(purchaseToken)) {
                it.remove();
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    static Bundle response(int code)
    {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }

    static JSONObject json(Object... keysAndValues)
    {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A fresh RSA key is made for each instance, so the signatures come from this key and not the
     * store's.
     */
    static KeyPair newKey()
    {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String sign(String data)
    {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key.getPrivate());
            signature.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
