/*
 * Hosts the game behind a welcome video. onCreate only starts the video; when it ends, initContent
 * attaches the shared Unity view, applies the saved sound and vibration settings, and starts
 * either the guide or the home flow. The menu is rebuilt by coroutines on the lifecycle scope and
 * can select a new item once it arrives, through selectAfterRefresh. The flags createPanelOpen,
 * guideShowing and homeAfterVip decide whether the menu is hidden and what a returning VIP page
 * does. Calls from the game hop to the UI thread before they touch this state.
 */
package com.selleno.unity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;

import app.ads.interstitial.ActivityHelper;
import app.ads.interstitial.ActivityProvider;
import app.ads.interstitial.ShowAdCoroutineKt;
import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.download.MaterialDownloader;
import app.asmr.api.MaterialStore;
import app.autoplay.HomeChooseView;
import app.autoplay.ValueHolder;
import app.game.player.feature.dialog.ConfirmDialog;
import app.game.player.feature.menu.MenuController;
import app.iap.billing.AdManager;
import app.media.AssetPlayer;
import app.media.PlayerSurfaceListener;
import app.player.EditCoverCoroutine;
import app.player.GuideCallbacks;
import app.player.GuideDataCoroutine;
import app.player.MainActivityTypeMap;
import app.player.MainMenuCallbacks;
import app.player.OnCreateAction;
import app.player.OpenGuideAction;
import app.player.OpenLinkAction;
import app.player.R;
import app.player.ReleaseVideoAction;
import app.player.SelectItemRunnable;
import app.player.SplashFadeAction;
import app.player.UnityActivity;
import app.player.UnityPlayerHolder;
import app.player.VideoController;
import app.player.VipGate;
import app.player.WallpaperObserver;
import app.player.AutoPlayTouchListener;

import com.selleno.unity.common.rate.RatePrefs;

import com.selleno.unity.common.store.StoreActivity;
import com.selleno.unity.common.rate.RateComponent;
import com.selleno.unity.common.setting.PluginSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


// The game screen: splash and welcome video, the Unity game view, the bottom menu, the lock overlay
// and the first-launch guide.
public class MainActivity extends UnityActivity implements ActivityProvider {
    public static final String DEFAULT_ID = "ayellowslime";
    /**
     * Request codes that onActivityResult routes. Each VIP source has its own code, so the result
     * tells which page returned and what follows.
     */
    public static final int REQUEST_CREATE = 456;
    public static final int REQUEST_FUNC_VIP = 333;
    public static final int REQUEST_RESOURCE_VIP = 334;
    public static final int REQUEST_UNITY_VIP = 335;
    public static final int REQUEST_LAUNCH_VIP = 336;
    public static final int REQUEST_GUIDE_VIP = 337;

    /**
     * Kept while the function VIP page is open. runPendingAction resumes it after a subscription,
     * and without one it is dropped.
     */
    public enum PendingAction {
        START_DOWNLOAD,
        START_AUTO_PLAY
    }

    // The item shown in the game.
    public static final class CurrentItem {
        public String id;
        public String fileName;
        /**
         * True by default. A photo from the create screen sets it false, and a store pick sets it
         * from the picture extra.
         */
        public boolean isSlime = true;

        /**
         * The file name is looked up again on each id change. An unknown or null id leaves
         * fileName null, so downloadWallpaper then names the file after the id.
         */
        public void setId(String id) {
            this.id = id;
            Material material = findMaterial(id);
            this.fileName = material != null ? material.getFileName() : null;
        }
    }

    /**
     * Stores findViewById results by id. A missing view is searched for again on every call,
     * because a stored null reads the same as no entry.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Main-thread handler for menu selections and delayed VIP pages, so they run after the current
     * call has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CurrentItem currentItem = new CurrentItem();
    /**
     * Returned by getActivityHolder to meet the ActivityProvider contract.
     */
    private final ActivityHelper activityHelper = new ActivityHelper(this);
    private AssetPlayer videoPlayer;
    private MenuController menuController;
    private PendingAction pendingAction;
    private ImageView autoPlayButton;
    private boolean autoPlaying;
    private boolean createPanelOpen;
    private boolean guideShowing;
    private boolean guideDone;
    /**
     * Set by finishGuide when freeUser is false. The next launch or guide VIP result then shows
     * home and clears it.
     */
    private boolean homeAfterVip;
    /**
     * Id to select when the rebuilt menu arrives. showEditCover reads and clears it, so it applies
     * to one rebuild only.
     */
    private String selectAfterRefresh;
    /**
     * Item behind the lock overlay, read by onLockClick. Null sends a lock tap to the function VIP
     * page.
     */
    private Material lockedMaterial;
    public HomeChooseView homeChooseView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // the welcome video plays over the splash; when it ends the screen is built
        videoPlayer = new AssetPlayer(this, getResources().openRawResourceFd(R.raw.asmr_welcome_v1_2), false,
                new SplashFadeAction(this), new ReleaseVideoAction(this, new OnCreateAction(this, bundle)));
        // The surface listener hands the texture's surface events to the video player, so the
        // video can draw only once the view is attached.
        TextureView textureView = new TextureView(this);
        textureView.setId(R.id.tv_welcome_video);
        textureView.setSurfaceTextureListener(new PlayerSurfaceListener(videoPlayer));
        ((FrameLayout) findCachedViewById(R.id.fl_video_container)).addView(textureView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every tap on the lock icon is judged by onLockClick from the item the overlay currently
        // shows.
        findCachedViewById(R.id.iv_lock_icon).setOnClickListener(v -> onLockClick());
    }

    // The deferred part of onCreate, run when the welcome video has ended.
    public static void initContent(MainActivity activity, Bundle savedState) {
        // Static bridge so that classes outside can run the private method.
        activity.initContent(savedState);
    }

    private void initContent(Bundle savedState) {
        player = UnityPlayerHolder.getPlayer(this);
        View gameView = player.getView();
        // The game view comes from UnityPlayerHolder and may still sit in another parent. A view
        // can have only one parent, so addView would throw if it were not detached first.
        if (gameView.getParent() != null) {
            ((ViewGroup) gameView.getParent()).removeView(gameView);
        }
        ((FrameLayout) findCachedViewById(R.id.fl_unity_container)).addView(gameView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameView.setOnTouchListener(new AutoPlayTouchListener(this));
        gameView.requestFocus();
        // The player is started, resumed and given focus here, because the activity's own resume
        // came before the video ended and the view was attached.
        player.start();
        player.resume();
        player.windowFocusChanged(true);
        // the kept settings
        if (PluginSettingsActivity.isSoundOn(this)) {
            UnityAPI.enableSound();
        } else {
            UnityAPI.unableSound();
        }
        // Vibration is only switched on here. With the setting off, no call is made at all.
        if (PluginSettingsActivity.isVibrationOn(this)) {
            UnityAPI.enableVibrator();
        }
        RateComponent.INSTANCE.attach(new com.selleno.unity.common.rate.RateCallback(this, new app.player.RateCallback(this)));
        // The menu rebuild starts before the guide decision; showEditCover hides the new menu if
        // the guide is already showing.
        refreshMenu();
        // If the guide is due, GuideDataCoroutine loads its data. Otherwise the guide counts as
        // done at once, so a later onWelcomeClosed from the game does nothing.
        if (VipGate.shouldShowGuide()) {
            launch(continuation -> new GuideDataCoroutine(this).run(continuation));
        } else {
            guideDone = true;
            showHome(this);
            showLaunchVipIfNeeded();
        }
    }

    /**
     * Starts a coroutine on the lifecycle scope, so it is cancelled when the activity is
     * destroyed. The scope argument is dropped and only the continuation reaches block.
     */
    private void launch(Function1<Continuation<? super kotlin.Unit>, Object> block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> block.invoke(continuation));
    }

    // Builds the menu again from the catalogue and the user's own slimes.
    private void refreshMenu() {
        launch(continuation -> new EditCoverCoroutine(this).run(continuation));
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static void showEditCover(MainActivity activity, List<MaterialGroup> groups) {
        activity.showEditCover(groups);
    }

    private void showEditCover(List<MaterialGroup> groups) {
        // Read and cleared first, so a later rebuild cannot select the same item again.
        String target = selectAfterRefresh;
        selectAfterRefresh = null;
        // The first rebuild creates the controller, hidden while the guide or the create panel is
        // up. It always posts a selection, animated only when a target was waiting. Later rebuilds
        // replace the groups and select only when there is a target.
        if (menuController == null) {
            menuController = new MenuController(findCachedViewById(R.id.ll_menu), groups, new MainMenuCallbacks(this, groups));
            menuController.setHidden(guideShowing || createPanelOpen);
            handler.post(new SelectItemRunnable(this, target, target != null));
            return;
        }
        menuController.setGroups(groups);
        if (target != null) {
            handler.post(new SelectItemRunnable(this, target, true));
        }
    }

    public MenuController getMenuController() {
        return menuController;
    }

    public PendingAction getPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(PendingAction pendingAction) {
        this.pendingAction = pendingAction;
    }

    public ImageView getAutoPlayButton() {
        return autoPlayButton;
    }

    public void setAutoPlayButton(ImageView autoPlayButton) {
        this.autoPlayButton = autoPlayButton;
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    public CurrentItem getCurrentItem() {
        return currentItem;
    }

    public String getDefaultId() {
        return DEFAULT_ID;
    }

    // The game shows a panel of its own (guide or create) and takes no item now.
    public boolean isUnityBusy() {
        // Both flags are set and cleared by this class alone: the create route in onResume and the
        // create callbacks, and showGuide and hideGuide.
        return createPanelOpen || guideShowing;
    }

    public AssetPlayer getVideoPlayer() {
        return videoPlayer;
    }

    // The catalogue item with this id, or the user's own.
    public static Material findMaterial(String id) {
        if (id == null) {
            return null;
        }
        // Copying into a new list keeps the added user group out of the snapshot list itself.
        List<MaterialGroup> groups = new ArrayList<>(AsmrApi.INSTANCE.getMaterialListSnapshot());
        MaterialGroup myGroup = MaterialStore.getCachedGroup();
        if (myGroup != null) {
            groups.add(myGroup);
        }
        for (MaterialGroup group : groups) {
            List<Material> materials = group.getMaterials();
            if (materials == null) {
                continue;
            }
            for (Material material : materials) {
                if (material != null && id.equals(material.getId())) {
                    return material;
                }
            }
        }
        return null;
    }

    // Loads an item into the game through the menu, so that it is also selected there.
    public static void loadMaterial$default(MainActivity activity, String id, boolean animate, int mask) {
        // Bit 2 of mask marks animate as not given, so it becomes true. For example, mask 2
        // animates whatever was passed, and mask 0 keeps the passed value.
        if ((mask & 2) != 0) {
            animate = true;
        }
        activity.loadMaterial(id, animate);
    }

    public void loadMaterial(String id, boolean animate) {
        if (id == null) {
            return;
        }
        // An item the menu knows is selected through it on a later main-thread turn. An id the
        // menu lacks, or any call before the menu exists, jumps the game straight to the item.
        if (menuController != null && menuController.findById(id) != null) {
            handler.post(new SelectItemRunnable(this, id, animate));
        } else {
            UnityAPI.jumpToSlime(id);
        }
    }

    // Lock overlay

    public void hideControls() {
        // Clearing the item means a later lock tap opens the function VIP page.
        lockedMaterial = null;
        findCachedViewById(R.id.fl_lock).setVisibility(View.GONE);
    }

    public void showItemView(int iconRes, Material material) {
        lockedMaterial = material;
        ImageView icon = (ImageView) findCachedViewById(R.id.iv_lock_icon);
        // Icon 0 clears the image instead of loading a resource.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setImageDrawable(null);
        }
        findCachedViewById(R.id.fl_lock).setVisibility(View.VISIBLE);
    }

    // A star item is unlocked by rating the app, the others on the VIP page (subscription or rewarded video).
    private void onLockClick() {
        Material material = lockedMaterial;
        // A null item or unlock type, and any type other than 1, goes to openVip.
        Integer unlockType = material != null ? material.getUnlockType() : null;
        if (unlockType != null && unlockType.intValue() == 1) {
            rate();
        } else {
            openVip(material);
        }
    }

    // Sends the user to the store page to rate; the return is judged by RateComponent.
    private void rate() {
        // The time and this class name are saved in the preferences before leaving, so they can be
        // read when the user comes back.
        RatePrefs.setRateTime(System.currentTimeMillis());
        RatePrefs.setRateContext(getClass().getName());
        // inApp is false, so any installed handler of the market link may open it. If none exists,
        // openUrl ignores the failure.
        openUrl(this, "market://details?id=" + getPackageName(), false);
    }

    public void onRateSuccess() {
        // Drops the overlay and item, then rebuilds the menu's state if the menu exists.
        hideControls();
        if (menuController != null) {
            menuController.refresh();
        }
    }

    // VIP

    public void requestVip() {
        // The download flag passed to the page is true only when the waiting action is a download.
        // The answer returns as REQUEST_FUNC_VIP, where the pending action runs or is dropped.
        VipGate.showVipPage(this, VipGate.VipSource.FUNCVIP, null, REQUEST_FUNC_VIP, pendingAction == PendingAction.START_DOWNLOAD, false, 0);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fake);
    }

    public void openVip(Material material) {
        // Posted to the UI thread so callers on other threads can open the page. With an item, the
        // answer returns as REQUEST_RESOURCE_VIP; without one, as REQUEST_UNITY_VIP, which also
        // calls UnityAPI.closeVip.
        runOnUiThread(() -> {
            if (material != null) {
                VipGate.showVipPage(this, VipGate.VipSource.RESOURCEVIP, material, REQUEST_RESOURCE_VIP, false, false, 0);
            } else {
                VipGate.showVipPage(this, VipGate.VipSource.FUNCVIP, null, REQUEST_UNITY_VIP, false, false, 0);
            }
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fake);
        });
    }

    // The launch VIP page, or for a user who starts without it the launch interstitial.
    private void showLaunchVipIfNeeded() {
        // Nothing happens when ads are not due. A user starting without VIP gets the ad coroutine
        // on the lifecycle scope; otherwise the VIP page opens after the configured launch delay.
        if (!VipGate.shouldShowAd()) {
            return;
        }
        if (VipGate.shouldStartWithoutVip()) {
            launch(continuation -> ShowAdCoroutineKt.showAdCoroutine(this, this, continuation));
            return;
        }
        handler.postDelayed(() -> VipGate.showVipPage(this, VipGate.VipSource.LAUNCHVIP, null, REQUEST_LAUNCH_VIP, false, false, 2),
                VipGate.getLaunchDelay());
    }

    @Override
    public ActivityHelper getActivityHolder() {
        return activityHelper;
    }

    // Runs the action kept when the VIP page was opened, now that the user is subscribed.
    private void runPendingAction() {
        // Cleared before acting, so a second result cannot run the same action twice.
        PendingAction action = pendingAction;
        pendingAction = null;
        if (action == null) {
            return;
        }
        // The enum is matched through MainActivityTypeMap's table instead of by its own constants.
        switch (MainActivityTypeMap.$SwitchMap$com$slime$unity$MainActivity$PendingAction[action.ordinal()]) {
            case 1:
                showDownloadDialog(ConfirmDialog.Companion.newInstance(this, true));
                break;
            case 2:
                UnityAPI.startAutoPlay();
                // The button may not be set yet, in which case only the game and the flag change.
                if (autoPlayButton != null) {
                    autoPlayButton.setImageResource(R.drawable.plugin_play_selector);
                }
                setAutoPlaying(true);
                break;
            default:
                break;
        }
    }

    // Live wallpaper

    public void showDownloadDialog(ConfirmDialog dialog) {
        // The confirm step starts the download with this same dialog, which the progress observer
        // is then given.
        dialog.setOnConfirm(() -> downloadWallpaper(dialog));
        dialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }

    // Downloads the current slime's video; WallpaperObserver follows the progress and sets the wallpaper at 100.
    private void downloadWallpaper(ConfirmDialog dialog) {
        // For example, an item with fileName "abc" is saved as abc.mp4 in the app's external
        // Wallpaper folder. An item without a file name uses its id instead.
        String name = currentItem.fileName != null ? currentItem.fileName : currentItem.id;
        File file = new File(getExternalFilesDir("Wallpaper"), name + ".mp4");
        // The path is held in a Ref, so the observer shares one mutable holder with this method.
        Ref.ObjectRef<String> path = new Ref.ObjectRef<>();
        path.element = file.getAbsolutePath();
        LiveData<Integer> progress = MaterialDownloader.downloadWallpaper(name, file);
        progress.observe(owner, new WallpaperObserver(this, dialog, progress, path));
    }

    // Guide

    public void showGuide(List<String> names) {
        // Sets guideShowing before building the views, so a menu rebuild in between stays hidden.
        UnityAPI.openGuide(names);
        guideShowing = true;
        if (menuController != null) {
            menuController.setHidden(true);
        }
        // Each name becomes both the label and the value of one choice. Both guide actions share
        // one GuideCallbacks that holds this activity.
        List<ValueHolder> data = new ArrayList<>();
        for (String name : names) {
            ValueHolder holder = new ValueHolder();
            holder.label = name;
            holder.value = name;
            data.add(holder);
        }
        ViewGroup container = (ViewGroup) findCachedViewById(R.id.fl_guide_container);
        container.setVisibility(View.VISIBLE);
        GuideCallbacks callbacks = new GuideCallbacks(this);
        homeChooseView = new HomeChooseView(this, container, data, new OpenLinkAction(callbacks, names), new OpenGuideAction(callbacks, names));
    }

    public static void hideGuide(MainActivity activity) {
        ViewGroup container = (ViewGroup) activity.findCachedViewById(R.id.fl_guide_container);
        // Removes the guide's views and clears the flag, so the menu may be shown again and
        // isUnityBusy turns false.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        activity.homeChooseView = null;
        activity.guideShowing = false;
    }

    public static void onGuideClosed(MainActivity activity) {
        // Marks the guide done in this activity and in VipGate, so onWelcomeClosed later does
        // nothing.
        activity.guideDone = true;
        VipGate.enabled = true;
        VipGate.consumeUserGuideFlag();
    }

    public static void showHome(MainActivity activity) {
        // The guide is torn down only if it is still on screen, and the menu reappears once it
        // exists.
        if (activity.guideShowing) {
            hideGuide(activity);
        }
        if (activity.menuController != null) {
            activity.menuController.setHidden(false);
        }
    }

    // The guide ended for a user who is not subscribed: the guide's VIP page follows.
    public void finishGuide(boolean freeUser) {
        UnityAPI.closeGuide();
        onGuideClosed(this);
        // Reloads the current item without animation after the guide panel closes.
        loadMaterial(currentItem.id, false);
        if (freeUser) {
            showHome(this);
        } else {
            homeAfterVip = true;
        }
        // Without a loaded VIP config the page opens at once, with delay 0.
        long delay = VipGate.vipConfig != null ? VipGate.getGuideDelay() : 0L;
        handler.postDelayed(() -> VipGate.showVipPage(this, VipGate.VipSource.GUIDEVIP, null, REQUEST_GUIDE_VIP, false, false, 1), delay);
    }

    // Calls from the game, made on the game's thread

    public void onWelcomeClosed() {
        runOnUiThread(() -> {
            // Ignored once the guide or the home flow has finished. Otherwise it runs the same
            // closing steps as the end of the guide, then the launch VIP check.
            if (guideDone) {
                return;
            }
            onGuideClosed(this);
            showHome(this);
            showLaunchVipIfNeeded();
        });
    }

    public void onCreateSlime(String name, String fileName) {
        runOnUiThread(() -> {
            // The new item is stored and its file name becomes the target of the next menu
            // rebuild, which selects it. The menu is then shown again.
            createPanelOpen = false;
            MaterialStore.addSlimeMaterial(name, fileName);
            selectAfterRefresh = fileName;
            refreshMenu();
            if (menuController != null) {
                menuController.setHidden(false);
            }
        });
    }

    public void onCreateSlimeClosed() {
        runOnUiThread(() -> {
            // The panel closed without a new item, so the current item is loaded back into the
            // game once the menu is visible.
            createPanelOpen = false;
            if (menuController != null) {
                menuController.setHidden(false);
            }
            loadMaterial(currentItem.id, false);
        });
    }

    // Links

    public static void openUrl$default(MainActivity activity, Context context, String url, boolean inApp, int mask) {
        // Bit 4 of mask marks inApp as not given, so it becomes false.
        if ((mask & 4) != 0) {
            inApp = false;
        }
        activity.openUrl(context, url, inApp);
    }

    public void openUrl(Context context, String url, boolean inApp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // inApp limits the link to this app's own screens. If no activity can take the intent,
        // nothing happens.
        if (inApp) {
            intent.setPackage(context.getPackageName());
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing can show the link
        }
    }

    public static void showMore$default(MainActivity activity, String from, int mask) {
        // Bit 1 of mask marks from as not given, so it becomes "menu".
        if ((mask & 1) != 0) {
            from = "menu";
        }
        activity.showMore(from);
    }

    // The publisher's other apps.
    public void showMore(String from) {
        // from is put into the more_url string's format argument.
        openUrl(this, getString(R.string.more_url, from), false);
    }

    // Screen results and the create route

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The create route arrives as the intent extra type=createSlime. It is removed before
        // acting, so later resumes with the same intent do not open the panel again.
        if (intent != null && "createSlime".equals(intent.getStringExtra("type"))) {
            intent.removeExtra("type");
            createPanelOpen = true;
            if (menuController != null) {
                menuController.setHidden(true);
            }
            // Opens the game's custom panel with an empty argument and hides the menu until a
            // create callback shows it.
            UnityAPI.openCustomSlime("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subscription is read once and used by every branch below.
        boolean subscribed = AdManager.Companion.isSubscribed();
        if (subscribed) {
            // back from a VIP page subscribed: nothing is locked any more
            hideControls();
        }
        switch (requestCode) {
            case REQUEST_CREATE: {
                // A non-empty photo name is required. It is stored as both name and file name,
                // becomes the current item marked as a picture, and is selected after the rebuild.
                // The menu reappears even when the user cancelled.
                String photoName = data != null ? data.getStringExtra("photo_name") : null;
                if (resultCode == RESULT_OK && photoName != null && !photoName.isEmpty()) {
                    MaterialStore.addPictureMaterial(photoName, photoName);
                    currentItem.setId(photoName);
                    currentItem.isSlime = false;
                    selectAfterRefresh = photoName;
                    refreshMenu();
                }
                if (menuController != null) {
                    menuController.setHidden(false);
                }
                break;
            }
            case StoreActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra(StoreActivity.EXTRA_ID);
                    currentItem.setId(id);
                    // A missing picture extra counts as a slime. The item loads with animation
                    // through loadMaterial.
                    currentItem.isSlime = !data.getBooleanExtra(StoreActivity.EXTRA_IS_PICTURE, false);
                    loadMaterial(id, true);
                }
                break;
            case REQUEST_FUNC_VIP:
                // The game learns the state first; then the pending action runs only for a
                // subscriber and is dropped otherwise.
                UnityAPI.updateVipState(subscribed);
                if (subscribed) {
                    runPendingAction();
                } else {
                    pendingAction = null;
                }
                break;
            case REQUEST_RESOURCE_VIP:
                UnityAPI.updateVipState(subscribed);
                // A RESULT_OK answer also plays the current item without a subscription.
                if (subscribed || resultCode == RESULT_OK) {
                    VideoController.INSTANCE.playCurrent(true);
                }
                break;
            case REQUEST_UNITY_VIP:
                UnityAPI.updateVipState(subscribed);
                UnityAPI.closeVip();
                break;
            case REQUEST_LAUNCH_VIP:
            case REQUEST_GUIDE_VIP:
                // Both pages share this path. The request code only chooses the retry category,
                // launch or guide.
                UnityAPI.updateVipState(subscribed);
                if (homeAfterVip) {
                    homeAfterVip = false;
                    showHome(this);
                }
                if (!subscribed && VipGate.shouldShowRetryVip()) {
                    VipGate.showRetryVip(this, requestCode == REQUEST_LAUNCH_VIP
                            ? VipGate.RetryVipCategory.RETRYLAUNCHVIP : VipGate.RetryVipCategory.RETRYGUIDEVIP);
                }
                break;
            default:
                break;
        }
    }
}
