package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's interstitial ad (see MobileAds and FullScreenAd). */
public class InterstitialAd extends FullScreenAd
{
    String adUnitId;
    AdListener listener;

    public InterstitialAd(Context context)
    { }

    public void setAdUnitId(String adUnitId)
    { this.adUnitId = adUnitId; }

    public String getAdUnitId()
    { return adUnitId; }

    public void setAdListener(AdListener listener)
    { this.listener = listener; }

    /**
     * This loads with no ad unit id set, which AdMob's InterstitialAd rejects with
     * IllegalStateException.
     */
    public void loadAd(AdRequest request)
    { fill(request); }

    protected void onClosed()
    { if (listener != null) listener.onAdClosed(); }
}
