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

import app.asmr.api.ASMRMaterial;
import app.asmr.api.ApiUtils;
import app.asmr.api.MaterialGroup;
import app.asmr.api.MySlimeDataHandler;
import app.iap.billing.AdManager;
import app.main.MainActivity2;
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

import c.g.b.c.e.a.Vh;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.selleno.unity.MainActivity;

import f.i.b.a.c.l.Z;

import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickListener;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 )2\u00020\u00012\u00020\u0002:\u0002)*B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0005H\u0002J\u0010\u0010\u0011\u001a\u00020\u000f2\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\b\u0010\u0016\u001a\u00020\u000fH\u0002J\b\u0010\u0017\u001a\u00020\u000fH\u0002J\b\u0010\u0018\u001a\u00020\u000fH\u0002J\b\u0010\u0019\u001a\u00020\u000fH\u0002J\u0012\u0010\u001a\u001a\u00020\u000f2\b\b\u0002\u0010\u001b\u001a\u00020\u0015H\u0002J\b\u0010\u001c\u001a\u00020\u000fH\u0002J\"\u0010\u001d\u001a\u00020\u000f2\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020\u001f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0005H\u0014J\b\u0010!\u001a\u00020\u000fH\u0016J\u0012\u0010\"\u001a\u00020\u000f2\b\u0010#\u001a\u0004\u0018\u00010$H\u0014J\b\u0010%\u001a\u00020\u000fH\u0014J\u0014\u0010&\u001a\u00020\u000f2\n\b\u0002\u0010\'\u001a\u0004\u0018\u00010(H\u0002R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u0012\u0010\n\u001a\u00020\u000bX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\r\u00a8\u0006+"}, d2 = {"Lcom/selleno/unity/common/jalriTo/PluginJalriToActivity;", "Lcom/selleno/common/BaseActivity;", "Lkotlinx/coroutines/CoroutineScope;", "()V", "cacheIntent", "Landroid/content/Intent;", "getCacheIntent", "()Landroid/content/Intent;", "setCacheIntent", "(Landroid/content/Intent;)V", "coroutineContext", "Lkotlin/coroutines/CoroutineContext;", "getCoroutineContext", "()Lkotlin/coroutines/CoroutineContext;", "checkVip", "", "data", "copyPicture", "uri", "Landroid/net/Uri;", "createCurrentPhotoName", "", "createCustom", "createPic", "createPic2", "createPic3", "finishSelf", "picName", "initViewPager", "onActivityResult", "requestCode", "", "resultCode", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "openFuncyVip", "mtr", "Lcom/mstza/asmrapi/ASMRMaterial;", "Companion", "CusViewPagerAdapter", "unity_release"})
public final class PluginJalriToActivity extends app.main.MainActivity2 implements kotlinx.coroutines.CoroutineScope {
    @org.jetbrains.annotations.Nullable()
    public android.content.Intent cacheIntent;
    public java.util.HashMap viewCache;
    public final kotlinx.coroutines.CoroutineScope scope = Z.a();
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_slime_create);
        ((PageIndicatorView) findCachedViewById(ViewIds.textView4)).setViewPager((ViewPager) findCachedViewById(ViewIds.view_pager));
        ((PageIndicatorView) findCachedViewById(ViewIds.textView4)).setAnimationType(AnimationType.THIN_WORM);
        ViewPager pager = (ViewPager) findCachedViewById(ViewIds.view_pager);
        View customPage = getLayoutInflater().inflate(LayoutIds.viewpager_create1, (ViewPager) findCachedViewById(ViewIds.view_pager), false);
        Glide.with((ImageView) customPage.findViewById(ViewIds.imageView12)).load(Integer.valueOf(DrawableIds.pic_customize_slime_big))
                .into((ImageView) customPage.findViewById(ViewIds.imageView12));
        ImageView customButton = (ImageView) customPage.findViewById(ViewIds.imageView16);
        ApiUtils.setSingleClickListener(customButton, 0L, new CustomSlimeClickListener(this), 1);
        View photoPage = getLayoutInflater().inflate(LayoutIds.viewpager_create2, (ViewPager) findCachedViewById(ViewIds.view_pager), false);
        Glide.with((ImageView) photoPage.findViewById(ViewIds.imageView12)).load(Integer.valueOf(DrawableIds.pic_photo_slime_bg))
                .into((ImageView) photoPage.findViewById(ViewIds.imageView12));
        ImageView photoButton = (ImageView) photoPage.findViewById(ViewIds.imageView16);
        ApiUtils.setSingleClickListener(photoButton, 0L, new PhotoSlimeClickListener(this), 1);
        pager.setAdapter(new CusViewPagerAdapter(Vh.j(new View[]{customPage, photoPage})));
        pager.addOnPageChangeListener(new PageChangeListener());
        ViewGroup viewPagerGroup = (ViewPager) findCachedViewById(ViewIds.view_pager);
        if (viewPagerGroup.getChildCount() != 0) {
            Z.b(LifecycleKt.getCoroutineScope(getLifecycle()), null, null, new ViewPagerInitCoroutine(this, null), 3, null);
        }
        ImageView closeButton = (ImageView) findCachedViewById(ViewIds.imageView11);
        ApiUtils.setSingleClickListener(closeButton, 0L, new ClickListener(0, this), 1);
        Glide.with(this).load(Integer.valueOf(DrawableIds.pic_customize_slime)).into((ImageView) findCachedViewById(ViewIds.cardView));
        Glide.with(this).load(Integer.valueOf(DrawableIds.pic_photo_slime)).into((ImageView) findCachedViewById(ViewIds.cardView2));
        ImageView customCard = (ImageView) findCachedViewById(ViewIds.cardView);
        ApiUtils.setSingleClickListener(customCard, 0L, new ClickListener(1, this), 1);
        ImageView photoCard = (ImageView) findCachedViewById(ViewIds.cardView2);
        ApiUtils.setSingleClickListener(photoCard, 0L, new PhotoCardClickListener(this), 1);
    }
    
    public final void createCustom() {
        startActivity(new Intent(this, MainActivity.class).putExtra("type", "createSlime"));
        finishSelf("");
    }
    
    public final java.lang.String createCurrentPhotoName() {
        return MySlimeDataHandler.nextPictureName();
    }
    
    public final void createPic() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, 123);
        } catch (Throwable e) {
            Vh.a(e);
        }
    }
    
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
        overridePendingTransition(0, AnimIds.anim_bottom_out);
    }
    
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture was picked from the gallery
        if (requestCode == 123 && resultCode == -1 && data != null) {
            Uri uri;
            if (AdManager.INSTANCE.isVip()) {
                uri = data.getData();
                if (uri != null) {
                    copyPicture(uri);
                }
            } else if (MySlimeDataHandler.getSelectedGroup() != null) {
                MaterialGroup group = MySlimeDataHandler.getSelectedGroup();
                if (group != null) {
                    Iterable materials = group.getMaterials();
                    if (materials != null) {
                        ArrayList<Object> lockedMaterials = new ArrayList<>();
                        for (Object material : materials) {
                            if (MySlimeDataHandler.isLocked((ASMRMaterial) material)) {
                                lockedMaterials.add(material);
                            }
                        }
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
        if (requestCode == 444 && resultCode == -1 && AdManager.INSTANCE.isVip()) {
            Intent intent = cacheIntent;
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    copyPicture(uri);
                }
            }
            cacheIntent = null;
        }
    }
    
    public final void copyPicture(android.net.Uri uri) {
        Z.b(this, null, null, new PictureCopyCoroutine(this, uri, null), 3, null);
    }
    
    public final void openFuncyVip(ASMRMaterial mtr) {
        VipGate.open(this, VipGate.Source.FUNCVIP, mtr, 444, false, false, 0);
        overridePendingTransition(AnimIds.anim_bottom_in, AnimIds.anim_fake);
    }
    
    public final void finishSelf(java.lang.String picName) {
        Intent intent = new Intent();
        intent.putExtra("photo_name", picName);
        setResult(-1, intent);
        finish();
        overridePendingTransition(0, AnimIds.anim_bottom_out);
    }
    
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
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
        return scope.getCoroutineContext();
    }
    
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
            container.addView(data.get(position));
            return data.get(position);
        }
        
        @java.lang.Override()
        public boolean isViewFromObject(@org.jetbrains.annotations.NotNull()
        android.view.View view, @org.jetbrains.annotations.NotNull()
        java.lang.Object object) {
            return view.equals(object);
        }
        
        public CusViewPagerAdapter(@org.jetbrains.annotations.NotNull()
        java.util.List<android.view.View> data) {
            super();
            this.data = data;
        }
    }
}
