/*
 * Each animation frame sets a translation matrix on the ImageView: x moves by the animated value
 * and y by the value times ratio, so 100 with a ratio of 0.5 shifts by (100, 50). The animated
 * value must be a Float, and the view needs the MATRIX scale type for the matrix to show.
 */
package app.image;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

// Moves the cover's shimmer image diagonally across the view.
public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float ratio;
    public final ImageView view;

    public ShimmerUpdateListener(float ratio, ImageView view) {
        this.ratio = ratio;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        Matrix matrix = new Matrix();
        matrix.setTranslate(value, value * ratio);
        view.setImageMatrix(matrix);
    }
}
