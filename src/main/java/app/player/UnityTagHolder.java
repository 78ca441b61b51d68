package app.player;

import app.game.core.Task;

import com.selleno.unity.UnityAPI;

// Reads UnityAPI.TAG without using it.
public final class UnityTagHolder implements Task {
    @Override
    public void run() {
        String tag = UnityAPI.TAG;
    }
}
