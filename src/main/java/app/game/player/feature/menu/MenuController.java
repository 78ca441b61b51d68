/*
 * Builds the bottom menu from a view tree. The constructor finds the item strip, its scroll view
 * and the folding tool row, wires each button to MenuCallbacks, then fills the strip. setGroups
 * flattens the groups into items, and refresh builds one text view per item. A tap goes through
 * listener to select, which marks the item, scrolls to it, tells the callbacks and hands it to the
 * inner Playlist. selectedIndex follows the order of items and is recomputed whenever items
 * change.
 */
package app.game.player.feature.menu;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.MaterialStore;
import app.player.R;
import app.player.VideoController;

import java.util.ArrayList;
import java.util.List;

// The main screen's bottom menu: the strip of slimes of every group and the menu buttons.
public final class MenuController {
    public final View root;
    public final MenuCallbacks callbacks;
    /**
     * A flat list of every group's materials in group order; an index here is also the child index
     * of that item in the strip.
     */
    public final List<Material> items = new ArrayList<>();
    /**
     * Replaceable. Taps on strip items go through whatever listener is set, and a null listener
     * ignores them.
     */
    public MenuListener listener;
    public final Playlist playlist = new Playlist();
    /**
     * -1 means nothing is selected.
     */
    public int selectedIndex = -1;

    private final LinearLayout itemsView;
    private final HorizontalScrollView itemsScroll;
    private final View tools;

    public interface MenuListener {
        void onSelect(int index, boolean play, boolean animate);
    }

    public MenuController(View root, List<MaterialGroup> groups, MenuCallbacks callbacks) {
        this.root = root;
        this.callbacks = callbacks;
        this.itemsView = root.findViewById(R.id.ll_menu_items);
        this.itemsScroll = root.findViewById(R.id.hsv_menu_items);
        this.tools = root.findViewById(R.id.ll_menu_tools);
        // The default listener sends strip taps straight to select.
        this.listener = new MenuListener() {
            @Override
            public void onSelect(int index, boolean play, boolean animate) {
                select(index, play, animate);
            }
        };
        final ImageView autoPlay = root.findViewById(R.id.iv_menu_autoplay);
        autoPlay.setOnClickListener(v -> callbacks.onAutoPlayClick(autoPlay));
        root.findViewById(R.id.iv_menu_store).setOnClickListener(v -> callbacks.onStoreClick());
        root.findViewById(R.id.iv_menu_create).setOnClickListener(v -> callbacks.onCreateClick());
        // Toggles the tool row between shown and gone; close always hides it.
        root.findViewById(R.id.iv_menu_toggle).setOnClickListener(v -> tools.setVisibility(tools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        root.findViewById(R.id.iv_menu_download).setOnClickListener(v -> callbacks.onDownloadClick());
        root.findViewById(R.id.iv_menu_settings).setOnClickListener(v -> callbacks.onSettingsClick());
        root.findViewById(R.id.iv_menu_link).setOnClickListener(v -> callbacks.onLinkClick());
        root.findViewById(R.id.iv_menu_more).setOnClickListener(v -> callbacks.onMoreClick());
        // Runs last, once the views and the listener exist, because refresh needs itemsView.
        setGroups(groups);
    }

    // Takes the items of the groups, in order, and shows them.
    public void setGroups(List<MaterialGroup> groups) {
        // Remembers the selected material itself, so the mark follows it to its new position.
        // Example: selected at index 3, the new list puts it at index 5, so selectedIndex becomes
        // 5; if the material is gone it becomes -1.
        Material selected = selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
        items.clear();
        if (groups != null) {
            for (MaterialGroup group : groups) {
                // Null groups and groups without materials are skipped. Null entries inside a
                // group are kept and shown as blank items.
                if (group != null && group.getMaterials() != null) {
                    items.addAll(group.getMaterials());
                }
            }
        }
        selectedIndex = selected != null ? items.indexOf(selected) : -1;
        refresh();
    }

    /**
     * Every call removes and rebuilds all item views, so a view fetched before a refresh no longer
     * belongs to the strip.
     */
    public void refresh() {
        itemsView.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            Material material = items.get(i);
            TextView itemView = new TextView(root.getContext());
            itemView.setText(material != null ? material.getFileName() : "");
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(24, 16, 24, 16);
            // The selected item is drawn green and marked selected; every other item is white.
            itemView.setTextColor(i == selectedIndex ? 0xFF1BEB22 : Color.WHITE);
            itemView.setSelected(i == selectedIndex);
            // Taps always ask for play and animation.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(index, true, true);
                }
            });
            itemsView.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // Marks the item selected; with play the item is loaded into the game and its lock checked.
    void select(int index, boolean play, boolean animate) {
        // Out-of-range indexes, -1 included, are ignored and leave the selection unchanged.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        refresh();
        if (animate) {
            // Fetched after refresh, so this is the new view at that index.
            View itemView = itemsView.getChildAt(index);
            if (itemView != null) {
                // the strip's views were just made again: scroll once they are laid out
                itemsScroll.post(() -> itemsScroll.smoothScrollTo(itemView.getLeft(), 0));
            }
        }
        Material material = items.get(index);
        // A null material still becomes selected, but nothing is reported or played.
        if (play && material != null) {
            callbacks.onItemSelected(material);
            // isSlime is true for anything that is not a picture material.
            playlist.play(material.getId(), !MaterialStore.isPictureMaterial(material));
        }
    }

    // Folds the menu's extra buttons away.
    public void close() {
        tools.setVisibility(View.GONE);
    }

    public void setHidden(boolean hidden) {
        root.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the first material with a matching id; a null id or no match gives null.
     */
    public Material findById(String id) {
        for (Material material : items) {
            if (material != null && id != null && id.equals(material.getId())) {
                return material;
            }
        }
        return null;
    }

    // The item playing in the game: its lock is checked and a locked video slime plays a short preview.
    public final class Playlist {
        /**
         * The last id passed to play, kept even when it is not found in items.
         */
        public String playingId;
        public boolean isSlime;

        public void play(String id, boolean isSlime) {
            this.playingId = id;
            this.isSlime = isSlime;
            // Looked up again by id in the current items, so an unknown id plays nothing.
            Material material = findById(id);
            if (material != null) {
                VideoController.INSTANCE.playByFileName(material.getFileName(), false);
                VideoController.INSTANCE.playItem(material, false);
            }
        }
    }
}
