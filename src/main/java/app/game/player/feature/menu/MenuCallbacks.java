package app.game.player.feature.menu;

import android.widget.ImageView;

import app.asmr.api.Material;

// What the buttons and the items of the main menu do.
public abstract class MenuCallbacks {
    public abstract void onDownloadClick();

    public abstract void onAutoPlayClick(ImageView image);

    public abstract void onItemSelected(Material data);

    public abstract void onSettingsClick();

    public abstract void onLinkClick();

    public abstract void onCreateClick();

    public abstract void onStoreClick();

    public abstract void onMoreClick();
}
