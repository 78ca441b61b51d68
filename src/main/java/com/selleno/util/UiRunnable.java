package com.selleno.util;

import kotlin.jvm.functions.Function0;

// Runs a Kotlin function where a Runnable is wanted (for example on the UI thread).
public final class UiRunnable implements Runnable {
    public final Function0 action;

    public UiRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
