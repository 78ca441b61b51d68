/*
 * Runs when an item of the choose list is clicked. It cancels any running hand or selected
 * animation and shows the start button. It then either passes the item's state to chooseData at
 * once or, when the material is not fully downloaded and no download runs, starts one and leaves
 * the hand-off to AutoPlayObserver. If the item is not yet flagged, the selected flag moves from
 * the scrollCount row to this row, preferences are saved and both rows are redrawn.
 */
package app.autoplay;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import app.asmr.api.Material;

import app.download.MaterialDownloader;

import app.prefs.AutoPlayPrefs;

import com.selleno.unity.UnityAPI;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectAction extends Lambda implements Function1 {
    public final HomeChooseView.MyViewHolder host;
    public final ValueHolder state;
    public final Material item;
    public final HomeChooseView.ChooseAdapter adapter;
    public final int position;

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // A null view fails the Kotlin parameter check, which throws before any state changes.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
            throw null;
        } else {
            Animator animator = this.adapter.homeChooseView.handAnimation;
            if (animator != null && animator.isRunning()) {
                animator = this.adapter.homeChooseView.handAnimation;
                if (animator != null) {
                    animator.cancel();
                }
            }

            animator = this.adapter.homeChooseView.selectedAnimation;
            if (animator != null && animator.isRunning()) {
                animator = this.adapter.homeChooseView.selectedAnimation;
                if (animator != null) {
                    animator.cancel();
                }
            }

            adapter.showStartButton();
            ImageView selectImageView = host.getSelectImageView();
            selectImageView.setAlpha(1f);

            if (item != null) {
                // A null progress, before any update arrives, counts as not finished.
                Integer progress = MaterialDownloader.getTask(item).progress.getValue();
                if (progress == null || progress != 100) {
                    // If a download is already running, no second download or observer is started.
                    if (!MaterialDownloader.isDownloading(item)) {
                        LiveData<Integer> data = MaterialDownloader.download(item);
                        // When progress reaches 100 the observer compares this position with
                        // scrollCount, which is set below; if another item was chosen meanwhile,
                        // the hand-off is skipped.
                        data.observeForever(new AutoPlayObserver(data, this));
                        adapter.updateItemProgress(item, host);
                    }
                } else {
                    adapter.homeChooseView.chooseData.invoke(state);
                }
            } else if (!state.flag) {
                adapter.homeChooseView.chooseData.invoke(state);
            }

            // 更新目标数据的选中标识状态
            if (!state.flag) {
                // AutoPlayObserver may start auto play again once the download reaches 100.
                boolean isLoading = host.progressView.getVisibility() == View.VISIBLE;
                if (isLoading) {
                    // 下载进度可见时停止自动播放
                    UnityAPI.stopAutoPlay();
                } else {
                    UnityAPI.startAutoPlay();
                }

                Context context = adapter.homeChooseView.context;
                Intrinsics.checkNotNullExpressionValue(context, "mContext");
                AutoPlayPrefs.INSTANCE.save(context);
                adapter.homeChooseView.onItemSelected(host);

                // getOrNull gives null when scrollCount is outside innerData, and then no old flag
                // is cleared.
                ValueHolder holder = CollectionsKt.getOrNull(adapter.homeChooseView.innerData, adapter.scrollCount);
                if (holder != null) holder.setFlag(false);
                state.setFlag(true);
                adapter.homeChooseView.selectedData = state;

                adapter.notifyItemChanged(position);
                // scrollCount must change only after this call, so that the previously selected
                // row is the one redrawn.
                adapter.notifyItemChanged(adapter.scrollCount);
                adapter.scrollCount = position;
            }

            return Unit.INSTANCE;
        }
    }

    public ItemSelectAction(HomeChooseView.MyViewHolder host, ValueHolder state,
                     Material item, HomeChooseView.ChooseAdapter adapter, int position,
                     HomeChooseView.LifecycleViewHolder lifecycleViewHolder) {
        super(1);
        this.host = host;
        this.state = state;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }
}
