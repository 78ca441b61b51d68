package com.selleno.unity;

import app.player.VideoController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// A user who is not VIP played more slimes than the settings allow: offer the VIP page and count again.
public final class PlayLimitReachedAction extends Lambda implements Function0 {
    public PlayLimitReachedAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        MainActivity mainActivity = VideoController.INSTANCE.getMainActivity();
        if (mainActivity != null) {
            AppCounters.playSlimeCount.setValue(0);
            mainActivity.openVip(null);
        }
        return Unit.INSTANCE;
    }
}
