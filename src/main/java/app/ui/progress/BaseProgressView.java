package app.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.altavex.qiche.R;

/**
 * A progress view that shows a drawable in an image: the one its attributes give
 * (R.styleable.ProgressWidget), else its default. Subclasses move the image with the progress.
 */
public abstract class BaseProgressView extends FrameLayout {
  public final ProgressWidget.Host host;
  public final ProgressWidget.Config config;
  public final ImageView imageView;

  public BaseProgressView(Context context, ProgressWidget.Host host, ProgressWidget.Config config, TypedArray ta) {
    super(context);
    this.host = host;
    this.config = config;
    imageView = new ImageView(context);
    addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    int resId = ta.getResourceId(R.styleable.ProgressWidget_android_src, getDefaultDrawableResId());
    setDrawable(resId == 0 ? null : ContextCompat.getDrawable(context, resId));
  }

  public void setDrawable(Drawable drawable) {
    imageView.setImageDrawable(drawable);
    onDrawableChanged(drawable);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    onAttach();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    onDetach();
  }

  public abstract void onAttach();

  public abstract void onDetach();

  /** Back to the start, for the view's next use. */
  public abstract void onRecycle();

  public abstract void onDrawableChanged(Drawable drawable);

  public abstract int getDefaultDrawableResId();

  public abstract void startAnimation();

  public abstract void setProgress(float progress);
}
