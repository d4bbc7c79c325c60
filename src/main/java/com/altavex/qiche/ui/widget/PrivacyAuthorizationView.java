/*
 * Consent panel that fills its text views with service terms and turns mentions of the user
 * agreement and privacy policy into clickable spans that open an in-app web page. Child views are
 * looked up in onFinishInflate, so setData and setOnClick work only after inflation. setData swaps
 * the title, button labels and body between a first-run variant and a reminder variant, then scans
 * the new body again for the bracketed document names. Button taps are forwarded to a
 * caller-supplied ClickListener.
 */
package com.altavex.qiche.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.altavex.qiche.R;
import com.altavex.qiche.ui.ScreenHelper;

public class PrivacyAuthorizationView extends RelativeLayout {

    public PrivacyAuthorizationView(Context context, AttributeSet set){
        super(context, set);
    }

    /**
     * Assigned from the inflated children in onFinishInflate and null until then.
     */
    public TextView welcomeText;
    public TextView authorizationText;
    public TextView authorizationContentText;
    public TextView cancelButton;
    public TextView agreeButton;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        welcomeText = findViewById(R.id.tv_welcome);
        authorizationText = findViewById(R.id.tv_authorization);
        authorizationContentText = findViewById(R.id.authorization_content);
        findViewById(R.id.agree_authorization);
        cancelButton = findViewById(R.id.tv_cancel);
        agreeButton = findViewById(R.id.tv_agree);

        // Default body; setData later overwrites it with its own text.
        authorizationText.setText("欢迎使用畅途！我们将通过《用户服务协议》和《隐私政策》帮助你了解我们为你提供的服务及收集、处理个人信息的方式。\n" +
                "点击“同意”按钮代表你已同意前述协议及以下约定 。\n" +
                "1、为了给您提供发布服务，我们可能会申请手机存储权限、相册权限、摄像头权限\n" +
                "2、为了基于您所在的位置向您推荐内容，我们可能会申请您的位置权限\n" +
                "3、为了信息推送和账号安全，我们会申请系统设备权限手机设备信息、日志信息\n" +
                "4、为了向您推送活动信息以及好用动态，我们可能会申请您的消息通知权限\n" +
                "5、为实现信息分享、第三方登录、参加相关活动、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令、链接、系统参数等）\n" +
                "6、您还可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式。\n" +
                "7、我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。");

        authorizationContentText.setText("您可以阅读完整版的用户协议和隐私政策");

        // The match positions come from the text read back from the view, and the spans go onto a
        // copy of that text.
        String text = authorizationContentText.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        // Example: in the footer text the four-character 用户协议 starts at index 9, so its span
        // covers 9 to 13, and 隐私政策 starts at 14 and covers 14 to 18.
        int agreementStart = text.indexOf("用户协议");
        while (agreementStart > 0){
            // This equals the search term's character count, so the span ends right after the
            // term.
            int length = 4;
            spannableString.setSpan(new URLSpan("http://203.0.113.10/user-agreement.html") {
                @Override
                public void updateDrawState(TextPaint ds) {
                     // Draws the link in the app's blue without an underline, replacing URLSpan's
                     // default look.
                     ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_text));
                    ds.setUnderlineText(false);     //去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    // The view's context must be an Activity, or this cast throws when the link is
                    // tapped.
                    Activity activity = (Activity)(getContext());
                    String url = getURL();
                    ScreenHelper.openWebView(activity, url, null);
                }
            }, agreementStart, agreementStart+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts at the end of the current match, and indexOf returns -1 once no
            // occurrence is left, which ends the loop.
            agreementStart = text.indexOf("用户协议", agreementStart + length);
        }

        int privacyStart = text.indexOf("隐私政策");
        while (privacyStart > 0){
            int length = 4;
            spannableString.setSpan(new URLSpan("http://203.0.113.10/privacy-policy.html") {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_text));
                    ds.setUnderlineText(false);     //去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    Activity activity = (Activity)(getContext());
                    String url = getURL();
                    ScreenHelper.openWebView(activity, url, null);
                }
            }, privacyStart, privacyStart+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyStart = text.indexOf("隐私政策", privacyStart + length);
        }

        // Replacing the plain text with the spannable is what makes the links appear, and
        // LinkMovementMethod is needed for taps on the spans to reach onClick.
        authorizationContentText.setText(spannableString);
        authorizationContentText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A true value gives the short first-run wording and exit-style button labels, while false
     * gives the full terms. Call this only after inflation.
     */
    public void setData(boolean isFirst){

        String content;

        if (isFirst){
            welcomeText.setText("欢迎来到畅途");
            cancelButton.setText("不同意并退出");
            agreeButton.setText("同意并继续");
            // This text contains neither bracketed name, so the loops below add no links in this
            // branch.
            content = "1、尊敬的用户，您的信息仅用于为您提供服务，畅途会坚决保障您的隐私信息安全，具体细节您能可以查看协议详情。\n" +
                    "2、如果您仍不同意本隐私协议，那么可能会导致相应的功能无法正常使用，为保证您的使用体验，建议您同意用户隐私政策。";
        }else{
            welcomeText.setText("个人信息保护指引");
            cancelButton.setText("不同意");
            agreeButton.setText("同意");
            content = "欢迎使用畅途！我们将通过《用户服务协议》和《隐私政策》帮助你了解我们为你提供的服务及收集、处理个人信息的方式。\n" +
                    "点击“同意”按钮代表你已同意前述协议及以下约定 。\n" +
                    "1、为了给您提供发布服务，我们可能会申请手机存储权限、相册权限、摄像头权限\n" +
                    "2、为了基于您所在的位置向您推荐内容，我们可能会申请您的位置权限\n" +
                    "3、为了信息推送和账号安全，我们会申请系统设备权限手机设备信息、日志信息\n" +
                    "4、为了向您推送活动信息以及好用动态，我们可能会申请您的消息通知权限\n" +
                    "5、为实现信息分享、第三方登录、参加相关活动、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令、链接、系统参数等）\n" +
                    "6、您还可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式。\n" +
                    "7、我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。";
        }

        authorizationText.setText(content);

        String text = authorizationText.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        // This search includes the 《》 brackets, so the length is 8. Example: in the reminder text
        // 《用户服务协议》 starts at index 12 and spans 12 to 20, and the six-character 《隐私政策》 spans 21 to
        // 27.
        int agreementStart = text.indexOf("《用户服务协议》");
        while (agreementStart > 0){
            int length = 8;
            spannableString.setSpan(new URLSpan("http://203.0.113.10/user-agreement.html") {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_text));
                    ds.setUnderlineText(false);     //去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    Activity activity = (Activity)(getContext());
                    String url = getURL();
                    ScreenHelper.openWebView(activity, url, null);
                }
            }, agreementStart, agreementStart+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementStart = text.indexOf("《用户服务协议》", agreementStart + length);
        }

        int privacyStart = text.indexOf("《隐私政策》");
        while (privacyStart > 0){
            int length = 6;
            spannableString.setSpan(new URLSpan("http://203.0.113.10/privacy-policy.html") {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_text));
                    ds.setUnderlineText(false);     //去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    Activity activity = (Activity)(getContext());
                    String url = getURL();
                    ScreenHelper.openWebView(activity, url, null);
                }
            }, privacyStart, privacyStart+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyStart = text.indexOf("《隐私政策》", privacyStart + length);
        }

        // Set only after both loops have finished, so every span is in place when the plain
        // content set above is replaced.
        authorizationText.setText(spannableString);
        authorizationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

     /**
      * Must follow inflation because the buttons are found in onFinishInflate. A later call
      * replaces the earlier listeners, and a null listener fails only when a button is tapped.
      */
     public void setOnClick(ClickListener clickListener){
        agreeButton.setOnClickListener(v -> clickListener.onAgree());
        cancelButton.setOnClickListener(v -> clickListener.onCancel());
    }

    /**
     * The buttons only call these methods, so dismissing the panel or exiting is left to the
     * implementer.
     */
    public interface ClickListener{
        void onAgree();

        void onCancel();
    }

}
