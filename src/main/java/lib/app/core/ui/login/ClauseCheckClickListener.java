/*
 * Each click flips the activity's clauseAccepted flag and sets the check icon from its new value.
 * ClauseClickListener routes text taps here through performClick, so both taps toggle the same
 * state.
 */
package lib.app.core.ui.login;

import android.view.View;

import com.altavex.qiche.R;
import com.altavex.qiche.ui.login.LoginByVerifyCodeActivity;

/**
 * Accepts the clause, or takes the acceptance back, and shows which.
 */
public class ClauseCheckClickListener implements View.OnClickListener {
  private final LoginByVerifyCodeActivity activity;

  public ClauseCheckClickListener(LoginByVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clauseAccepted = !activity.clauseAccepted;
    activity.clauseCheck.setImageResource(activity.clauseAccepted ? R.drawable.ic_check_on : R.drawable.ic_check_off);
  }
}
