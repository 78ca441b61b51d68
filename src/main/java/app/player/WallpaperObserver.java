/*
 * LiveData observer that feeds integer progress into a confirm dialog and stops observing at
 * either end value. On -1 it only removes itself. On 100 it removes itself, dismisses the dialog
 * and sets a live wallpaper from the string held in the shared ObjectRef.
 */
package app.player;

import android.app.Dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.game.player.feature.dialog.ConfirmDialog;

import com.selleno.unity.MainActivity;
import com.selleno.unity.videowallpaper.VideoWallpaperService;

import kotlin.jvm.internal.Ref;

public final class WallpaperObserver implements Observer {
    public final MainActivity activity;
    public final ConfirmDialog dialog;
    public final LiveData liveData;
    public final Ref.ObjectRef ref;

    public WallpaperObserver(MainActivity mainActivity, ConfirmDialog confirmDialog, LiveData liveData, Ref.ObjectRef objectRef) {
        this.activity = mainActivity;
        this.dialog = confirmDialog;
        this.liveData = liveData;
        this.ref = objectRef;
    }

    @Override
    public void onChanged(Object value) {
        Integer number = (Integer) value;
        if (number != null) {
            this.dialog.setProgress(number.intValue());
        }
        // Null values, and values other than -1 and 100, keep the observer registered; a null
        // value also leaves the dialog's progress unchanged.
        if (number != null && number.intValue() == -1) {
            this.liveData.removeObserver(this);
        } else {
            if (number == null || number.intValue() != 100) {
                return;
            }
            // The observer is removed before the wallpaper is set, so a repeated 100 cannot
            // trigger the work again.
            this.liveData.removeObserver(this);
            Dialog dialog = this.dialog.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            VideoWallpaperService.setLiveWallpaper(this.activity, (String) this.ref.element);
        }
    }
}
