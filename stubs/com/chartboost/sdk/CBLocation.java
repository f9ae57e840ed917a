package com.chartboost.sdk;

/** Stand-in for Chartboost's ad locations (see Chartboost). */
public class CBLocation
{
    public static final String LOCATION_DEFAULT = "Default";
}
