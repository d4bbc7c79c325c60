/*
 * Builds a numeric EditText whose length filter caps the text at CODE_LENGTH. A TextWatcher
 * reports the code to the listener when the text reaches exactly that length. Touch events go
 * first to a GestureDetector built on DoubleTapConsumer, and then to the default handling.
 * autoFocus is a one-shot flag that the next layout consumes.
 */
package com.altavex.qiche.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import app.web.listener.DoubleTapConsumer;

/**
 * Takes the digits of a verification code and reports the code once all are in. A double tap is
 * swallowed, so it selects nothing; with autoFocus the input takes the focus at its next layout.
 */
public class VerCodeInputWidget extends EditText {
  public static final int CODE_LENGTH = 6;

  public boolean autoFocus;
  private final GestureDetector gestureDetector;
  private OnCompleteListener onCompleteListener;

  public VerCodeInputWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    // LengthFilter trims any insert that would pass 6 characters, so a pasted 8-digit string is
    // kept as its first 6 and still completes the code.
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    gestureDetector = new GestureDetector(context, new DoubleTapConsumer(this));
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Fires on every change that leaves 6 characters, such as replacing one digit of a full
        // code. Clearing the text to "" gives length 0 and reports nothing. A null listener only
        // skips the report.
        if (s.length() == CODE_LENGTH && onCompleteListener != null) {
          onCompleteListener.onComplete(s.toString());
        }
      }
    });
  }

  public void setOnCompleteListener(OnCompleteListener listener) {
    onCompleteListener = listener;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The flag is cleared before requestFocus, so focus is taken once, at the first layout after
    // autoFocus is set, and not on every relayout.
    if (autoFocus) {
      autoFocus = false;
      requestFocus();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When the detector reports the event as consumed, the EditText's own touch handling is
    // skipped for that event.
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
  }

  public interface OnCompleteListener {
    void onComplete(String code);
  }
}
