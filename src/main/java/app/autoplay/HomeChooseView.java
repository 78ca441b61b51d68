package app.autoplay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.ThrottleClick;
import app.graphics.DrawableBitmaps;
import app.player.DrawableIds;
import app.player.LayoutIds;
import app.player.ViewIds;
import app.player.loading.LoadingCover;
import app.player.material.MaterialPaths;
import app.player.material.MaterialStates;

import b.l.a.m;

import c.d.a.p;
import c.g.b.c.e.a.Vh;

import com.selleno.unity.MainActivity;
import com.selleno.unity.common.view.CusConstraintLayout;
import com.selleno.unity.common.view.DownloadProgressView;

import f.r;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeChooseView {

    public HomeChooseData currentData;

    public ChooseAdapter adapter;

    public m activity;

    public boolean started;

    public View handGuideView;

    public int guideViewStableBottomMargin;

    public Animator handAnimation;

    public Animator selectedAnimation;

    public boolean handAnimationCancelled;

    public ViewGroup parentView;

    public final List<HomeChooseData> data;

    public f.e.a.l<? super HomeChooseData, r> chooseData;

    public f.e.a.l<? super HomeChooseData, r> startClick;

    public final Context context;

    public List<HomeChooseData> innerData;

    public final Handler handler;

    public HomeChooseView(MainActivity mainActivity, ViewGroup parentView, List<HomeChooseData> data,
            f.e.a.l<? super HomeChooseData, r> chooseData, f.e.a.l<? super HomeChooseData, r> startClick) {
        this.parentView = parentView;
        this.data = data;
        this.chooseData = chooseData;
        this.startClick = startClick;
        context = this.parentView.getContext();
        innerData = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        for (HomeChooseData item : this.data) {
            item.setImage(MaterialPaths.instance.resolve(String.valueOf(item.getImage())));
        }
        // Empty placeholder rows are inserted at positions 0 and 2.
        innerData.addAll(this.data);
        innerData.add(0, null);
        if (innerData.size() >= 2) {
            innerData.add(2, null);
        }
    }

    public final void updateLoadingCover(MyViewHolder holder) {
        if (holder.progressView.getVisibility() == 0) {
            Drawable drawable = holder.imageView.getDrawable();
            LoadingCover.showCover(LoadingCover.instance, context,
                    drawable != null ? DrawableBitmaps.toBitmap(drawable, 0, 0, Bitmap.Config.RGB_565, 3) : null,
                    0, 4);
        } else {
            ImageView coverView = LoadingCover.coverView;
            if (coverView != null) {
                coverView.setVisibility(8);
            }
            ValueAnimator coverAnimator = LoadingCover.coverAnimator;
            if (coverAnimator != null) {
                coverAnimator.cancel();
            }
        }
    }

    public static final ChooseAdapter getAdapter(HomeChooseView homeView) {
        return homeView.adapter;
    }

    public final Material findMtr(String fileName) {
        Iterator<MaterialGroup> iterator = AsmrApi.instance.getMaterialGroups().iterator();
        while (iterator.hasNext()) {
            Iterable<Material> materials = iterator.next().getMaterials();
            if (materials != null) {
                for (Material material : materials) {
                    if (material.getFileName() == null ? fileName == null : material.getFileName().equals(fileName)) {
                        return material;
                    }
                }
            }
        }
        Iterable<Material> littleGame = AsmrApi.instance.getLittleGame();
        for (Material material : littleGame) {
            if (material.getFileName() == null ? fileName == null : material.getFileName().equals(fileName)) {
                return material;
            }
        }
        return null;
    }

    public final class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int selectedPosition;
        public boolean scrolled;
        public final Handler handler;
        public final RecyclerView recyclerView;
        public final View startButton;
        public final CusConstraintLayout parent;
        public final ArrayList<Integer> viewTypes;

        public ChooseAdapter(Handler handler, RecyclerView recyclerView, View startButton, CusConstraintLayout parent) {
            this.handler = handler;
            this.recyclerView = recyclerView;
            this.startButton = startButton;
            this.parent = parent;
            viewTypes = Vh.a(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
        }

        public static final void showStartButton(ChooseAdapter adapter) {
            adapter.startButton.setVisibility(0);
            adapter.startButton.setClickable(true);
        }

        @Override
        public int getItemCount() {
            return HomeChooseView.this.innerData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            HomeChooseData item = HomeChooseView.this.innerData.get(position);
            if (item != null && position != 0 && position != 2) {
                Material material = HomeChooseView.this.findMtr(item.fileName);
                MyViewHolder itemHolder = holder instanceof MyViewHolder ? (MyViewHolder) holder : null;
                if (itemHolder != null) {
                    itemHolder.getSelectView().setVisibility(item.selected ? 0 : 8);
                    updateProgress(material, itemHolder);
                    p requestManager = c.d.a.c_2.d(HomeChooseView.this.context);
                    Object image = item.getImage();
                    c.d.a.m<Drawable> request = requestManager.b();
                    request.a(image);
                    c.d.a.g.g_2 options = new c.d.a.g.g_2();
                    options.b(DrawableIds.pic_slime_default2);
                    request.a(options);
                    request.a(itemHolder.getImageView());
                    if (material != null) {
                        LiveData progress = MaterialStates.state(material).progress;
                        if (progress != null) {
                            progress.observe(itemHolder,
                                    new ProgressObserver(itemHolder, item, material, this, position, holder));
                        }
                    }
                    View itemView = itemHolder.itemView;
                    ThrottleClick.setThrottleClickListener(itemView, 0L,
                            new ItemClickListener(itemHolder, item, material, this, position, holder), 1);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Integer emptyType1 = viewTypes.get(0);
            LifecycleViewHolder holder;
            if (emptyType1 == null || viewType != emptyType1.intValue()) {
                Integer emptyType2 = viewTypes.get(2);
                if (emptyType2 == null || viewType != emptyType2.intValue()) {
                    View view = LayoutInflater.from(HomeChooseView.this.context).inflate(LayoutIds.item_home_choose, viewGroup, false);
                    holder = new MyViewHolder(view);
                } else {
                    View view = LayoutInflater.from(HomeChooseView.this.context).inflate(LayoutIds.item_home_choose_tempty2, viewGroup, false);
                    holder = new EmptyViewHolder2(view);
                }
            } else {
                View view = LayoutInflater.from(HomeChooseView.this.context).inflate(LayoutIds.item_home_choose_tempty1, viewGroup, false);
                holder = new EmptyViewHolder1(view);
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            holder.ensureLifecycle();
            b.p.l registry = holder.lifecycleRegistry;
            registry.a(b.p.e_2.b_2.STARTED);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            holder.ensureLifecycle();
            b.p.l registry = holder.lifecycleRegistry;
            registry.a(b.p.e_2.b_2.DESTROYED);
            holder.lifecycleRegistry = null;
        }

        public final void updateProgress(Material material, MyViewHolder holder) {
            if (material == null) {
                return;
            }
            Object value = MaterialStates.state(material).progress.a();
            int progress = ((Number) value).intValue();
            if (MaterialStates.isDownloading(material)) {
                holder.progressView.setProgress(progress);
                if (holder.progressView.getVisibility() != 0) {
                    holder.progressView.setVisibility(0);
                }
            } else {
                holder.progressView.setVisibility(8);
            }
        }

        public static final void refreshProgress(ChooseAdapter adapter, Material material, MyViewHolder holder) {
            adapter.updateProgress(material, holder);
        }

        @Override
        public int getItemViewType(int position) {
            Integer type;
            if (position != 0) {
                if (position != 2) {
                    type = viewTypes.get(1);
                } else {
                    type = viewTypes.get(2);
                }
            } else {
                type = viewTypes.get(0);
            }
            return type.intValue();
        }
    }

    public class LifecycleViewHolder extends RecyclerView.ViewHolder implements b.p.k_2 {
        public b.p.l lifecycleRegistry;

        public LifecycleViewHolder(View view) {
            super(view);
        }

        @Override
        public b.p.e_2 a() {
            ensureLifecycle();
            return lifecycleRegistry;
        }

        public final void ensureLifecycle() {
            if (lifecycleRegistry == null) {
                lifecycleRegistry = new b.p.l(this);
            }
        }
    }

    public final class MyViewHolder extends LifecycleViewHolder {
        public ImageView imageView;
        public ImageView selectView;
        public DownloadProgressView progressView;

        public MyViewHolder(View itemView) {
            super(itemView);
            View image = itemView.findViewById(ViewIds.imageView);
            imageView = (ImageView) image;
            View select = itemView.findViewById(ViewIds.imageView_select);
            selectView = (ImageView) select;
            View progress = itemView.findViewById(ViewIds.download_progress);
            progressView = (DownloadProgressView) progress;
        }

        public final ImageView getSelectView() {
            return selectView;
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }

    public final class EmptyViewHolder1 extends LifecycleViewHolder {
        public EmptyViewHolder1(View itemView) {
            super(itemView);
        }
    }

    public final class EmptyViewHolder2 extends LifecycleViewHolder {
        public EmptyViewHolder2(View itemView) {
            super(itemView);
        }
    }
}
