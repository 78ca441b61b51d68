// Stand-in for AppLovin MAX's rewarded ad (com.applovin.mediation.ads.MaxRewardedAd).
// No ad is available: every load fails with NO_FILL (204), unless a test has called
// rewardNextRequest(), in which case the next load succeeds and showing it rewards the user.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.ArrayList;
import java.util.List;

public final class MaxRewardedAd {
    public static final int NO_FILL = 204;

    private static boolean rewardNext;
    private static final List<String> requests = new ArrayList<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    /** Test hook: the next ad request is filled and rewards the user. */
    public static synchronized void rewardNextRequest() {
        rewardNext = true;
    }

    /** Test hook: the ad unit ids requested so far. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        boolean fill;
        synchronized (MaxRewardedAd.class) {
            requests.add(adUnitId);
            fill = rewardNext;
            rewardNext = false;
        }
        ready = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onAdLoaded(adUnitId);
            } else {
                listener.onAdLoadFailed(adUnitId, NO_FILL);
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUserRewarded(adUnitId);
            listener.onAdHidden(adUnitId);
        });
    }
}
