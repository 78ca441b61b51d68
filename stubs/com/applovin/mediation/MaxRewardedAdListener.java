// Stand-in for AppLovin MAX's rewarded-ad listener (com.applovin.mediation.MaxRewardedAdListener):
// the callbacks AdManager uses, keyed by the ad unit id.
package com.applovin.mediation;

/**
 * MAX passes a MaxAd, not the ad unit id, to onAdLoaded, onUserRewarded and onAdHidden.
 */
public interface MaxRewardedAdListener {
    void onAdLoaded(String adUnitId);

    void onAdLoadFailed(String adUnitId, int errorCode);

    void onUserRewarded(String adUnitId);

    void onAdHidden(String adUnitId);
}
