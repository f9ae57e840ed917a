/*
 * Wraps an AdMob interstitial that requests the next ad a delay after each close. Create uses Act,
 * so Init must run first.
 */
package ixdanor.SnowmanSki;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidGoogleAdMobInterstitial extends AndroidGoogleAdMobAd
{
    InterstitialAd Ad;

    public void Create(String adUnitId)
    {
        Ad = new InterstitialAd(Act);
        Ad.setAdUnitId(adUnitId);
        Ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() { LoadAfterClose(); }
        });
        Created();
    }

    public void Load()
    { Ad.loadAd(NewRequest()); }

    public boolean IsLoaded()
    { return Ad.isLoaded(); }

    void Show(boolean visibility)
    {
        // A false visibility does nothing here, and an ad that has not loaded is not shown.
        if (visibility && Ad.isLoaded()) { Ad.show(); }
    }
}
