/*
 * Settings screen that shows the app version and opens the document pages, the account, feedback
 * and about screens. It also copies a contact address and handles sign-out and account closure.
 * initView asks the presenter for the user agreement, privacy policy, about content and latest app
 * info, and their callbacks store URLs and the AppInfo in fields that later clicks read. Sign-out
 * and a successful closure both wipe the stored user and token, open the phone login screen, post
 * ExitLoginEvent and finish. Tapping the version compares the hard-coded version with the loaded
 * one and shows either an update dialog or a toast.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garnevex.tcw.event.ExitLoginEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import app.network.RxBus;

import toast.ToastUtils;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PrefsHelper;
import app.util.ScreenUtils;

import app.view.NoteView;

public class SetActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    /**
     * Null until onAppInfoLoaded runs; the version click checks for that.
     */
    public AppInfo latestAppInfo;
    /**
     * Built by showUpdateDialog and shown again on later calls while it is hidden.
     */
    public Dialog updateDialog;
    /**
     * Filled by the load callbacks; a click that comes before its callback passes null as the url
     * extra.
     */
    public String privacyPolicyUrl;
    public String userAgreementUrl;
    public String aboutUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText("设置");
        // The version is the literal "1.0.2" here, and the same literal is compared in
        // onAppInfoLoaded and in the version click.
        tvVersion.setText(String.format(getString(R.string.text_version_copy), "1.0.2"));
        // Each result comes back through its own callback, so the fields they set can still be
        // null when the user first taps.
        presenter.loadUserAgreement();
        presenter.loadPrivacyPolicy();
        presenter.loadAboutContent();
        presenter.loadAppInfo();
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }


    @OnClick({R.id.iv_back, R.id.rl_email, R.id.rlFeedback,R.id.rlPrivacyProtocol,R.id.rl_closeaccount,R.id.tvVersion,R.id.tv_login,R.id.rlAccount,R.id.rlMemberProtocal, R.id.rlAbout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login://退出登录
                // Only a tap on tv_sure in the dialog acts; other dialog views fall through the
                // inner switch.
                DialogUtils.showNoTitleTipSingleAction(this, "确定退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // Clears the stored user and token before opening login and
                                // posting ExitLoginEvent. onAccountClosed repeats the same sequence after
                                // account closure.
                                PrefsHelper.putAlbumPref(getApplicationContext(),"user_info", "{}");
                                PrefsHelper.putAlbumPref(getApplicationContext(),"token","");
                                openActivity(LoginPhoneActivity.class,null);
                                RxBus.getInstance().post(new ExitLoginEvent());
                                finish();
                                break;
                        }
                    }
                });
                break;
            case R.id.rl_email:
                // The address is copied to the clipboard rather than opened in a mail app.
                copyToClipboard("feedback@mail.example", this);
                ToastUtils.show("已复制");
                break;
            case R.id.rlAccount:
                openActivity(AccountActivity.class, null);
                break;
            case R.id.rlFeedback://反馈
                openActivity(FeedbackActivity.class, null);
                break;
            case R.id.rlAbout://关于
                // All three document rows open ProtocolActivity and differ only in the title and
                // url extras; intent is declared here and reused by the later cases.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "关于提词king");
                intent.putExtra("url", aboutUrl);
                startActivity(intent);
                // Called right after startActivity so the slide animation replaces the default
                // transition.
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.rlMemberProtocal://用户协议
                 intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", userAgreementUrl);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.rlPrivacyProtocol://隐私协议
                intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", privacyPolicyUrl);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_closeaccount:
                // Closure needs confirmation in the dialog, and no local state changes until
                // onAccountClosed.
                DialogUtils.showNoTitleTipSingleAction(this, "注销账户将清除所有用户信息，确定注销吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // Closure is requested through closeAccount. Its success comes
                                // back through onAccountClosed.
                                presenter.closeAccount();
                                break;
                        }
                    }
                });
                break;
            case R.id.tvVersion:
                // Before onAppInfoLoaded has run, tapping the version does nothing.
                if (latestAppInfo != null) {
                    // A negative compareVersion result is the case this code treats as an update
                    // being available; otherwise the up-to-date toast shows.
                    if (AppUtils.compareVersion("1.0.2", latestAppInfo.getVersion()) < 0) {
                        showUpdateDialog(latestAppInfo);
                    } else {
                        ToastUtils.show("当前已是最新版");
                    }
                }
                break;
        }
    }

    public void copyToClipboard(String textToCopy, Context context) {
        // A plain-text clip labelled "content" replaces whatever was on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("content", textToCopy);
        clipboard.setPrimaryClip(clip);
    }
    @Override
    public void onUserInfoLoaded(UserBean bean) {

    }

    @Override
    public void onPayParamLoaded(PayParam payParam) {

    }

    @Override
    public void onFileUploaded(FileRetBean fileRetBean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {

    }


    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {

    }

    /**
     * Document URLs come from three callbacks. onPrivacyPolicyLoaded gives privacy, onAboutContentLoaded
     * gives about, and onUserAgreementLoaded gives the user agreement.
     */
    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean content) {
        privacyPolicyUrl = content.getContent();
    }

    @Override
    public void onAboutContentLoaded(ContentRetBean content) {
        aboutUrl = content.getContent();
    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean document) {

    }

    @Override
    public void onAccountClosed(Object object) {
        ToastUtils.show("注销成功");
        // "{}" is written rather than removing the key, so readers of user_info find an empty JSON
        // object.
        PrefsHelper.putAlbumPref(getApplicationContext(), "user_info","{}");
        PrefsHelper.putAlbumPref(getApplicationContext(), "token","");
        openActivity(LoginPhoneActivity.class, null);
        RxBus.getInstance().post(new ExitLoginEvent());
        finish();
    }

    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean vipMsgRetBean) {

    }

    @Override
    public void onCodeSubmitted() {

    }

    @Override
    public void onFeedbackAdded() {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean content) {
        userAgreementUrl = content.getContent();
    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {
        latestAppInfo = appInfo;
        // The label changes only when the loaded version counts as newer; otherwise the text set
        // in initView stays.
        if (AppUtils.compareVersion("1.0.2", appInfo.getVersion()) < 0) {
            tvVersion.setText("有新版本");
        }
    }

    public final void showUpdateDialog(AppInfo info) {
        // A hidden dialog from an earlier call is shown again unchanged, so the info passed now is
        // not applied to it. A visible one falls through, and a new dialog is built.
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
            return;
        }
        updateDialog = new Dialog(this, R.style.dialog);
        View contentLayout = LayoutInflater.from(this).inflate(R.layout.dialog_update_view, null);
        TextView tvdesc = contentLayout.findViewById(R.id.dialog_desc);
        // The text reads the localized version label, the version, a blank line and then the
        // description.
        tvdesc.setText(String.format(App.instance.getString(R.string.text_version) + ": %s\n\n%s", info.getVersion(), info.getDesc()));
        TextView cancel = contentLayout.findViewById(R.id.cancel);
        TextView ok = contentLayout.findViewById(R.id.ok);
        View line = contentLayout.findViewById(R.id.line);

        // A forced update cannot be dismissed by back or an outside touch, and the cancel button
        // and its divider are hidden, leaving only ok.
        if (info.isForce_up()) {
            updateDialog.setCancelable(false);
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // ok opens the download URL without dismissing the dialog.
        ok.setOnClickListener(v -> startUpdateDownload(info, v));
        cancel.setOnClickListener(this::dismissUpdateDialog);

        // The width is 270dp converted to pixels, and the height wraps the content.
        updateDialog.setContentView(contentLayout, new ViewGroup.LayoutParams(ScreenUtils.dpToPxInContext(this, 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        updateDialog.show();
    }

    private void startUpdateDownload(AppInfo info, View view) {
        // Hands the AppInfo's app_url to AppUtils.openUrl.
        AppUtils.openUrl(this, info.getApp_url());
    }

    private void dismissUpdateDialog(View view) {
        updateDialog.dismiss();
    }
}
