package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for AdMob's banner view (see MobileAds): a plain view whose request fills at once on
 * the main looper; it keeps whether it is paused or destroyed.
 */
public class AdView extends View
{
    String adUnitId;
    AdSize adSize;
    AdListener listener;
    AdRequest lastRequest;
    boolean paused, destroyed;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(0xFF1E5AA8);
        setMinimumHeight(50);
    }

    public void setAdSize(AdSize adSize)
    { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId)
    { this.adUnitId = adUnitId; }

    public String getAdUnitId()
    { return adUnitId; }

    public void setAdListener(AdListener listener)
    { this.listener = listener; }

    /**
     * This fills on the next main-looper turn even with no ad unit id or size set, and it never
     * reports a failure; AdMob's AdView throws when these are missing.
     */
    public void loadAd(AdRequest request)
    {
        lastRequest = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (listener != null) listener.onAdLoaded(); }
        });
    }

    public AdRequest getLastRequest()
    { return lastRequest; }

    public void pause()
    { paused = true; }

    public void resume()
    { paused = false; }

    public void destroy()
    { destroyed = true; }

    public boolean isPaused()
    { return paused; }

    public boolean isDestroyed()
    { return destroyed; }
}
