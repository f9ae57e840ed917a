/*
 * Builds AdMob requests from the keyword list and the gender that the setters store.
 */
package ixdanor.SnowmanSki;

import com.google.android.gms.ads.AdRequest;

/** The AdMob slots whose requests carry keywords and a gender. */
public abstract class AndroidGoogleAdMobAd extends AndroidGenericAd
{
    String Keywords = "";
    int Gender;

    /** The keywords are separated by commas. */
    public void SetKeywordsList(String keywords)
    { Keywords = keywords; }

    public void SetGender(int gender)
    { Gender = gender; }

    AdRequest NewRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Each comma-separated piece is trimmed and empty pieces are skipped, so ski, snow,, adds
        // ski and snow, and an empty list adds no keyword.
        for (String keyword : Keywords.split(",")) {
            if (keyword.trim().length() > 0) { builder.addKeyword(keyword.trim()); }
        }
        return builder.setGender(Gender).build();
    }
}
