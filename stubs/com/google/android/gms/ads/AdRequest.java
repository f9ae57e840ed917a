package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for AdMob's ad request (see MobileAds): the targeting an ad is asked with. */
public class AdRequest
{
    final Set<String> keywords;
    final int gender;

    AdRequest(Builder builder)
    { keywords = builder.keywords; gender = builder.gender; }

    public Set<String> getKeywords()
    { return keywords; }

    public int getGender()
    { return gender; }

    public static class Builder
    {
        final Set<String> keywords = new LinkedHashSet<String>();
        int gender;

        public Builder addKeyword(String keyword)
        { keywords.add(keyword); return this; }

        public Builder setGender(int gender)
        { this.gender = gender; return this; }

        public AdRequest build()
        { return new AdRequest(this); }
    }
}
