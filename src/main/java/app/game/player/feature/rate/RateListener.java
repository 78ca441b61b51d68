package app.game.player.feature.rate;

// Told whether the user rated the app after being sent to the store.
public interface RateListener {
    void onRateResult(boolean success);
}
