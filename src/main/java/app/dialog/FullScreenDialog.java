/*
 * Dialog fragment whose onStart gives the window full screen width and match-parent height, sets a
 * color background, adds window flags and hides the title view. Each step fetches the dialog and
 * window again and is skipped when either is null.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewKt;
import androidx.fragment.app.DialogFragment;
import com.blankj.utilcode.util.ScreenUtils;

public class FullScreenDialog extends DialogFragment {

    public void setupContent() {
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setupContent runs on every view teardown, and the base version throws, so a subclass has
        // to provide it.
        setupContent();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null){
            window.setBackgroundDrawable(new ColorDrawable(0x1000000));// 透明背景
        }
        // Dialog大小
        dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Width is taken as a pixel count from ScreenUtils rather than MATCH_PARENT, while
            // height still fills the parent.
            window.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.MATCH_PARENT);
        }

        // 设置窗口标志
        dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.addFlags(260);
        }

        // 隐藏标题栏
        dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The title is looked up inside the window, and nothing is hidden when no such view
            // exists.
            View view = window.findViewById(android.R.id.title);
            if (view != null) {
                ViewKt.setVisible(view, false);
            }
        }
    }
}
