package com.chartboost.sdk;

/** Stand-in for Chartboost's delegate (see Chartboost). */
public abstract class ChartboostDelegate
{
    public void didDismissInterstitial(String location)
    { }

    public void didDismissRewardedVideo(String location)
    { }
}
