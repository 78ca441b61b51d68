/*
 * Runnable that restores the menu selection once a menu controller exists. With a target id, it
 * finds the first material with that id, refreshes the menu and reports the material's index to
 * the listener, using the animate flag as requested. Without a target, it looks at the first
 * material. If the playlist filter allows that material, it reports index 0 and starts playing it;
 * otherwise it only reports index 0, with different flags.
 */
package app.player;

import java.util.Iterator;

import app.asmr.api.Material;
import app.asmr.api.MaterialStore;
import app.game.player.feature.menu.MenuController;
import app.game.player.feature.playlist.PlaylistFilter;

import com.selleno.unity.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectItemRunnable implements Runnable {
    public final boolean animate;
    public final MainActivity activity;
    public final String target;

    public SelectItemRunnable(MainActivity activity, String target, boolean animate) {
        this.activity = activity;
        this.target = target;
        this.animate = animate;
    }

    @Override
    public final void run() {
        MenuController menuController = this.activity.getMenuController();
        // Without a controller nothing happens, and no retry is scheduled here.
        if (menuController != null) {
            String target = this.target;
            boolean animate = this.animate;
            if (target != null) {
                Iterator<Material> it = menuController.items.iterator();
                Material found = null;
                while (it.hasNext()) {
                    Material material = it.next();
                    // A null entry compares as a null id, so it never matches the non-null target.
                    if (Intrinsics.areEqual(material != null ? material.getId() : null, target)) {
                        found = material;
                        break;
                    }
                }
                // An id that is not in the list leaves the selection unchanged and does not
                // refresh the menu.
                if (found != null) {
                    int index = menuController.items.indexOf(found);
                    menuController.refresh();
                    MenuController.MenuListener menuListener = menuController.listener;
                    if (menuListener != null) {
                        menuListener.onSelect(index, true, animate);
                    }
                }
            } else {
                // An empty list leaves everything as it is.
                Material firstMaterial = CollectionsKt.firstOrNull(menuController.items);
                if (firstMaterial != null) {
                    if (!PlaylistFilter.filter.isAvailable(firstMaterial)) {
                        MenuController.MenuListener menuListener2 = menuController.listener;
                        if (menuListener2 != null) {
                            menuListener2.onSelect(0, false, true);
                        }
                    } else {
                        MenuController.MenuListener menuListener3 = menuController.listener;
                        if (menuListener3 != null) {
                            menuListener3.onSelect(0, true, false);
                        }
                        // The second argument is true for any material that is not a picture, the
                        // same test MainMenuCallbacks uses to set isSlime.
                        menuController.playlist.play(firstMaterial.getId(), !MaterialStore.isPictureMaterial(firstMaterial));
                    }
                }
            }
        }
    }
}
