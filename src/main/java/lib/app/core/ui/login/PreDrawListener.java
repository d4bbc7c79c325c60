package lib.app.core.ui.login;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

import lib.framework.architecture.utils.KeyboardHelper;

/**
 * Before each frame, sizes the login screen's space to the keyboard's height, so that the form can
 * scroll up above the keyboard; a frame in which the size changes is skipped.
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  private final LoginByVerifyCodeActivity activity;

  public PreDrawListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    ViewGroup.LayoutParams params = activity.spaceView.getLayoutParams();
    if (params.height == KeyboardHelper.INSTANCE.height) {
      return true;
    }
    params.height = KeyboardHelper.INSTANCE.height;
    activity.spaceView.setLayoutParams(params);
    return false;
  }
}
