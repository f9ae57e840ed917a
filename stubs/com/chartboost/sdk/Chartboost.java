package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt here). A cache request fills at once
 * on the main looper; show opens a cached ad; closeImpression, a test's call, is the player closing
 * it. It keeps the app id and signature it was started with and the last lifecycle call.
 */
public class Chartboost
{
    static final Set<String> cached = new HashSet<String>();
    static ChartboostDelegate delegate;
    static String appId, appSignature, showing, lastLifecycleCall;

    public static void startWithAppId(Activity activity, String id, String signature)
    {
        appId = id;
        appSignature = signature;
        cached.clear();
        showing = null;
    }

    public static void setDelegate(ChartboostDelegate d)
    { delegate = d; }

    public static void cacheInterstitial(String location)
    { cache("I" + location); }

    public static void cacheRewardedVideo(String location)
    { cache("R" + location); }

    public static boolean hasInterstitial(String location)
    { return cached.contains("I" + location); }

    public static boolean hasRewardedVideo(String location)
    { return cached.contains("R" + location); }

    public static void showInterstitial(String location)
    { show("I" + location); }

    public static void showRewardedVideo(String location)
    { show("R" + location); }

    /**
     * Every request fills on the next turn of the main looper and never fails, and no delegate
     * method is called, whereas the SDK downloads the ad and reports didCacheInterstitial or
     * didFailToLoadInterstitial.
     */
    static void cache(final String impression)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { cached.add(impression); }
        });
    }

    static void show(String impression)
    {
        if (cached.remove(impression)) { showing = impression; }
    }

    /** What is on screen: 'I' or 'R' and the location, or null. */
    public static String getShowing()
    { return showing; }

    /**
     * Only a dismiss reaches the delegate: there is no didCloseInterstitial, and no
     * didCompleteRewardedVideo reward for a rewarded video.
     */
    public static void closeImpression()
    {
        String closed = showing;
        showing = null;
        if (closed == null || delegate == null) { return; }
        if (closed.charAt(0) == 'R') { delegate.didDismissRewardedVideo(closed.substring(1)); }
        else { delegate.didDismissInterstitial(closed.substring(1)); }
    }

    public static String getAppId()
    { return appId; }

    public static String getAppSignature()
    { return appSignature; }

    public static String getLastLifecycleCall()
    { return lastLifecycleCall; }

    public static void onCreate(Activity activity)
    { lastLifecycleCall = "onCreate"; }

    public static void onStart(Activity activity)
    { lastLifecycleCall = "onStart"; }

    public static void onResume(Activity activity)
    { lastLifecycleCall = "onResume"; }

    public static void onPause(Activity activity)
    { lastLifecycleCall = "onPause"; }

    public static void onStop(Activity activity)
    { lastLifecycleCall = "onStop"; }

    public static void onDestroy(Activity activity)
    { lastLifecycleCall = "onDestroy"; }
}
