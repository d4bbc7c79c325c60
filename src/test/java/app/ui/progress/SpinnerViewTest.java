/*
 * Builds a SpinnerView from a styled attribute set, lays it out at 48 by 48 pixels, and checks how
 * setProgress turns the image matrix about the drawable's centre in auto-rotating and manual
 * modes. It then checks that startAnimation attaches the view's own endlessly repeating spin, and
 * that onRecycle removes the spin and resets the matrix. Each turn is read from where the image's
 * corner (0, 0) lands.
 */
package app.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.animation.Animation;

import com.altavex.qiche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerViewTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private SpinnerView spinner(String autoRotate) {
    TypedArray ta = activity.obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.src, "@drawable/ic_check_on")
        .addAttribute(R.attr.autoRotate, autoRotate).build(), R.styleable.ProgressWidget);
    SpinnerView view = new SpinnerView(activity, null, null, ta);
    // The view is built before the array is recycled, so anything it reads from the attributes is
    // read while the array is still valid.
    ta.recycle();
    // An exact 48-pixel spec in both directions fixes the size, so halfWidth is 24 and every turn
    // pivots on (24, 24).
    int size = View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY);
    view.measure(size, size);
    view.layout(0, 0, 48, 48);
    return view;
  }

  /** The image's matrix, as a rotation about the drawable's centre: where its corner (0, 0) goes. */
  private static float[] corner(SpinnerView view) {
    float[] point = {0, 0};
    view.imageView.getImageMatrix().mapPoints(point);
    return point;
  }

  @Test
  public void progressTurnsTheDrawableAndTheSpinRunsUntilRecycled() {
    SpinnerView auto = spinner("true");
    assertEquals(24f, auto.halfWidth, 0f);
    auto.setProgress(0.5f);
    float[] turned = corner(auto);
    // A half turn about (24, 24) carries the corner (0, 0) to (48, 48).
    assertEquals(48f, turned[0], 0.01f);
    assertEquals(48f, turned[1], 0.01f);

    SpinnerView manual = spinner("false");
    manual.setProgress(0.5f);
    // In manual mode the same progress of 0.5 leaves the matrix at identity, while 0.75 gives a
    // quarter turn that takes (0, 0) to (48, 0).
    assertTrue(manual.imageView.getImageMatrix().isIdentity());
    manual.setProgress(0.75f);
    float[] quarter = corner(manual);
    assertEquals(48f, quarter[0], 0.01f);
    assertEquals(0f, quarter[1], 0.01f);
    manual.setProgress(2f);
    assertEquals(48f, corner(manual)[1], 0.01f);

    auto.startAnimation();
    Animation spin = auto.imageView.getAnimation();
    assertSame(auto.spin, spin);
    assertEquals(Animation.INFINITE, spin.getRepeatCount());
    auto.onRecycle();
    assertNull(auto.imageView.getAnimation());
    assertTrue(auto.imageView.getImageMatrix().isIdentity());
  }
}
