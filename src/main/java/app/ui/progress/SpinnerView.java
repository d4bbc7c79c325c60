package app.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SpinnerView extends BaseProgressView
{
    public final boolean autoRotate;

    public float halfWidth;
    public float halfHeight;

    public SpinnerView(Context context, ProgressWidget.Host host, ProgressWidget.Config config, TypedArray ta) {
        super(context, host, config, ta);

        autoRotate = ta.getBoolean(15, true);

        final ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
        throw null;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onRecycle() {
        throw null;
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
        if (drawable != null) {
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
        throw null;
    }

    @Override
    public void setProgress(float progress) {
        if (!autoRotate) {
            progress = Math.max(0, Math.min(180, progress * 360 - 180));
        }
        throw null;
    }
}
