/*
 * Wraps the AdMob rewarded video instance for Act. Its requests carry only the unit id stored by
 * Create, each close schedules the next load, and the activity's resume, pause and destroy reach
 * the ad with Act.
 */
package ixdanor.SnowmanSki;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidGoogleAdMobRewardable extends AndroidGenericAd
{
    RewardedVideoAd Ad;
    String AdUnitId;

    public void Create(String adUnitId)
    {
        AdUnitId = adUnitId;
        // Uses Act, so Init must run before Create.
        Ad = MobileAds.getRewardedVideoAdInstance(Act);
        Ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public void onRewardedVideoAdClosed() { LoadAfterClose(); }
        });
        Created();
    }

    public void Load()
    { Ad.loadAd(AdUnitId, new AdRequest.Builder().build()); }

    public boolean IsLoaded()
    { return Ad.isLoaded(); }

    void Show(boolean visibility)
    {
        // Only a loaded video is shown; passing false changes nothing.
        if (visibility && Ad.isLoaded()) { Ad.show(); }
    }

    public void OnResume()
    { Ad.resume(Act); }

    public void OnPause()
    { Ad.pause(Act); }

    public void OnDestroy()
    { Ad.destroy(Act); }
}
