/*
 * Creates an AdMob smart banner inside the game's layout, loads it through the shared request
 * builder, and passes the activity's resume, pause and destroy on to it. CreateSmartBannerAd must
 * run before the alignment, load and lifecycle calls, since they all use Banner.
 */
package ixdanor.SnowmanSki;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidGoogleAdMobBanner extends AndroidGoogleAdMobAd
{
    AdView Banner;
    boolean Loaded;

    /** Adds a smart banner to the layout, over the views already in it; hidden until SetVisible. */
    public void CreateSmartBannerAd(RelativeLayout layout, MainActivity act, String adUnitId)
    {
        Banner = new AdView(act);
        // Size and unit id are both set before any loadAd, as AdView needs them first.
        Banner.setAdSize(AdSize.SMART_BANNER);
        Banner.setAdUnitId(adUnitId);
        // GONE, so the hidden banner takes no room in the layout.
        Banner.setVisibility(View.GONE);
        // Loaded is set on the first successful load and never cleared, so IsLoaded means a banner
        // has loaded at least once.
        Banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { Loaded = true; }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(Banner, params);
        Created();
    }

    /** 0 puts the banner at the top of the layout, any other value at the bottom. */
    public void SetAlignament(int alignamentConstant)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Banner.getLayoutParams();
        // addRule with 0 clears a rule, so each call sets one edge and removes the other: 0 leaves
        // only the top rule, 2 leaves only the bottom rule.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, (alignamentConstant == 0) ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, (alignamentConstant == 0) ? 0 : RelativeLayout.TRUE);
        Banner.setLayoutParams(params);
    }

    public void Load()
    { Banner.loadAd(NewRequest()); }

    public boolean IsLoaded()
    { return Loaded; }

    void Show(boolean visibility)
    { Banner.setVisibility(visibility ? View.VISIBLE : View.GONE); }

    public void OnResume()
    { Banner.resume(); }

    public void OnPause()
    { Banner.pause(); }

    public void OnDestroy()
    { Banner.destroy(); }
}
