/*
 * Shows a web page in the app's WebView. The target comes from the "web_path" intent extra, and a
 * fixed https address is used instead when the extra is missing, blank or not http/https.
 * BaseActivity.onCreate calls initViews before initData, so webView and titleView are bound before
 * initData configures the view and starts the first load. The installed WebViewClient keeps
 * navigation inside the WebView and routes some same-site links: university pages go to
 * UniversityActivity through handleUniversityName, and .apk links go to an external chooser
 * through launchBrowserChooser. The url field is shared with the client, which overwrites it with
 * each finished page so the next navigation can compare paths.
 */
package com.qualera.llxalprj.lxal.Actives;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.util.AppUtil;

import com.qualera.llxalprj.lxal.Base.BaseActivity;
import com.qualera.llxalprj.lxal.University.UniversityActivity;
import com.sbditi.lxal.R;

import java.util.regex.Pattern;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public TextView titleView;
    /**
     * Starts as the validated launch address, then holds the URL of the last page that finished
     * loading, because onPageFinished writes it back; the request-based override reads it as the
     * page being left.
     */
    public String url;

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.wv_web);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Returns before any WebView setup, so nothing is configured or loaded.
        if (getIntent() == null) {
            return;
        }

        url = getIntent().getStringExtra("web_path");
        if (url == null || url.trim().isEmpty()) {
            url = "https://m.studyabroad.example";
        }

        url = url.trim();
        // A value with no scheme parses to a null scheme, which fails both comparisons, so it is
        // replaced by the default just like a file: or javascript: address.
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            url = "https://m.studyabroad.example";
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                webView.getSettings().setJavaScriptEnabled(true);
                // Records the URL actually shown, including after redirects, so the next
                // request-based override compares against the current page.
                WebActivity.this.url = url;
                titleView.setText(webView.getTitle());
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = String.valueOf(request.getUrl()); //跳转url
                String toPath = String.valueOf(request.getUrl().getPath()); //跳转路由
                String oldUrl = WebActivity.this.url;
                // Both paths go through String.valueOf, so a URL without a path becomes the text
                // "null"; two path-less URLs therefore count as the same path.
                String fromPath = String.valueOf(Uri.parse(oldUrl).getPath()); //当前已加载的路由
                // The trailing .* lets any path or query follow the host; matches() must consume
                // the whole URL, so the scheme has to be at the start.
                Pattern pattern = Pattern.compile("^http(s)?://(www.)?(m.)?(public.)?studyabroad(demo)?.(example).*");
                boolean isDomain = pattern.matcher(url).matches();

                //加载同一url，不进行重定向映射
                if (fromPath.equalsIgnoreCase(toPath)) {
                    // A link whose path equals the current one, even with a different query, is
                    // loaded directly and skips the site routing below.
                    webView.loadUrl(url);
                    return true;
                }

                //站内链接跳转对应页面
                if (isDomain) {
                    // The current load is stopped before choosing a route, so a university or .apk
                    // link does not keep loading in the page while the other screen or app opens.
                    webView.stopLoading();
                    if (toPath.startsWith("/university/") && url.endsWith(".html")) {
                        // The id is the text between the prefix and the suffix:
                        // "/university/abc123.html" has length 23, so substring(12, 18) gives
                        // "abc123". A URL with a query string does not end with ".html" and falls
                        // through to a normal load; "/university/.html" yields an empty id, which
                        // handleUniversityName ignores, so nothing opens.
                        String uuid = toPath.substring("/university/".length(), toPath.length() - ".html".length());
                        WebActivity.this.handleUniversityName(uuid);
                        return true;
                    }
                    if (toPath.endsWith(".apk")) {
                        WebActivity.this.launchBrowserChooser(url);
                        return true;
                    }
                    webView.loadUrl(url);
                    return true;
                }


                // 直接跳转
                webView.loadUrl(url);
                // Links that are not on the site and share no path with the current page also stay
                // in this WebView.
                return true;
            }
        });

        // JavaScript and DOM storage are set before the first loadUrl, so the initial page already
        // runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On HTTPS pages, plain-HTTP subresources are blocked; the setter exists only from API
            // 21, hence the guard.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String userAgent = webView.getSettings().getUserAgentString();
        // Keeps the stock user agent and appends " /" plus the app's own string, so requests from
        // this screen can be told apart from a plain browser.
        String newUA = userAgent + " /" + AppUtil.getInstance().buildUserAgent();
        webView.getSettings().setUserAgentString(newUA);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= 19) {
            // The static setter exists only from API 19; it applies to every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        // Loads only after the client and all settings are in place, so the first page already
        // uses the routing and user agent.
        webView.loadUrl(url);
    }

    //唤起浏览器选择
    public final void launchBrowserChooser(String apk) {
        // Opens the URL with ACTION_VIEW through a chooser. If no installed activity can handle
        // it, the method does nothing and the link is silently dropped.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(apk));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    public final void handleUniversityName(String name) {
        // A null or empty id returns without opening anything; otherwise the id is passed to
        // UniversityActivity as the "uni_id" extra.
        if (name == null || name.length() == 0)
            return;
        Intent intent = new Intent(context, UniversityActivity.class);
        intent.putExtra("uni_id", name);
        startActivity(intent);
    }
}
