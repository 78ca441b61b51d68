/*
 * A Glide target that takes the blurred bitmap from ShimmerHelper.showImage, sets it as the
 * background of the shared ShimmerHelper.imageView, and then starts the shimmer sweep.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

public final class BlurredImageTarget extends SimpleTarget<Bitmap> {
    public final Context context;

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        // A null resource throws rather than being skipped. The shimmer is started even when
        // imageView is null, and in that case animateShimmer does nothing.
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
