/*
 * Shows the account's user id and phone number, and lets the user reset the password with an SMS
 * code. The stored user is read from preferences in initView. That user's phone is used both for
 * requesting a code and for changing the password. Sending a code sets codeSent, and the presenter
 * answers through onCodeSubmitted, which starts a 60-second countdown on the send button, or
 * through onError. Saving checks the three inputs in a fixed order before calling the presenter.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import java.util.Locale;

import toast.ToastUtils;

import app.util.PrefsHelper;
import app.util.SpanUtils;

import app.view.NoteView;

public class AccountActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {


    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    View frameLayoutTop;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.send_code)
    TextView send_code;

    /**
     * At most one timer runs: startCountDown cancels any previous timer, and onDestroy cancels the
     * current one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Blocks repeat sends while a request is in flight or the countdown runs. It is cleared in
     * onError and when the timer finishes.
     */
    private boolean codeSent;

    /**
     * Parsed from preferences in initView. sendCode and resetPassword both read its phone, so they
     * rely on initView having set it.
     */
    private User user = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText("");
        // The default "{}" gives Gson an empty JSON object, so a missing preference still parses
        // to a User with unset fields.
        String userInfo = PrefsHelper.getString(App.instance, "user_info", "{}");
        user = new Gson().fromJson(userInfo, User.class);
        if (user != null){
            tvUserID.setText(user.getUser_id());
            phone.setText(SpanUtils.maskString(user.getPhone(), 3, 7));
        }
    }

    /**
     * Cancelling first stops an older timer from also writing to the label. With 60000 ms and a
     * 1000 ms interval, onTick gets whole seconds left by integer division; for example, 59400 /
     * 1000 = 59.
     */
    private void startCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer =new CountDownTimer(60 * 1000, 1000 ){
            public void onTick( long millisUntilFinished) {
                // send_code is nulled by AccountActivity_ViewBinding.unbind, so a tick arriving
                // after that must skip the update.
                if (send_code!=null){
                    send_code.setText(String.format(Locale.CHINA, "", millisUntilFinished / 1000));
                }
            }
            public void onFinish() {
                // Re-enables sending and restores the button's original text.
                codeSent = false;
                if (send_code!=null)
                    send_code.setText(R.string.text_send_code);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onCodeSubmitted() {
        dismissLoadingDialog();
        // The countdown starts only after the server confirms the send. A failed request reaches
        // onError instead and leaves the button usable.
        startCountDown();
        ToastUtils.showSuccess(R.string.text_send_code_success);
    }

    @Override
    public void onError(int code, String message) {
        // Reached for any presenter error, including a failed password change. Each one clears
        // codeSent.
        super.onError(code, message);
        codeSent = false;
    }

    @Override
    public void onPasswordChanged() {
        ToastUtils.showMessage("");
        finish();
    }

    private void sendCode() {
        // Set before the request so that a second tap during the call is ignored by onClick.
        codeSent = true;
        presenter.submitCode(user.getPhone());
    }

    private void resetPassword() {
        String smsCode = code.getText().toString();
        String password = pwd.getText().toString();
        String confirmPassword = pwd2.getText().toString();
        // Checks run in order: code, password, confirmation, then equality. The first failure
        // warns and stops. For example, "abc" with "abd" passes the three emptiness checks and
        // stops at the equality check.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showWarning("");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showWarning("");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showWarning("");
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.showWarning("");
            return;
        }
        // The presenter receives both password fields even though they are equal by now.
        presenter.changePassword(user.getPhone(), smsCode, password, confirmPassword);
    }

    @OnClick({R.id.iv_back,R.id.tv_save, R.id.send_code})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.send_code:
                // Ignored while codeSent is true.
                if (!codeSent)sendCode();
                break;
            case R.id.tv_save:
                resetPassword();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that no timer callback runs against a destroyed
        // activity.
        if(countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfoResult) {

    }
    @Override
    public void onVipMessageLoaded(VIPMsgRetBean retBean) {

    }
    @Override
    public void onUserInfoLoaded(UserBean retBean) {

    }

    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void onPayParamLoaded(PayParam payParam) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean retBean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {

    }
    @Override
    public void onFileUploaded(FileRetBean retBean) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onAccountClosed(Object object) {

    }

    @Override
    public void onFeedbackAdded() {

    }
}
