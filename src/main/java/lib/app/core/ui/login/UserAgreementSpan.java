package lib.app.core.ui.login;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altavex.qiche.R;

/**
 * A link in the clause that opens the user agreement in the app's web screen.
 */
public class UserAgreementSpan extends ClickableSpan {
  private final Activity activity;
  public final String url;

  public UserAgreementSpan(Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(ContextCompat.getColor(activity, R.color.blue_text));
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    d.s.a.m0(activity, url, null);
  }
}
