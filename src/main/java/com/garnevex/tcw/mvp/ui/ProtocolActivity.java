/*
 * Shows a page or an HTML snippet in a WebView created at run time inside a container. initView
 * sets up the WebView and reads the "url", "title" and "isShowDownloadIcon" extras. For certain
 * titles, a non-http url extra is treated as HTML text and wrapped by SpanUtils.wrapInHtml.
 * Otherwise the url is loaded, and link clicks stay inside the WebView. shareFile sends filePath
 * to other apps through a FileProvider URI, and onDestroy detaches and destroys the WebView.
 */
package com.garnevex.tcw.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.base.CommonActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util.PrefsHelper;
import app.util.SpanUtils;

/**
 * 协议网页界面
 */
public class ProtocolActivity extends CommonActivity {
    @BindView(R.id.web_view_container)
    public FrameLayout webViewLayout;
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.iv_right_nav)
    public ImageView iv_right_nav;

    /**
     * Created in initView rather than bound from the layout; onDestroy releases it.
     */
    public WebView webView;
    public String url;
    public String filePath;
    public ParcelFileDescriptor fileDescriptor;
    public PageRange[] pageRanges;
    public PrintDocumentAdapter printAdapter;

    /**
     * Taken from the "isShowDownloadIcon" extra and decides whether iv_right_nav is shown.
     */
    public boolean showDownloadIcon = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Built with the application context rather than the activity, then added to the bound
            // container.
            webView = new WebView(getApplicationContext());
            webViewLayout.addView(webView);
            webView.setVerticalScrollBarEnabled(false);

            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);

            settings.setBuiltInZoomControls(false);//不显示缩放控件
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//结合比例调节大小

            settings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode scales the page to fit the screen width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true); //DOM Storage

            // HTTPS页面不加载HTTP内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());

            url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            textViewTitle.setText(title);
            // Defaults to false, so the icon stays in its layout state unless the caller asks for
            // it.
            showDownloadIcon = getIntent().getBooleanExtra("isShowDownloadIcon", false);

            String userToken = PrefsHelper.getString(App.instance, "token", "");
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("token", userToken);

            // HTTPS页面不加载HTTP内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // 协议类页面：网址直接加载，否则按HTML内容显示
            if (textViewTitle.getText().toString().equals("关于提词king") ||
                    textViewTitle.getText().toString().equals("") ||
                    textViewTitle.getText().toString().equals("")||
                    textViewTitle.getText().toString().equals("会员服务协议")) {
                // Only an http(s) url is loaded as a page. Anything else is rendered as HTML text
                // below.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    // Loading the URL itself and returning true keeps link navigation inside this
                    // WebView instead of handing it to another app.
                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    webView.loadUrl(url);
                } else {
                    // A larger default font size is applied only to the HTML snippet, not to
                    // loaded web pages.
                    settings.setDefaultFontSize(18);

                    // In this branch the url extra holds content, not an address. It is wrapped
                    // into a document and loaded with a null base URL.
                    String data = SpanUtils.wrapInHtml(url);
                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                }
            } else {
                // For every other title, the url is loaded directly, whatever its scheme, with the
                // same in-view link handling.
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.loadUrl(url);
            }

        } catch (Exception e) {

        }

        // Runs even if setup threw, since the catch above swallows every exception.
        if (showDownloadIcon) {
            iv_right_nav.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back})
    public void onBackClick(View view) {
        onBackPressed();
    }

    public final void shareFile() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // filePath must lie under a path exposed by the "<package>.fileProvider" authority, or
        // getUriForFile throws IllegalArgumentException, which is not caught here.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(filePath));
        shareIntent
                .putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.setType("*/*");

        // If no app can handle the intent, the ActivityNotFoundException is swallowed and nothing
        // is shown.
        try {
            startActivity(shareIntent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent and cleared before destroy(), then the activity's
        // own teardown runs.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
