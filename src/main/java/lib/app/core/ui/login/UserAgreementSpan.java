/*
 * A ClickableSpan that draws its text in the blue_text color with no underline. On click it passes
 * its url to ScreenHelper.openWebView, with null as the third argument.
 */
package lib.app.core.ui.login;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altavex.qiche.R;
import com.altavex.qiche.ui.ScreenHelper;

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
    // ClickableSpan's default drawing underlines the text, and this override replaces it without
    // calling super.
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    ScreenHelper.openWebView(activity, url, null);
  }
}
