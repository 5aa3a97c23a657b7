/*
 * Lets the user reset a forgotten password by phone. A send-code tap validates the number and asks
 * the LoginPresenter for a code. A submit tap validates the number and the code, then passes the
 * phone, code and both password fields to presenter.updatePassword. Results come back through the
 * LoginView callbacks, which start a 60-second resend countdown, release the send lock on error,
 * or close the screen. The codeSending flag is shared by the click handler, the timer and onError,
 * and it blocks a second code request while one is pending or counting down.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.LoginPresenter;
import app.util.PrefsHelper;
import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import java.util.Locale;
import java.util.regex.Pattern;

import contract.LoginView;

public class ForgetPwdActivity extends CommonMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.phone)
    public EditText editPhone;
    @BindView(R.id.code)
    public EditText editCode;
    @BindView(R.id.pwd)
    public EditText pwd;
    @BindView(R.id.pwd2)
    public EditText pwd2;
    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.tv_bind_phone_86)
    public TextView tv_bind_phone_86;
    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
     * example, 13812345678 matches, while 12812345678 (second digit 2) and the 10-digit 1381234567
     * do not.
     */
    public String phoneRegex = "^(1[3456789][0-9])\\d{8}$";
    /**
     * Compiled from phoneRegex on the first tap of either button and reused after that.
     */
    public Pattern phonePattern;
    public CountDownTimer countDownTimer;
    /**
     * True from the moment a code is requested until the countdown finishes or an error arrives;
     * while it is set, send-code taps are ignored.
     */
    public boolean codeSending;
    public int sendCount = 0;
    public boolean phoneChecked;
    public long tickStartTime;
    public long tickEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onUserProtocolContent(ContentRetBean bean) {
    }

    @Override
    public void onPrivacyProtocolContent(ContentRetBean bean) {
    }

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.send_code, R.id.iv_back, R.id.tv_login})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.send_code) {
            if (phonePattern == null) {
                phonePattern = Pattern.compile(phoneRegex);
            }
            if (TextUtils.isEmpty(editPhone.getText())) {
                ToastUtils.showToast(R.string.phone_not_null);
            } else {
                //1、判断电话号码是否正确
                if (!phonePattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showToast(R.string.phone_format_err);
                } else {
                    // A tap during a pending request or a running countdown does nothing, so no
                    // duplicate code is sent.
                    if (!codeSending) {
                        requestCode();
                    }
                }
            }
        }else if (id == R.id.tv_login) {
            if (phonePattern == null) {
                phonePattern = Pattern.compile(phoneRegex);
            }
            if (TextUtils.isEmpty(editPhone.getText())) {
                ToastUtils.showToast(R.string.phone_not_null);
            } else {
                //1、判断电话号码是否正确
                if (!phonePattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showToast(R.string.phone_format_err);
                } else {
                    // Only the phone and the code are checked here; the two password fields are
                    // passed as entered, even if empty.
                    if(TextUtils.isEmpty(editCode.getText())){
                        ToastUtils.showToast(R.string.text_code_not_null);
                    }else {
                        presenter.updatePassword(editPhone.getText().toString(), editCode.getText().toString(), pwd.getText().toString(),pwd2.getText().toString());
                    }
                }
            }
        }
    }

    public final void requestCode() {
        // Set before the request so that a fast second tap, arriving before any response, is
        // already blocked.
        codeSending = true;
        presenter.sendCode(editPhone.getText().toString());
    }

    public final void startCountDown() {
        // Cancelling any earlier timer keeps two countdowns from writing to the same label.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                if (sendCode != null) {
                    // Integer division truncates the remaining milliseconds, so 59,998 ms left
                    // shows "59s". The null check is needed because unbinding sets sendCode to
                    // null, and a tick must not touch it after that.
                    sendCode.setText(String.format(Locale.CHINA, "%ds", l / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Send-code taps are re-enabled only after the full 60 seconds have passed.
                codeSending = false;
                TextView tv = sendCode;
                if (tv != null) {
                    tv.setText(R.string.text_send_code);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSendCodeSuccess() {
        dismissLoadingDialog();
        // The countdown starts only on this success callback; on failure, onError clears
        // codeSending so the user can retry at once.
        startCountDown();
        ToastUtils.showToast(R.string.text_send_code_success);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Without this reset, a failed request would leave send-code taps blocked for good,
        // because no countdown runs to clear the flag.
        codeSending = false;
    }

    @Override
    public void onLoginSuccess(User user) {
        // A null user does nothing: no prefs are written and the screen stays open.
        if (user != null) {
            // The whole user is stored as JSON under "user_info", and the token is stored
            // separately under "token".
            PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", new Gson().toJson(user));
            PrefsHelper.putAlbumPref(getApplicationContext(), "token", user.getToken());
            ToastUtils.showToast(R.string.login_success_tip);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
    @Override
    public void onPwdUpdateSuccess() {
        ToastUtils.showToast(R.string.udpate_pwd_success);
        // Closes without setting a result, unlike onLoginSuccess.
        finish();
    }


}
