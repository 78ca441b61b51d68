package com.selleno.unity.common.rate;

import androidx.lifecycle.LifecycleOwner;

import app.game.player.feature.rate.RateListener;

// A screen that waits for the rating result, and the listener to tell.
public final class RateCallback {
    public final LifecycleOwner lifecycleOwner;
    public final RateListener listener;

    public RateCallback(LifecycleOwner lifecycleOwner, RateListener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }
}
