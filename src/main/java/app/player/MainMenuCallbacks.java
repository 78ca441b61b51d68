/*
 * Handles the main menu's actions for the activity it holds. Most handlers first close the menu
 * controller, if one exists, and then act. For a non-subscriber, download and auto-play record a
 * PendingAction and request VIP instead of acting. Item selection updates the activity's current
 * item and loads it in Unity. The remaining handlers start other screens or open a URL.
 */
package app.player;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import app.asmr.api.Material;
import app.asmr.api.MaterialStore;
import app.iap.billing.AdManager;
import app.game.player.feature.dialog.ConfirmDialog;
import app.game.player.feature.menu.MenuCallbacks;
import app.game.player.feature.menu.MenuController;

import com.selleno.unity.MainActivity;
import com.selleno.unity.UnityAPI;
import com.selleno.unity.common.setting.PluginSettingsActivity;
import com.selleno.unity.common.jalriTo.PluginJalriToActivity;
import com.selleno.unity.common.store.StoreActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuCallbacks extends MenuCallbacks {
    public final MainActivity activity;

    public MainMenuCallbacks(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
    }

    @Override
    public void onDownloadClick() {
        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        // Without a subscription the download is deferred: the pending action is recorded before
        // VIP is requested, and the download dialog is not shown.
        if (!AdManager.Companion.isSubscribed()) {
            this.activity.setPendingAction(MainActivity.PendingAction.START_DOWNLOAD);
            this.activity.requestVip();
            return;
        }
        this.activity.showDownloadDialog(ConfirmDialog.Companion.newInstance(this.activity, true));
    }

    @Override
    public void onAutoPlayClick(ImageView imageView) {
        // A null image makes the Kotlin parameter check throw, so nothing below runs.
        if (imageView == null) {
            Intrinsics.checkNotNullParameter(imageView, "image");
            throw null;
        }

        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        // The button is stored before the subscription check, so the activity holds it even when
        // auto-play is deferred behind the VIP request. AutoPlayTouchListener reads it to reset
        // the icon.
        this.activity.setAutoPlayButton(imageView);
        if (!AdManager.Companion.isSubscribed()) {
            this.activity.setPendingAction(MainActivity.PendingAction.START_AUTO_PLAY);
            this.activity.requestVip();
            return;
        }
        Resources res;
        int drawableId;
        // The icon shows the state being switched to: turning auto-play on shows the play
        // selector, and turning it off shows the un-play selector.
        if (!this.activity.isAutoPlaying()) {
            UnityAPI.startAutoPlay();
            res = this.activity.getResources();
            drawableId = R.drawable.plugin_play_selector;
        } else {
            UnityAPI.stopAutoPlay();
            res = this.activity.getResources();
            drawableId = R.drawable.plugin_un_play_selector;
        }
        imageView.setImageDrawable(ResourcesCompat.getDrawable(res, drawableId, null));
        // The flag is flipped only after Unity has been told and the icon set. It is read again
        // here, so it must not change in between.
        this.activity.setAutoPlaying(!this.activity.isAutoPlaying());
    }

    @Override
    public void onItemSelected(Material materialInfo) {
        if (materialInfo != null) {
            MainActivity.CurrentItem current = this.activity.getCurrentItem();
            String token = materialInfo.getId();
            // A material without an id falls back to the activity's default id. That id is both
            // stored on the current item and sent to Unity.
            if (token == null) {
                token = this.activity.getDefaultId();
            }
            current.setId(token);
            // isSlime records whether the item is not a picture material. The same check picks
            // loadPictureImg or jumpToSlime below.
            this.activity.getCurrentItem().isSlime = !MaterialStore.isPictureMaterial(materialInfo);
            // While Unity is busy, only the current item is updated and nothing is sent to Unity.
            if (!this.activity.isUnityBusy()) {
                if (MaterialStore.isPictureMaterial(materialInfo)) {
                    UnityAPI.loadPictureImg(token);
                } else {
                    UnityAPI.jumpToSlime(token);
                }
            }
        } else {
            // Null data makes the Kotlin parameter check throw.
            Intrinsics.checkNotNullParameter(materialInfo, "data");
            throw null;
        }
    }

    @Override
    public void onSettingsClick() {
        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, PluginSettingsActivity.class));
        // The transition override is called right after startActivity, which is when Android
        // applies it to the new screen's entry.
        this.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_fake);
    }

    @Override
    public void onLinkClick() {
        MainActivity.openUrl$default(this.activity, this.activity, "https://", false, 4);
    }

    @Override
    public void onCreateClick() {
        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        // The controller is looked up again after closing and marked hidden. The create screen is
        // then started for a result under REQUEST_CREATE, which comes back through the activity's
        // onActivityResult.
        MenuController controller = this.activity.getMenuController();
        if (controller != null) {
            controller.setHidden(true);
        }
        MainActivity mainActivity = this.activity;
        mainActivity.startActivityForResult(new Intent(mainActivity, PluginJalriToActivity.class), MainActivity.REQUEST_CREATE);
        this.activity.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fake);
    }

    @Override
    public void onStoreClick() {
        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        // Opens the store with the id of the activity's current item.
        StoreActivity.start(this.activity, this.activity.getCurrentItem().id);
    }

    @Override
    public void onMoreClick() {
        MenuController menuController = this.activity.getMenuController();
        if (menuController != null) {
            menuController.close();
        }
        MainActivity.showMore$default(this.activity, (String) null, 1);
    }
}
