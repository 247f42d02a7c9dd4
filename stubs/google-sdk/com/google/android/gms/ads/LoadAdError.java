// Stand-in for Google Mobile Ads: why an ad did not load; here always because there is no ad.
package com.google.android.gms.ads;

public class LoadAdError {
}
