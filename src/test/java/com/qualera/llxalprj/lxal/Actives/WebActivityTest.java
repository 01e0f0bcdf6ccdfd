/*
 * Checks the web screen. The address from web_path is loaded with mixed content never allowed, and
 * the title view takes the page title when a page finishes. Site university links open
 * UniversityActivity, an .apk link goes to a chooser, and missing, blank or non-http addresses
 * fall back to the mobile site. open builds the activity with or without the extra, and tap fakes
 * a link click by asking the WebViewClient to handle a request and returns the intent it started.
 */
package com.qualera.llxalprj.lxal.Actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.qualera.llxalprj.lxal.University.UniversityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    static WebActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        // A null path leaves the extra out entirely, so the missing case differs from a blank one.
        return Robolectric.buildActivity(WebActivity.class, path == null ? intent : intent.putExtra("web_path", path)).setup().get();
    }

    static Intent tap(WebActivity activity, String url) {
        // WebResourceRequest is an interface, so a dynamic proxy implements it, answering each
        // method call with the parsed Uri, the value getUrl returns.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        // The client must claim the link by returning true; the intent it started is then taken
        // from the shadow activity.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsPageShowsTitleAndRoutesSiteLinks() {
        WebActivity activity = open("https://m.studyabroad.example/case/1.html");
        assertEquals("https://m.studyabroad.example/case/1.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // onPageFinished is called by hand because the shadow WebView only records the URL; the
        // title view must then copy webView.getTitle().
        client.onPageFinished(activity.webView, activity.url);
        assertEquals(activity.webView.getTitle(), activity.titleView.getText().toString());

        // The expected uni_id u42 is the link's file name without .html.
        Intent uni = tap(activity, "https://www.studyabroad.example/university/u42.html");
        assertEquals(UniversityActivity.class.getName(), uni.getComponent().getClassName());
        assertEquals("u42", uni.getStringExtra("uni_id"));

        String apk = "https://www.studyabroad.example/app.apk";
        // Registering a resolver for the view intent gives the chooser an app to list; the
        // chooser's EXTRA_INTENT must carry the same apk Uri.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)), browser);
        Intent chooser = tap(activity, apk);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(apk), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void missingBlankOrNonHttpAddressFallsBackToMobileSite() {
        // A null, blank, scheme-less or ftp address loads the mobile site root.
        for (String path : new String[]{null, "  ", "m.studyabroad.example/x", "ftp://host/x"}) {
            assertEquals("https://m.studyabroad.example", shadowOf(open(path).webView).getLastLoadedUrl());
        }
        // An http address surrounded by spaces is trimmed and loaded as is, so plain http is
        // accepted and not upgraded.
        assertEquals("http://host/x", shadowOf(open(" http://host/x ").webView).getLastLoadedUrl());
    }
}
