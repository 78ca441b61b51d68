/*
 * Shows a two-page creation screen whose pages and cards lead either to custom creation in
 * MainActivity or to picking a gallery picture. Click listener objects reach the activity through
 * the static access methods. A picked picture is checked against VIP status and the locked
 * materials of the selected group. When it is blocked, the pick is held in cacheIntent and the VIP
 * page opens with request code 444, and the copy starts only when that page returns with VIP
 * granted. Copy coroutines run in the activity's own main scope, which onDestroy cancels.
 */
package com.selleno.unity.common.jalriTo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleKt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.asmr.api.Material;
import app.asmr.api.ApiUtils;
import app.asmr.api.MaterialGroup;
import app.asmr.api.MaterialStore;
import app.iap.billing.AdManager;
import app.main.BaseActivity;
import app.player.AnimIds;
import app.player.DrawableIds;
import app.player.LayoutIds;
import app.player.ViewIds;
import app.player.VipGate;
import app.jalrito.picture.CustomSlimeClickListener;
import app.jalrito.picture.PageChangeListener;
import app.jalrito.picture.PhotoCardClickListener;
import app.jalrito.picture.PhotoSlimeClickListener;
import app.jalrito.picture.PictureCopyCoroutine;
import app.jalrito.picture.ViewPagerInitCoroutine;
import app.jalrito.picture.ClickListener;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.selleno.unity.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PluginJalriToActivity extends BaseActivity implements CoroutineScope {
    /**
     * Holds the gallery result while the VIP page is open; it is read and cleared only in the
     * request-444 branch of onActivityResult.
     */
    @org.jetbrains.annotations.Nullable()
    public android.content.Intent cacheIntent;
    /**
     * Maps view ids to found views for findCachedViewById; it is created on first lookup, so it
     * stays null until then.
     */
    public java.util.HashMap viewCache;
    /**
     * MainScope supplies the context for launches on this activity, such as copyPicture, and
     * onDestroy cancels its job.
     */
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.MainScope();
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call, or every lookup would return
        // null and be cached as such.
        setContentView(LayoutIds.activity_slime_create);
        ((PageIndicatorView) findCachedViewById(ViewIds.textView4)).setViewPager((ViewPager) findCachedViewById(ViewIds.view_pager));
        ((PageIndicatorView) findCachedViewById(ViewIds.textView4)).setAnimationType(AnimationType.THIN_WORM);
        ViewPager pager = (ViewPager) findCachedViewById(ViewIds.view_pager);
        // Each page is inflated against the pager for layout params but not attached (false),
        // because the adapter adds it in instantiateItem.
        View customPage = getLayoutInflater().inflate(LayoutIds.viewpager_create1, (ViewPager) findCachedViewById(ViewIds.view_pager), false);
        Glide.with((ImageView) customPage.findViewById(ViewIds.imageView12)).load(Integer.valueOf(DrawableIds.pic_customize_slime_big))
                .into((ImageView) customPage.findViewById(ViewIds.imageView12));
        ImageView customButton = customPage.findViewById(ViewIds.imageView16);
        // Both pages reuse the same view ids (imageView12, imageView16), so each lookup goes
        // through its own page view rather than the activity cache.
        ApiUtils.setSingleClickListener(customButton, 0L, new CustomSlimeClickListener(this), 1);
        View photoPage = getLayoutInflater().inflate(LayoutIds.viewpager_create2, (ViewPager) findCachedViewById(ViewIds.view_pager), false);
        Glide.with((ImageView) photoPage.findViewById(ViewIds.imageView12)).load(Integer.valueOf(DrawableIds.pic_photo_slime_bg))
                .into((ImageView) photoPage.findViewById(ViewIds.imageView12));
        ImageView photoButton = photoPage.findViewById(ViewIds.imageView16);
        ApiUtils.setSingleClickListener(photoButton, 0L, new PhotoSlimeClickListener(this), 1);
        // The pager gets exactly two prebuilt views: index 0 is the custom page and index 1 is the
        // photo page.
        pager.setAdapter(new CusViewPagerAdapter(CollectionsKt.listOf(new View[]{customPage, photoPage})));
        pager.addOnPageChangeListener(new PageChangeListener());
        ViewGroup viewPagerGroup = (ViewPager) findCachedViewById(ViewIds.view_pager);
        // The init coroutine is launched only if the pager already holds children at this point.
        // It runs in the lifecycle scope, not in this activity's own scope.
        if (viewPagerGroup.getChildCount() != 0) {
            BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewPagerInitCoroutine(this, null));
        }
        ImageView closeButton = (ImageView) findCachedViewById(ViewIds.imageView11);
        // ClickListener takes a numeric mode: 0 is used for the close button here and 1 for the
        // custom card below.
        ApiUtils.setSingleClickListener(closeButton, 0L, new ClickListener(0, this), 1);
        Glide.with(this).load(Integer.valueOf(DrawableIds.pic_customize_slime)).into((ImageView) findCachedViewById(ViewIds.cardView));
        Glide.with(this).load(Integer.valueOf(DrawableIds.pic_photo_slime)).into((ImageView) findCachedViewById(ViewIds.cardView2));
        ImageView customCard = (ImageView) findCachedViewById(ViewIds.cardView);
        ApiUtils.setSingleClickListener(customCard, 0L, new ClickListener(1, this), 1);
        ImageView photoCard = (ImageView) findCachedViewById(ViewIds.cardView2);
        ApiUtils.setSingleClickListener(photoCard, 0L, new PhotoCardClickListener(this), 1);
    }
    
    /**
     * Starts MainActivity with the "createSlime" type, then closes this screen through finishSelf
     * with an empty photo name.
     */
    public final void createCustom() {
        startActivity(new Intent(this, MainActivity.class).putExtra("type", "createSlime"));
        finishSelf("");
    }
    
    /**
     * Delegates naming to MaterialStore so the copy coroutine can get a fresh picture name through
     * access$createCurrentPhotoName.
     */
    public final java.lang.String createCurrentPhotoName() {
        return MaterialStore.nextPictureName();
    }
    
    public final void createPic() {
        // Picks from external image storage. Request code 123 is matched in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, 123);
        } catch (Throwable e) {
            // no app to pick a picture with
        }
    }
    
    /**
     * Static bridges let the listener and coroutine classes call this activity's methods.
     */
    public static final java.lang.String access$createCurrentPhotoName(PluginJalriToActivity activity) {
        return activity.createCurrentPhotoName();
    }
    
    public static final void access$finishSelf(PluginJalriToActivity activity, java.lang.String picName) {
        activity.finishSelf(picName);
    }
    
    public static final void access$createCustom(PluginJalriToActivity activity) {
        activity.createCustom();
    }
    
    public static final void access$createPic(PluginJalriToActivity activity) {
        activity.createPic();
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super so the finish slides down, as in finishSelf.
        overridePendingTransition(0, AnimIds.anim_bottom_out);
    }
    
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture was picked from the gallery
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            Uri uri;
            // VIP users copy at once. Non-VIP users are checked only when a group is selected, and
            // with no selected group the picture is copied directly.
            if (AdManager.INSTANCE.isVip()) {
                uri = data.getData();
                if (uri != null) {
                    copyPicture(uri);
                }
            } else if (MaterialStore.getSelectedGroup() != null) {
                // The group is read again and checked for null. If it is missing now, or has no
                // material list, the pick is deferred to the VIP page.
                MaterialGroup group = MaterialStore.getSelectedGroup();
                if (group != null) {
                    Iterable materials = group.getMaterials();
                    if (materials != null) {
                        // Gathers the group's locked materials. For example, three materials with
                        // one locked give a list of size 1, so the VIP page opens instead of
                        // copying.
                        ArrayList<Object> lockedMaterials = new ArrayList<>();
                        for (Object material : materials) {
                            if (MaterialStore.isLocked((Material) material)) {
                                lockedMaterials.add(material);
                            }
                        }
                        // With no locked materials, a non-VIP user may copy the picture.
                        if (lockedMaterials.isEmpty()) {
                            uri = data.getData();
                            if (uri != null) {
                                copyPicture(uri);
                            }
                        } else {
                            // Keep the result until the VIP screen returns
                            cacheIntent = data;
                            openFuncyVip(null);
                        }
                    } else {
                        cacheIntent = data;
                        openFuncyVip(null);
                    }
                } else {
                    cacheIntent = data;
                    openFuncyVip(null);
                }
            } else {
                uri = data.getData();
                if (uri != null) {
                    copyPicture(uri);
                }
            }
        }
        // Returned from the VIP screen
        if (requestCode == 444 && resultCode == RESULT_OK && AdManager.INSTANCE.isVip()) {
            Intent intent = cacheIntent;
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    copyPicture(uri);
                }
            }
            // Clearing the cache means a later 444 result cannot copy the same picture twice.
            cacheIntent = null;
        }
    }
    
    public final void copyPicture(android.net.Uri uri) {
        // Runs in this activity's scope, so onDestroy cancels a copy that is still running.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PictureCopyCoroutine(this, uri, null));
    }
    
    public final void openFuncyVip(Material mtr) {
        // Request code 444 ties the VIP page's result to the second branch of onActivityResult.
        VipGate.showVipPage(this, VipGate.VipSource.FUNCVIP, mtr, 444, false, false, 0);
        overridePendingTransition(AnimIds.anim_bottom_in, AnimIds.anim_fake);
    }
    
    /**
     * Returns RESULT_OK with the picture name under "photo_name" to the caller, then finishes with
     * the slide-down animation.
     */
    public final void finishSelf(java.lang.String picName) {
        Intent intent = new Intent();
        intent.putExtra("photo_name", picName);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, AnimIds.anim_bottom_out);
    }
    
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that found nothing is stored as null, reads back as null, and so is searched
        // again on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // MainScope always carries a job, so the throw below is not reached for this scope.
        // Cancelling that job stops every coroutine launched with this activity as scope.
        Job job = getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + this);
        }
        job.cancel((java.util.concurrent.CancellationException) null);
    }
    
    public PluginJalriToActivity() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // The activity's context comes from the stored scope, so launches on this and cancellation
        // in onDestroy share one job.
        return scope.getCoroutineContext();
    }
    
    /**
     * Serves a fixed list of prebuilt views and uses each view itself as the page key.
     */
    public final class CusViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @org.jetbrains.annotations.NotNull()
        public final java.util.List<android.view.View> data;
        
        @java.lang.Override()
        public int getCount() {
            return data.size();
        }
        
        @java.lang.Override()
        public void destroyItem(@org.jetbrains.annotations.NotNull()
        android.view.ViewGroup container, int position, @org.jetbrains.annotations.NotNull()
        java.lang.Object object) {
            throw new UnsupportedOperationException("Required method destroyItem was not overridden");
        }
        
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.Object instantiateItem(@org.jetbrains.annotations.NotNull()
        android.view.ViewGroup container, int position) {
            // The view is attached to the container and returned as the key that isViewFromObject
            // compares against.
            container.addView(data.get(position));
            return data.get(position);
        }
        
        @java.lang.Override()
        public boolean isViewFromObject(@org.jetbrains.annotations.NotNull()
        android.view.View view, @org.jetbrains.annotations.NotNull()
        java.lang.Object object) {
            // A page matches only its own view, because instantiateItem returns the view as the
            // key.
            return view.equals(object);
        }
        
        public CusViewPagerAdapter(@org.jetbrains.annotations.NotNull()
        java.util.List<android.view.View> data) {
            super();
            this.data = data;
        }
    }
}
