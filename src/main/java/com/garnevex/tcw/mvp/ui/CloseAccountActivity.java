/*
 * Shows the account-closing screen: a title bar, a back button, a close-account button and a
 * WebView built in code that loads the server's logout page. initView sets the title, adds the
 * WebView to the bound container, configures it and loads logoutUrl with the stored token and
 * language sent as request headers. The close-account button opens a confirm dialog from
 * DialogUtils, and the back button defers to onBackPressed. Every NoteView callback here has an
 * empty body.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;

import app.util.DialogUtils;
import app.util.PrefsHelper;

import app.view.NoteView;

/**
 * Implements NoteView so it can act as the view of UserCenterPresenter, whose type the base
 * activity takes as its generic argument.
 */
public class CloseAccountActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {

    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    /**
     * Not bound by ButterKnife: it is created in initView with the application context and added
     * to webViewLayout, so it stays null until initView has run.
     */
    public WebView webView;
    @BindView(R.id.web_view_container)
    public FrameLayout webViewLayout;

    /**
     * Computed once per instance, when the activity object is constructed, from ApiClient's base
     * URL with /logout appended; a later change of the base URL does not reach this field.
     */
    public String logoutUrl = ApiClient.getInstance().getBaseUrl() + "/logout";

    /**
     * Replaces the current system clip with the given text as plain text, under the label content.
     */
    public static void copyToClipboard(String text, Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("content", text));
    }


    /**
     * Receives the clicks that the generated binding forwards; the view id picks the branch, and
     * any other id falls through without effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_closeaccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_closeaccount:
                // Title, warning and both button labels are read from app resources through
                // App.instance, and one listener is passed per button; both listeners have empty
                // bodies, so a tap does only what DialogUtils itself does.
                DialogUtils.showCommonTipNotCancelable(this, App.instance.getString(R.string.text_tip),
                        App.instance.getString(R.string.text_close_account_tip), App.instance.getString(R.string.text_continue_closeaccount), App.instance.getString(R.string.text_wait_for_a_minute), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    /**
     * JavaScript is switched on below, so the lint warning for that is suppressed on this method.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.text_close_account);
        try {
            // Created with the application context rather than the activity, then placed in the
            // container before it is configured.
            webView = new WebView(getApplicationContext());
            webViewLayout.addView(webView);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setBuiltInZoomControls(false);
            // Single-column layout, wide viewport and overview mode together fit the page to the
            // screen width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            // Blocks HTTP subresources from being loaded into an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Sets the dexmaker.dexcache system property, which is process-wide, to this app's
            // cache directory path.
            String dexCacheDir = getCacheDir().getPath();
            System.setProperty("dexmaker.dexcache", dexCacheDir);
            // Token defaults to an empty string when nothing is stored; it travels as a token
            // request header, next to the language from the inherited getLanguage.
            String token = PrefsHelper.getString(App.instance, "token", "");
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("Accept-Language", getLanguage());
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setWebViewClient(new WebViewClient() {
                // Defers to WebViewClient's default, which cancels the load on any certificate
                // error.
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }


                // Loads each navigation in this same WebView and returns true to claim it; these
                // loads carry no extra headers, since the map is passed only to the first load.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Any exception above skips this load; its message is shown through onError.
            webView.loadUrl(logoutUrl, map);
        } catch (Exception e) {
            onError(0, e.getMessage());
        }
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every id that the binding class looks up, or binding throws.
        return R.layout.activity_closeaccount;
    }


    @Override
    public UserCenterPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new UserCenterPresenter();
    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean bean) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean bean) {

    }

    @Override
    public void onUserInfoLoaded(UserBean bean) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean bean) {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onAccountClosed(Object result) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean bean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean bean) {

    }

    @Override
    public void onPayParamLoaded(PayParam bean) {

    }

    @Override
    public void onNotesLoaded(NoteRetBean bean) {

    }

    @Override
    public void onFileUploaded(FileRetBean bean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean bean) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean bean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean bean) {

    }


    @Override
    public void onFeedbackAdded() {

    }

}
