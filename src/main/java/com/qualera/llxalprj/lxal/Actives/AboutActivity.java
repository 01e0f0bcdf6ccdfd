/*
 * About screen whose rows start system actions. Two rows open the dialer with a preset number, and
 * four open web pages in a browser, two of them the agreement pages read from AgreementUrls. One
 * row copies an account name to the clipboard and confirms with a toast.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.sbditi.lxal.R;

import app.util.AgreementUrls;

public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.ll_cn_phone).setOnClickListener(view -> dialPhone("4000 000 000"));
        findViewById(R.id.ll_uk_phone).setOnClickListener(view -> dialPhone("8000 000 000"));
        // The agreement URLs are read at click time, so the values assigned in App.initPrivacyUrls
        // apply.
        findViewById(R.id.ll_yhxy).setOnClickListener(view -> openUrl(AgreementUrls.TERMS_URL));
        findViewById(R.id.ll_yszc).setOnClickListener(view -> openUrl(AgreementUrls.PRIVACY_URL));
        findViewById(R.id.ll_gfwz).setOnClickListener(view -> openUrl("https://www.studyagency.example/m/"));
        findViewById(R.id.ll_wx).setOnClickListener(view -> copyWechatId());
        findViewById(R.id.ll_wb).setOnClickListener(view -> openUrl("http://weibo.com/u/0000000000?topnav=1&wvr=6&topsug=1"));
    }

    @Override
    public String getTitleText() {
        return "关于我们";
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL only fills in the dialer; it places no call and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    public final void copyWechatId() {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        // The "text" label only describes the clip; the second argument is the value that gets
        // copied.
        myClip = ClipData.newPlainText("text", "studyagency");
        myClipboard.setPrimaryClip(myClip);
        showToast("复制成功，请粘贴到微信上直接搜索");
    }

    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
