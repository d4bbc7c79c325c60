package lib.app.core.ui.login;

import android.app.Activity;

/**
 * A link in the clause that opens the privacy policy in the app's web screen.
 */
public class PrivacyPolicySpan extends UserAgreementSpan {
  public PrivacyPolicySpan(Activity activity, String url) {
    super(activity, url);
  }
}
