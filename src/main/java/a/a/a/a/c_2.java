package a.a.a.a;

import android.view.View;

// View extensions of the app.
public final class c_2 {
    private c_2() {
    }

    // Sets a view shown (VISIBLE) or not (GONE).
    public static void a(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
