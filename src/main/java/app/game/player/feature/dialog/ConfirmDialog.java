/*
 * A full-screen dialog with cancel and confirm buttons that can turn into a progress view. It is
 * built through Companion.newInstance; the caller sets onConfirm, then feeds download progress
 * with setProgress. On confirm, if showProgress is set, the buttons are hidden and the bar and
 * text are shown; otherwise the dialog closes. In both cases onConfirm runs afterwards.
 * setProgress may arrive before the view exists: the value is stored and shown once onCreateView
 * runs.
 */
package app.game.player.feature.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.FullScreenDialog;
import app.player.R;

// Asks before the current slime's video is downloaded and set as the live wallpaper, then shows the download progress.
public final class ConfirmDialog extends FullScreenDialog {
    /**
     * Static holder, so callers write ConfirmDialog.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    public boolean showProgress;
    public Runnable onConfirm;
    /**
     * The last value given to setProgress, kept until the views exist to show it.
     */
    private int progress;
    private ProgressBar progressBar;
    private TextView progressText;

    public static final class Companion {
        private Companion() {
        }

        /**
         * context is not read here. showProgress must be set before the confirm button is pressed,
         * because the click handler reads it.
         */
        public ConfirmDialog newInstance(Context context, boolean showProgress) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showProgress = showProgress;
            return dialog;
        }
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        progressBar = view.findViewById(R.id.pb_download);
        progressText = view.findViewById(R.id.tv_download_progress);
        View buttons = view.findViewById(R.id.ll_confirm_buttons);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // The views switch before onConfirm runs, so progress that the callback sets synchronously
        // lands on the visible bar.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (showProgress) {
                buttons.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
            } else {
                dismissAllowingStateLoss();
            }
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        // Shows any progress that was set before the view was created.
        showProgressValue();
        return view;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showProgressValue();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * progressBar stays null until onCreateView. A negative value shows the failure text and
     * leaves the bar where it was; 42 sets the bar to 42 and formats 42 into the text.
     */
    private void showProgressValue() {
        if (progressBar == null) {
            return;
        }
        if (progress < 0) {
            progressText.setText(R.string.download_failed);
            return;
        }
        progressBar.setProgress(progress);
        progressText.setText(getString(R.string.download_progress, progress));
    }

    @Override
    public void setupContent() {
    }
}
