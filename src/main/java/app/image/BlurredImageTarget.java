package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import c.d.a.g.a.g_2;

public final class BlurredImageTarget extends g_2 {
    public final Context context;

    @Override
    public void a(Object resource, c.d.a.g.b.b_2 transition) {
        Bitmap bitmap = (Bitmap)resource;
        if (bitmap != null) {
            ImageView view = ShimmerHelper.imageView;
            if (view != null) {
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }

            ShimmerHelper.startShimmer(ShimmerHelper.instance);
        } else {
            throw new IllegalArgumentException("resource");
        }
    }

    public BlurredImageTarget(Context context) {
        super();
        this.context = context;
    }
}
