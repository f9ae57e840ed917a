/*
 * Runs the Chartboost slots. Initialize starts the SDK once with a single delegate, and each
 * Create stores a kind and a location. Load, IsLoaded and Show then call the SDK's cache, has and
 * show methods for that kind.
 */
package ixdanor.SnowmanSki;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/** A Chartboost interstitial ('I') or rewarded video ('R'). */
public class ChartboostAd extends AndroidGenericAd
{
    char Type;
    String Location;

    public static void Initialize(final MainActivity act, String appId, String appSignature)
    {
        Chartboost.startWithAppId(act, appId, appSignature);
        // One delegate serves every Chartboost slot of the activity.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didDismissInterstitial(String location) { LoadAfterClose(act, 'I'); }

            @Override
            public void didDismissRewardedVideo(String location) { LoadAfterClose(act, 'R'); }
        });
        Chartboost.onCreate(act);
    }

    /**
     * Goes through act.ads and schedules a reload on each Chartboost slot whose Type matches. The
     * location the SDK reports is not compared, so if there are two rewarded slots, both reload
     * after either one closes.
     */
    static void LoadAfterClose(MainActivity act, char type)
    {
        for (IAndroidGenericAd ad : act.ads) {
            if (ad instanceof ChartboostAd && ((ChartboostAd) ad).Type == type) {
                ((ChartboostAd) ad).LoadAfterClose();
            }
        }
    }

    /** A null location is the SDK's default one. */
    public void Create(char type, String location)
    {
        Type = type;
        Location = (location == null) ? CBLocation.LOCATION_DEFAULT : location;
        Created();
    }

    public void Load()
    {
        // Any Type other than 'R' is treated as an interstitial here, in IsLoaded and in Show.
        if (Type == 'R') { Chartboost.cacheRewardedVideo(Location); }
        else { Chartboost.cacheInterstitial(Location); }
    }

    public boolean IsLoaded()
    { return (Type == 'R') ? Chartboost.hasRewardedVideo(Location) : Chartboost.hasInterstitial(Location); }

    void Show(boolean visibility)
    {
        // A shown Chartboost ad is not hidden; false only updates Visible through SetVisible.
        if (!visibility) { return; }
        if (Type == 'R') { Chartboost.showRewardedVideo(Location); }
        else { Chartboost.showInterstitial(Location); }
    }

    public void OnStart()
    { Chartboost.onStart(Act); }

    public void OnResume()
    { Chartboost.onResume(Act); }

    public void OnPause()
    { Chartboost.onPause(Act); }

    public void OnStop()
    { Chartboost.onStop(Act); }

    public void OnDestroy()
    { Chartboost.onDestroy(Act); }
}
