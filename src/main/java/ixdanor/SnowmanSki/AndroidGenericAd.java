/*
 * Holds the Init settings and the last requested visibility that every ad slot shares, and gives
 * subclasses two shared steps. Each subclass's create method calls Created last to request the
 * first ad. Closing listeners call LoadAfterClose to request the next ad after a delay.
 */
package ixdanor.SnowmanSki;

import android.os.Handler;
import android.os.Looper;

/**
 * What the ad slots share: the Init values and the visibility last set. The lifecycle calls and
 * the alignment do nothing where an ad has no use for them.
 */
public abstract class AndroidGenericAd implements IAndroidGenericAd
{
    MainActivity Act;
    boolean LoadWhenCreated, Visible;
    int SecondsBeforeReload;

    /**
     * slot is the ad's index in MainActivity.ads. loadWhenCreated: the first ad is requested as
     * soon as the ad is created. secondsBeforeReload: how long after a shown ad is closed the next
     * one is requested.
     */
    public void Init(MainActivity act, int slot, boolean loadWhenCreated, int secondsBeforeReload)
    {
        Act = act;
        LoadWhenCreated = loadWhenCreated;
        SecondsBeforeReload = secondsBeforeReload;
    }

    /**
     * Reads LoadWhenCreated, so Init must run before the subclass's create method; otherwise the
     * flag is still false and no first ad is requested.
     */
    void Created()
    {
        if (LoadWhenCreated) { Load(); }
    }

    void LoadAfterClose()
    {
        // The reload is posted to the main looper, and the long multiply keeps large second counts
        // from overflowing int: 5 seconds gives a 5000 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() { Load(); }
        }, SecondsBeforeReload * 1000L);
    }

    /** Shows the ad, or hides it where it can be hidden. */
    abstract void Show(boolean visibility);

    public void SetVisible(boolean visibility)
    {
        // Visible keeps the requested state even when Show does nothing, so IsVisible reports the
        // last request rather than what is on screen.
        Visible = visibility;
        Show(visibility);
    }

    public boolean IsVisible()
    { return Visible; }

    public void SetAlignament(int alignamentConstant)
    { }

    public void OnResume()
    { }

    public void OnPause()
    { }

    public void OnStart()
    { }

    public void OnStop()
    { }

    public void OnDestroy()
    { }
}
