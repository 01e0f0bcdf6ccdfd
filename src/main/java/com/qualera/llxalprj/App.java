/*
 * Application subclass that, when the process starts, publishes itself as a static singleton,
 * initializes AppUtil, builds one shared OkHttp client and overrides the agreement page addresses.
 * The order in onCreate matters: instance is assigned first, so getInstance returns non-null to
 * everything that runs after that point, including the later init steps.
 */
package com.qualera.llxalprj;

import android.app.Application;
import android.text.TextUtils;

import app.util.AgreementUrls;
import app.util.AppUtil;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class App extends Application {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    public static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtil.getInstance().init(this);
        initHttpClient();

        // Apply custom agreement URLs for privacy and terms
        initPrivacyUrls();
    }

    public final void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are 5 seconds, so a slow server makes a call fail instead of hang.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS).readTimeout(5000, TimeUnit.MILLISECONDS);
        httpClient = builder.build();
    }

    /**
     * 如果基于默认 Agreement 页面进行补丁
     */
    public final void initPrivacyUrls() {
        String privacyURL = "https://service.starkos.cn/a/privacy/YOUR_APP_ID";
        // The emptiness checks keep the existing AgreementUrls values if either string is ever
        // blank.
        if (!TextUtils.isEmpty(privacyURL)) {
            AgreementUrls.PRIVACY_URL = privacyURL;
        }
        String termsURL = "https://service.starkos.cn/a/terms/YOUR_APP_ID";
        if (!TextUtils.isEmpty(termsURL)) {
            AgreementUrls.TERMS_URL = termsURL;
        }
    }

}
