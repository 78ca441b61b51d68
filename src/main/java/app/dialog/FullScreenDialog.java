package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import a.a.a.a.c_2;
import b.m.a.e_2;
import b.x.N;

public class FullScreenDialog extends e_2 {

    public void setupContent() {
        throw null;
    }

    @Override
    public void B() {
        super.B();
        setupContent();
    }

    @Override
    public void F() {
        Window window;
        super.F();

        Dialog dialog = ea;
        if (dialog != null && (window = dialog.getWindow()) != null){
            window.setBackgroundDrawable(new ColorDrawable(0x1000000));// 透明背景
        }
        // Dialog大小
        dialog = ea;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(N.e(), WindowManager.LayoutParams.MATCH_PARENT);
        }

        // 设置窗口标志
        dialog = ea;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.addFlags(260);
        }

        // 隐藏标题栏
        dialog = ea;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            View view = window.findViewById(android.R.id.title);
            if (view != null) {
                c_2.a(view, false);
            }
        }
    }
}
