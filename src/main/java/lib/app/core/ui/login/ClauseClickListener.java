package lib.app.core.ui.login;

import android.view.View;

import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

/**
 * A tap on the clause's text works as a tap on its check.
 */
public class ClauseClickListener implements View.OnClickListener {
  private final LoginByVerifyCodeActivity activity;

  public ClauseClickListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clauseCheck.performClick();
  }
}
