/*
 * Builds the mode-choose screen by inflating a layout into the given parent and listing the
 * supplied items in a RecyclerView, with empty placeholder rows at positions 0 and 2. The start
 * button hands the chosen item to the start callback. Each real row loads its image through Glide,
 * shows a download bar driven by its material's progress LiveData, and refreshes a shared loading
 * cover when selected. Rows are lifecycle owners whose state follows attach, detach and recycle,
 * so those observers are active only while a row is on screen and are dropped on recycle.
 * ButtonTouchListener and HandAnimationListener read and change the public animation, guide and
 * adapter fields.
 */
package app.autoplay;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.ThrottleClick;
import app.image.NoOpClickListener;
import app.player.DrawableIds;
import app.player.LayoutIds;
import app.player.ViewIds;
import app.image.ShimmerHelper;
import app.player.material.MaterialPaths;
import app.player.material.MaterialStates;

import app.player.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.selleno.unity.MainActivity;
import com.selleno.unity.common.view.CusConstraintLayout;
import com.selleno.unity.common.view.DownloadProgressView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeChooseView {

    /**
     * Item passed to startClick when the start button is pressed; it stays null until something
     * assigns it.
     */
    public ValueHolder selectedData;

    public ChooseAdapter adapter;

    public MainActivity activity;

    public boolean started;

    public View handGuideView;

    public int guideViewStableBottomMargin;

    public Animator handAnimation;

    public Animator selectedAnimation;

    /**
     * Set when the hand animation is cancelled; HandAnimationListener then skips its hide
     * callback.
     */
    public boolean handAnimationCancelled;

    public ViewGroup parentView;

    /**
     * Items as given by the caller; the constructor rewrites each item's image in place.
     */
    public final List<ValueHolder> data;

    public Function1<? super ValueHolder, Unit> chooseData;

    public Function1<? super ValueHolder, Unit> startClick;

    public final Context context;

    /**
     * Rows actually shown: data with null placeholders inserted, so adapter positions are offset
     * from indices in data.
     */
    public List<ValueHolder> innerData;

    public final Handler handler;

    public HomeChooseView(MainActivity mainActivity, ViewGroup parentView, List<ValueHolder> data,
            Function1<? super ValueHolder, Unit> chooseData, Function1<? super ValueHolder, Unit> startClick) {
        this.parentView = parentView;
        this.data = data;
        this.chooseData = chooseData;
        this.startClick = startClick;
        context = this.parentView.getContext();
        innerData = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        for (ValueHolder item : this.data) {
            // Each image is turned into its string form and resolved to a path through
            // MaterialPaths, replacing the stored image; a null image becomes the string "null"
            // before resolving.
            item.setImage(MaterialPaths.instance.resolve(String.valueOf(item.getImage())));
        }
        // Empty placeholder rows are inserted at positions 0 and 2.
        innerData.addAll(this.data);
        innerData.add(0, null);
        // The second placeholder is added only when at least one item exists. Three items A, B, C
        // give [null, A, null, B, C], one item gives [null, A, null], and no items give just
        // [null].
        if (innerData.size() >= 2) {
            innerData.add(2, null);
        }
        activity = mainActivity;
        // Inflated without attaching and then added explicitly, so layout params are generated
        // from parentView.
        CusConstraintLayout chooseLayout = (CusConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_home_choose, this.parentView, false);
        this.parentView.addView(chooseLayout);
        RecyclerView recyclerView = chooseLayout.findViewById(R.id.rv_home_choose);
        View startButton = chooseLayout.findViewById(R.id.tv_home_choose_start);
        handGuideView = chooseLayout.findViewById(R.id.iv_hand_guide);
        // The loading cover is kept in a static field of ShimmerHelper and so is shared by every
        // user of that helper; the no-op click listener makes the cover clickable, so taps on it
        // do not reach views beneath it.
        ShimmerHelper.imageView = chooseLayout.findViewById(R.id.iv_loading_cover);
        ShimmerHelper.imageView.setOnClickListener(NoOpClickListener.instance);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChooseAdapter(handler, recyclerView, startButton, chooseLayout);
        recyclerView.setAdapter(adapter);
        // Passes selectedData as it is at the moment of the click.
        startButton.setOnClickListener(view -> this.startClick.invoke(selectedData));
        chooseLayout.setOnTouchListener(new ButtonTouchListener(chooseLayout, startButton, chooseLayout, this));
        // Touch is switched off here and switched back on by ButtonTouchListener after it clicks
        // the first real row.
        chooseLayout.setTouchEnable(false);
        // Posted, so HeaderSlideAnimator runs on a later main-thread turn, after the newly added
        // views have had a chance to lay out.
        recyclerView.post(new HeaderSlideAnimator(recyclerView, chooseLayout.findViewById(R.id.bg_choose_mode),
                chooseLayout.findViewById(R.id.bg_menu), chooseLayout, this));
    }

    public final int getGuideBottomMargin() {
        return guideViewStableBottomMargin;
    }

    public final void setGuideBottomMargin(int margin) {
        guideViewStableBottomMargin = margin;
    }

    public final void onItemSelected(MyViewHolder holder) {
        updateLoadingCover(holder);
    }

    /**
     * While the row's download bar is showing, the cover shows a snapshot of the row's current
     * drawable at its intrinsic size in RGB_565, or no bitmap when the image view has no drawable;
     * otherwise the cover is hidden.
     */
    public final void updateLoadingCover(MyViewHolder holder) {
        if (holder.progressView.getVisibility() == View.VISIBLE) {
            Drawable drawable = holder.imageView.getDrawable();
            ShimmerHelper.showImage$default(ShimmerHelper.instance, context,
                    drawable != null ? DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565) : null,
                    0, 4);
        } else {
            HideCoverRunnable.INSTANCE.run();
        }
    }

    public static final ChooseAdapter getAdapter(HomeChooseView homeView) {
        return homeView.adapter;
    }

    /**
     * Looks through every group of the current material list snapshot, then the little-game list.
     * It returns the first material whose file name equals fileName, with two nulls counting as
     * equal, and returns null when nothing matches. onBindViewHolder passes an item's label as the
     * file name.
     */
    public final Material findMtr(String fileName) {
        Iterator<MaterialGroup> iterator = AsmrApi.INSTANCE.getMaterialListSnapshot().iterator();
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
        Iterable<Material> littleGame = AsmrApi.INSTANCE.getLittleGame();
        for (Material material : littleGame) {
            if (material.getFileName() == null ? fileName == null : material.getFileName().equals(fileName)) {
                return material;
            }
        }
        return null;
    }

    /**
     * Adapter over innerData: positions 0 and 2 map to the two empty row types, and every other
     * position maps to a real item row.
     */
    public final class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int scrollCount;
        public boolean hasScrolled;
        public final Handler handler;
        public final RecyclerView recyclerView;
        public final View startButton;
        public final CusConstraintLayout parent;
        public final ArrayList<Integer> viewTypes;
        public final HomeChooseView homeChooseView = HomeChooseView.this;

        public ChooseAdapter(Handler handler, RecyclerView recyclerView, View startButton, CusConstraintLayout parent) {
            this.handler = handler;
            this.recyclerView = recyclerView;
            this.startButton = startButton;
            this.parent = parent;
            // Codes 0, 1 and 2 mark the first placeholder, a real item and the second placeholder;
            // getItemViewType and onCreateViewHolder both read them from this list.
            viewTypes = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
        }

        public static final void showStartButton(ChooseAdapter adapter) {
            adapter.startButton.setVisibility(View.VISIBLE);
            adapter.startButton.setClickable(true);
        }

        public final void showStartButton() {
            showStartButton(this);
        }

        @Override
        public int getItemCount() {
            return HomeChooseView.this.innerData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            ValueHolder item = HomeChooseView.this.innerData.get(position);
            // Placeholders are skipped both by their null value and by position, so a null item at
            // any position leaves its row unbound.
            if (item != null && position != 0 && position != 2) {
                Material material = HomeChooseView.this.findMtr(item.label);
                MyViewHolder itemHolder = holder instanceof MyViewHolder ? (MyViewHolder) holder : null;
                if (itemHolder != null) {
                    // The select mark follows the item's flag, so a rebind restores the selection
                    // shown for that item.
                    itemHolder.getSelectView().setVisibility(item.flag ? View.VISIBLE : View.GONE);
                    // Sets the bar from the current progress value before the observer below
                    // delivers later changes.
                    updateProgress(material, itemHolder);
                    RequestManager requestManager = Glide.with(HomeChooseView.this.context);
                    Object image = item.getImage();
                    RequestBuilder<Drawable> request = requestManager.asDrawable();
                    request.load(image);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(DrawableIds.pic_slime_default2);
                    request.apply(options);
                    // The placeholder image shows until Glide finishes loading the item image.
                    request.into(itemHolder.getImageView());
                    if (material != null) {
                        LiveData progress = MaterialStates.state(material).progress;
                        if (progress != null) {
                            // The row itself is the lifecycle owner, so this observer receives
                            // updates only while the row is attached (STARTED) and is removed when
                            // the row is recycled (DESTROYED).
                            progress.observe(itemHolder,
                                    new ResultObserver(itemHolder, item, material, this, position, holder));
                        }
                    }
                    View itemView = itemHolder.itemView;
                    // Clicks go through ThrottleClick to an ItemSelectAction that gets the same
                    // row, item, material and position as the observer.
                    ThrottleClick.setThrottleClickListener(itemView, 0L,
                            new ItemSelectAction(itemHolder, item, material, this, position, holder), 1);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Integer emptyType1 = viewTypes.get(0);
            LifecycleViewHolder holder;
            // Any type other than the two placeholder codes gets a real item row.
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
            // The registry may have been cleared on recycle, so it is rebuilt first; moving to
            // STARTED makes the row's LiveData observers active.
            holder.ensureLifecycle();
            holder.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            holder.ensureLifecycle();
            // CREATED stops delivery to observers without removing them, so a row scrolled back on
            // screen resumes with the same observers.
            holder.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }

        // A row leaves the view cache for the pool: its observers go; a row taken back from the cache keeps them.
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            // Running the detach step first ensures a registry exists and is at CREATED before it
            // is destroyed; clearing it afterwards lets ensureLifecycle build a fresh one for the
            // row's next use.
            onViewDetachedFromWindow(viewHolder);
            LifecycleViewHolder holder = (LifecycleViewHolder) viewHolder;
            holder.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            holder.lifecycleRegistry = null;
        }

        /**
         * Returns without change for a null material. Otherwise it reads the material's progress
         * LiveData value as a number: while the material is downloading, the bar shows that value
         * and is made visible, and otherwise the bar is hidden.
         */
        public final void updateProgress(Material material, MyViewHolder holder) {
            if (material == null) {
                return;
            }
            Object value = MaterialStates.state(material).progress.getValue();
            int progress = ((Number) value).intValue();
            if (MaterialStates.isDownloading(material)) {
                holder.progressView.setProgress(progress);
                if (holder.progressView.getVisibility() != View.VISIBLE) {
                    holder.progressView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.progressView.setVisibility(View.GONE);
            }
        }

        public final void updateItemProgress(Material material, MyViewHolder holder) {
            updateProgress(material, holder);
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

    /**
     * Each row is its own LifecycleOwner, so LiveData observers are tied to the row rather than to
     * the screen.
     */
    public class LifecycleViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
        public LifecycleRegistry lifecycleRegistry;

        public LifecycleViewHolder(View view) {
            super(view);
        }

        @Override
        public Lifecycle getLifecycle() {
            // Built lazily, because onViewRecycled clears the registry.
            ensureLifecycle();
            return lifecycleRegistry;
        }

        public final void ensureLifecycle() {
            if (lifecycleRegistry == null) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
        }
    }

    /**
     * Real item row whose image, selection mark and download bar are looked up once, when the row
     * is created.
     */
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

        public final ImageView getSelectImageView() {
            return selectView;
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Placeholder row; onBindViewHolder never binds content to it.
     */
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
