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

import f.a.g_2;
import f.e.a.l;
import f.e.b.i_2;
import f.e.b.j_2;
import f.r;

public final class ItemSelectAction extends j_2 implements l {
    public final HomeChooseView.ItemViewHolder host;
    public final ValueHolder state;
    public final Material item;
    public final HomeChooseView.ChooseAdapter adapter;
    public final int position;

    @Override
    public Object a(Object o) {
        View view = (View) o;
        if (view == null) {
            i_2.a("<anonymous parameter 0>");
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
                Integer progress = MaterialDownloader.getTask(item).progress.a();
                if (progress == null || progress != 100) {
                    if (!MaterialDownloader.isDownloading(item)) {
                        LiveData<Integer> data = MaterialDownloader.download(item);
                        data.a(new AutoPlayObserver(data, this));
                        adapter.updateItemProgress(item, host);
                    }
                } else {
                    adapter.homeChooseView.chooseCallback.a(state);
                }
            } else if (!state.flag) {
                adapter.homeChooseView.chooseCallback.a(state);
            }

            // 更新目标数据的选中标识状态
            if (!state.flag) {
                boolean isLoading = host.downloadProgressView.getVisibility() == View.VISIBLE;
                if (isLoading) {
                    // 下载进度可见时停止自动播放
                    UnityAPI.stopAutoPlay();
                } else {
                    UnityAPI.startAutoPlay();
                }

                Context context = adapter.homeChooseView.context;
                i_2.a(context, "mContext");
                AutoPlayPrefs.INSTANCE.save(context);
                adapter.homeChooseView.onItemSelected(host);

                ValueHolder holder = g_2.b(adapter.homeChooseView.innerData, adapter.scrollCount);
                if (holder != null) holder.setFlag(false);
                state.setFlag(true);
                adapter.homeChooseView.selectedData = state;

                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(adapter.scrollCount);
                adapter.scrollCount = position;
            }

            return r.a;
        }
    }

    public ItemSelectAction(HomeChooseView.ItemViewHolder host, ValueHolder state,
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
