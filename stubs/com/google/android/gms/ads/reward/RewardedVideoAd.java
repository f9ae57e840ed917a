package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for AdMob's rewarded video ad (see com.google.android.gms.ads.MobileAds and
 * FullScreenAd); it keeps whether it is paused or destroyed.
 */
public class RewardedVideoAd extends FullScreenAd
{
    String adUnitId;
    RewardedVideoAdListener listener;
    boolean paused, destroyed;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request)
    { this.adUnitId = adUnitId; fill(request); }

    public String getAdUnitId()
    { return adUnitId; }

    /**
     * Closing never grants a reward; AdMob's listener would also get onRewarded after a video is
     * watched.
     */
    protected void onClosed()
    { if (listener != null) listener.onRewardedVideoAdClosed(); }

    public void pause(Context context)
    { paused = true; }

    public void resume(Context context)
    { paused = false; }

    public void destroy(Context context)
    { destroyed = true; }

    public boolean isPaused()
    { return paused; }

    public boolean isDestroyed()
    { return destroyed; }
}
