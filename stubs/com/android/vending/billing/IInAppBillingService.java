package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app billing interface (version 3), with the calls that
 * GooglePlayBilling makes. Stub.asInterface gives back a local implementation; PlayStoreBilling is
 * the store that answers it.
 */
public interface IInAppBillingService extends IInterface
{
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService
    {
        public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub()
        { attachInterface(this, DESCRIPTOR); }

        /**
         * A binder from another process gives null here, because there is no proxy, unlike the
         * generated AIDL Stub, which wraps such a binder in a Proxy.
         */
        public static IInAppBillingService asInterface(IBinder binder)
        { return (binder == null) ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR); }

        public IBinder asBinder()
        { return this; }
    }
}
