package lib.app.core.ui.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.altavex.qiche.ui.login.InputVerifyActivity;

/**
 * Puts the focus on the code input and shows the keyboard for it.
 */
public class ShowKeyboardRunnable implements Runnable {
  private final InputVerifyActivity activity;

  public ShowKeyboardRunnable(InputVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.codeInput.requestFocus();
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.showSoftInput(activity.codeInput, InputMethodManager.SHOW_IMPLICIT);
  }
}
