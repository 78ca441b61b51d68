/*
 * Shows a blurred centre crop of a bitmap as the background of a shared image view and sweeps a
 * shimmer across it. All state is static: imageView is never assigned here, and animator holds one
 * ValueAnimator that animateShimmer creates on first use and reuses afterwards. showImage crops
 * the bitmap and hands it to Glide. BlurredImageTarget then sets the result as the background and
 * calls startShimmer, which runs animateShimmer.
 */
package app.image;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("StaticFieldLeak")
public final class ShimmerHelper {
    /**
     * Never assigned in this class, and each method skips its view work while it is null.
     */
    public static ImageView imageView;
    /**
     * Never cleared once created, so the sweep range and ratio stay fixed to the view size at the
     * first call, even if the view is later resized.
     */
    public static ValueAnimator animator;
    public static final ShimmerHelper instance = new ShimmerHelper();

    public final void showImage(Context context, Bitmap bitmap, int resId) {
        if (context != null) {
            ImageView view = imageView;
            if (view != null) {
                // A resId of 0 leaves the current image as it is. showImage$default passes 0 when
                // the caller leaves it out.
                if (resId != 0) {
                    view.setImageResource(resId);
                }
            }
            if (bitmap != null) {
                view = imageView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                // Keeps the middle third in each dimension: a 300x600 bitmap gives a 100x200 crop
                // starting at (100, 200).
                bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, bitmap.getWidth() * 1 / 3, bitmap.getHeight() * 1 / 3);
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                // the cropped bitmap becomes the request's model
                request = request.load(bitmap);
                // Blur radius 15 with sampling 1.
                jp.wasabeef.glide.transformations.BlurTransformation transformation = new jp.wasabeef.glide.transformations.BlurTransformation(15, 1);
                request = request.apply(RequestOptions.bitmapTransform(transformation));
                BlurredImageTarget target = new BlurredImageTarget(context);
                // Loading is asynchronous, so the blurred result arrives later in
                // BlurredImageTarget.onResourceReady, and the shimmer starts there.
                request.into(target);
            }

        } else {
            throw new IllegalArgumentException("context");
        }
    }

    /**
     * Default-argument bridge: bit 4 of mask marks resId as left out, so it becomes 0.
     */
    public static void showImage$default(ShimmerHelper helper, Context context, Bitmap bitmap, int resId, int mask) {
        if ((mask & 4) != 0) {
            resId = 0;
        }

        helper.showImage(context, bitmap, resId);
    }

    public final void animateShimmer() {
        final ImageView imageView = ShimmerHelper.imageView;
        if (imageView != null) {
            ValueAnimator current = animator;
            if (current == null) {
                // The sweep runs from one view width left of the view to one width right, for
                // example -400 to 400 for a 400-pixel-wide view. Each pass takes 1400 ms and
                // restarts endlessly.
                float startX = -imageView.getWidth();
                float endX = imageView.getWidth();
                ValueAnimator desc = ValueAnimator.ofFloat(startX, endX);
                desc.setDuration(1400L);
                desc.setRepeatMode(ValueAnimator.RESTART);
                desc.setRepeatCount(ValueAnimator.INFINITE);
                // The height-to-width ratio passed to ShimmerUpdateListener, for example 0.5 for a
                // 400x200 view.
                final float ratio= (float)(imageView.getHeight()) / (float)(imageView.getWidth()) ;

                desc.addUpdateListener(new ShimmerUpdateListener(ratio, imageView));
                desc.setStartDelay(50L);
                desc.start();
                animator = desc;
            } else if(current != null && !current.isRunning()){
                ValueAnimator existing = animator;
                if (existing != null) {
                    existing.setStartDelay(50L);
                }

                existing = animator;
                if (existing != null) {
                    existing.start();
                }
            }
        }
    }

    public static final void startShimmer(ShimmerHelper target) {
        target.animateShimmer();
    }
}
