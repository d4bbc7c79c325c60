/*
 * Spins or turns an ImageView's drawable to show progress, either with an endless rotation or
 * through a rotation set by the progress value. The constructor reads autoRotate and the rotation
 * duration (default 1000 ms) from the styled attributes and builds the spin animation.
 * onDrawableChanged records the drawable's centre as the pivot that setProgress uses. onRecycle
 * clears the animation and resets the matrix, so a reused view starts upright.
 */
package app.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.altavex.qiche.R;

public class SpinnerView extends BaseProgressView
{
    /**
     * When true, setProgress maps the value to a full turn; when false, it maps it to a half turn
     * that starts only halfway through the range.
     */
    public final boolean autoRotate;

    public float halfWidth;
    public float halfHeight;

    public final Matrix matrix = new Matrix();
    public final RotateAnimation spin;

    public SpinnerView(Context context, ProgressWidget.Host host, ProgressWidget.Config config, TypedArray ta) {
        super(context, host, config, ta);

        autoRotate = ta.getBoolean(R.styleable.ProgressWidget_autoRotate, true);

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Pivots on the view's centre and turns from 0 to 360 degrees, repeating forever at a
        // constant speed.
        spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(ta.getInt(R.styleable.ProgressWidget_android_duration, 1000));
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onRecycle() {
        imageView.clearAnimation();
        matrix.reset();
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
        if (drawable != null) {
            // Pivot for setProgress, at half the intrinsic size rounded to whole pixels; a 49 by
            // 30 drawable gives 25 and 15. A null drawable keeps the previous pivot.
            halfWidth = Math.round(drawable.getIntrinsicWidth() / 2f);
            halfHeight = Math.round(drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    public int getDefaultDrawableResId() {
        return 0;
    }

    @Override
    public void startAnimation() {
        imageView.startAnimation(spin);
    }

    @Override
    public void setProgress(float progress) {
        if (!autoRotate) {
            // progress 0.75 gives 270 - 180 = 90 degrees, and progress 0.4 gives -36, which is
            // clamped to 0, so anything up to 0.5 stays at 0 and 1.0 reaches 180.
            progress = Math.max(0, Math.min(180, progress * 360 - 180));
        }
        // With autoRotate, progress 0.25 becomes 90 degrees; without it, the clamped value above
        // is used as degrees directly.
        matrix.setRotate(autoRotate ? progress * 360 : progress, halfWidth, halfHeight);
        imageView.setImageMatrix(matrix);
    }
}
