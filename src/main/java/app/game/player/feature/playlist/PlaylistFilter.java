package app.game.player.feature.playlist;

import app.asmr.api.Material;
import app.asmr.api.MaterialStore;
import app.iap.billing.AdManager;

// Which items may be played straight away: the user's own, the free ones, and all of them for a subscriber.
public final class PlaylistFilter {
    public static final PlaylistFilter filter = new PlaylistFilter();

    public boolean isAvailable(Material material) {
        if (material == null) {
            return false;
        }
        if (MaterialStore.isPictureMaterial(material) || AdManager.SubscriptionState.isSubscribed()) {
            return true;
        }
        Integer unlockType = material.getUnlockType();
        return unlockType == null || unlockType.intValue() == 0;
    }
}
