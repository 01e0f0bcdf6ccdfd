/*
 * Shows a centered privacy-consent popup whose intro text has two tappable ranges, and reports the
 * user's agree or disagree choice to an optional ChoiceListener. onCreate() looks up the views,
 * wires the two buttons and builds the spanned intro text. Each link span goes through the static
 * openLink to openWebPage, which opens WebActivity with the URL.
 */
package com.qualera.llxalprj.lxal.Views;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.qualera.llxalprj.lxal.Actives.WebActivity;
import com.sbditi.lxal.R;

import app.util.AgreementUrls;

public class CustomPrivacyPopup extends CenterPopupView {
    public static String PRIVACY_KEY  = "app_privacy_key";
    public Context            context;
    public TextView           introView;
    public TextView           agreeView;
    public TextView           disagreeView;
    public ChoiceListener listener;

    /**
     * The listener may be null; both button handlers check it before use.
     */
    public CustomPrivacyPopup(Context context, ChoiceListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // The inflated layout must contain the three view ids that onCreate() looks up, or those
        // lookups return null.
        return R.layout.popup_privacy_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        introView = findViewById(R.id.custom_privacy_intro);
        agreeView = findViewById(R.id.tv_agree);
        disagreeView = findViewById(R.id.tv_disagree);

        // 设置事件监听
        this.agreeView.setOnClickListener(v -> {
            // The listener may be null; the button then only calls smartDismiss().
            if (listener != null) {
                listener.onChoice(Choice.AGREE);
            }
            CustomPrivacyPopup.this.smartDismiss();
        });
        // This handler only notifies the listener and does not call smartDismiss(), unlike the agree handler.
        this.disagreeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChoice(Choice.DISAGREE);
            }
        });
        // 使用SpannableString对用户协议和隐私协议进行特殊处理。
        SpannableString tvPrivacyIntroSpannable = new SpannableString(getResources()
                .getString(R.string.text_privacy_intro));
        // 第54-67位文字是用户协议，同时对此段文字特殊处理。注意结尾处应该比期望上少一位
        tvPrivacyIntroSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink(CustomPrivacyPopup.this, AgreementUrls.TERMS_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link color and drops the underline, so the range looks like
                // colored plain text.
                ds.setColor(getResources().getColor(R.color.color_blue_light));
                ds.setUnderlineText(false);
            }
        }, 54, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第68-81位文字是隐私政策，同时对此段文字特殊处理。注意结尾处应该比期望上少一位
        tvPrivacyIntroSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openLink(CustomPrivacyPopup.this, AgreementUrls.PRIVACY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_blue_light));
                ds.setUnderlineText(false);
            }
        }, 68, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置给TextView，并且设置一个MovementMethod对象，帮助我们处理点击事件
        introView.setText(tvPrivacyIntroSpannable);
        // Without a LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        introView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Open a web page of a specified URL
     *
     * @param mUrl URL to open
     */
    public final void openWebPage(String mUrl) {
        // A null or empty URL is ignored, so a missing agreement URL does nothing instead of
        // opening an empty page.
        if (mUrl != null && mUrl.length() != 0) {
            Intent intent = new Intent(context, WebActivity.class);
            // WebActivity receives the URL under the "web_path" extra.
            intent.putExtra("web_path", mUrl);
            context.startActivity(intent);
        }
    }

    public static void openLink(CustomPrivacyPopup popup, String url) {
        popup.openWebPage(url);
    }

    /**
     * 用户选择监听器
     */
    public interface ChoiceListener {
        /**
         * 用户在弹窗中做出的选择
         *
         * @param choice 取值见{@link Choice}
         */
        void onChoice(CustomPrivacyPopup.Choice choice);
    }

    /**
     * Only AGREE and DISAGREE are sent by the handlers here; DEFAULT is never passed to the
     * listener in this class.
     */
    public enum Choice {DEFAULT, AGREE, DISAGREE}
}
