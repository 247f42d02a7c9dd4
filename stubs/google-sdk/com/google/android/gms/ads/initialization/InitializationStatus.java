// Stand-in for Google Mobile Ads: the outcome of MobileAds.initialize, which has no adapters here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
