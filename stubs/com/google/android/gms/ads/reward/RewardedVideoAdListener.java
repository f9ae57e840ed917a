package com.google.android.gms.ads.reward;

/** Stand-in for AdMob's rewarded video listener (see com.google.android.gms.ads.MobileAds). */
public interface RewardedVideoAdListener
{
    void onRewardedVideoAdClosed();
}
