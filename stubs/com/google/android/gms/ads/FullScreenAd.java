package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the AdMob stand-in (see MobileAds): a full-screen ad. A request fills at once on the
 * main looper; show opens a loaded ad; close, a test's call, is the player closing it.
 */
public abstract class FullScreenAd
{
    AdRequest lastRequest;
    boolean loaded, showing;

    protected void fill(AdRequest request)
    {
        lastRequest = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { loaded = true; }
        });
    }

    protected abstract void onClosed();

    public boolean isLoaded()
    { return loaded; }

    public void show()
    {
        if (loaded) { loaded = false; showing = true; }
    }

    public boolean isShowing()
    { return showing; }

    public AdRequest getLastRequest()
    { return lastRequest; }

    public void close()
    {
        if (showing) { showing = false; onClosed(); }
    }
}
