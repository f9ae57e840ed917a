package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): it keeps the application id it
 * was started with and hands out rewarded video ads.
 */
public class MobileAds
{
    public static String ApplicationId;

    public static void initialize(Context context, String applicationId)
    { ApplicationId = applicationId; }

    /**
     * A new ad is made on each call, whereas AdMob returns a single shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    { return new RewardedVideoAd(); }
}
