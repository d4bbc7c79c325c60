/*
 * Swallows double-tap gestures: onDoubleTap always returns true, so the detector treats them as
 * handled, and the constructor's widget is ignored.
 */
package app.web.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.altavex.qiche.ui.widget.VerCodeInputWidget;

public class DoubleTapConsumer extends GestureDetector.SimpleOnGestureListener {

    public DoubleTapConsumer(VerCodeInputWidget widget) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }
}
