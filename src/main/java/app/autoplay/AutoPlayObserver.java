/*
 * Follows download progress for an item chosen through ItemSelectAction. Once progress reaches 100
 * while that item is still the adapter's current selection, it starts auto play if needed and
 * hands the selection on.
 */
package app.autoplay;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import com.selleno.unity.UnityAPI;

public final class AutoPlayObserver implements Observer {
    public final LiveData liveData;
    public final ItemSelectAction task;

    @Override
    public void onChanged(Object value) {
        Integer integer = (Integer) value;
        // Only 100 or -1 detach the observer; null or any other value keeps it listening.
        if ((integer != null && integer == 100) || (integer != null && integer == -1)) {
            liveData.removeObserver(this);
        }
        if (task.position == task.adapter.scrollCount && integer != null && integer == 100) {
            if (!task.adapter.homeChooseView.started) {
                UnityAPI.startAutoPlay();
            }

            task.adapter.homeChooseView.chooseData.invoke(task.state);
            task.adapter.handler.postDelayed(HideCoverRunnable.INSTANCE, 800);
        }
    }

    public AutoPlayObserver(LiveData liveData, ItemSelectAction task) {
        this.liveData = liveData;
        this.task = task;
    }
}
