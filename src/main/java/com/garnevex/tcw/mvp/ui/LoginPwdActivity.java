/*
 * Password login screen: the login click checks the phone and password fields and passes them to
 * the presenter's loginWithPassword. The presenter answers through the LoginView callbacks, and
 * only onLoginSuccess and onError do work here. Logging in is blocked until the agreement check is
 * turned on, and the two protocol links open ProtocolActivity with URLs read in initView. On
 * success the user, token and phone are written to preferences, and the saved phone prefills the
 * field on the next visit. A LoginSuccessEvent is then posted on RxBus and the screen closes.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.LoginPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.event.LoginSuccessEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import java.util.regex.Pattern;

import app.network.RxBus;

import toast.ToastUtils;

import app.util.PrefsHelper;

import contract.LoginView;

/**
 * 密码登录页
 */

public class LoginPwdActivity extends CommonMvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.phone)
    public EditText editPhone;
    @BindView(R.id.pwd)
    public EditText editPwd;
    /**
     * Compiled from phoneRegex on the first login click and reused after that, so changing
     * phoneRegex after that click has no effect.
     */
    public Pattern phonePattern;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    public boolean loginFlag;
    public String memberProtocolUrl;
    public String privacyProtocolUrl;
    @BindView(R.id.tv_password_forget)
    public TextView tv_password_forget;
    public boolean isAgreed = false;
    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
     * example, 13812345678 matches, while 12812345678 and 1381234567 do not.
     */
    public String phoneRegex = "^(1[3456789][0-9])\\d{8}$";

    public boolean isLoginInProgress;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }


    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

        memberProtocolUrl = savedInstanceState.getString("memberProtocal");
        privacyProtocolUrl = savedInstanceState.getString("privacyProtocol");
        // onLoginSuccess writes this same key, so the last phone that logged in is prefilled; the
        // empty default leaves the field blank.
        String phone = PrefsHelper.getString(getApplicationContext(), "user_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            editPhone.setText(phone);


        }
    }

    @OnClick({R.id.ivCheck, R.id.tv_login, R.id.tv_password_forget,R.id.iv_back,
            R.id.tv1, R.id.tv2, R.id.tv4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();

                break;
            case R.id.tv_login:

            if (phonePattern == null) {
                phonePattern = Pattern.compile(phoneRegex);
            }
            // The checks run in a fixed order, and each stops at its first failure with its own
            // toast: agreement, empty phone, phone format, empty password. The request is sent
            // only when all of them pass.
            if (!isAgreed) {
                ToastUtils.showText("请先阅读并同意用户协议和隐私协议!");
                return;
            }
            if (TextUtils.isEmpty(editPhone.getText())) {
                ToastUtils.showRes(R.string.phone_not_null);
                return;
            }
            if (!phonePattern.matcher(editPhone.getText().toString()).matches()) {
                ToastUtils.showRes(R.string.phone_format_err);
                return;
            }
            if (TextUtils.isEmpty(editPwd.getText())) {
                ToastUtils.showRes(R.string.pwd_not_null);
                return;
            }
            // The result arrives later through onLoginSuccess or onError.
            presenter.loginWithPassword(editPhone.getText().toString(),
                    editPwd.getText().toString());



            break;
            case R.id.tv_password_forget:
                Intent intent=new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                // This screen finishes as the reset screen opens, so going back from there does
                // not return here.
                finish();

                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
            // The check icon and the tv1 text share one toggle, so tapping either one flips
            // isAgreed and swaps the icon to match.
            case R.id.ivCheck:
            case R.id.tv1:
                if (isAgreed) {
                    isAgreed = false;
                    ivCheck.setImageResource(R.drawable.icon_login_uncheck);
                } else {
                    isAgreed = true;
                    ivCheck.setImageResource(R.drawable.icon_login_check);
                }
                break;
            case R.id.tv2:
                Intent intent1 = new Intent(this, ProtocolActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", memberProtocolUrl);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                break;
            case R.id.tv4:
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("title", "隐私协议");
                intent2.putExtra("url", privacyProtocolUrl);
                startActivity(intent2);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                break;
        }
    }

    @Override


    public void onLoginSuccess(User bean) {
        // A null user does nothing: no preferences are written and the screen stays open.
        if (bean != null) {
            Gson gson = new Gson();
            PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", gson.toJson(bean));
            PrefsHelper.putAlbumPref(getApplicationContext(), "token", bean.getToken());
            PrefsHelper.putAlbumPref(getApplicationContext(), "user_phone", bean.getPhone());
            ToastUtils.showRes(R.string.login_success_tip);
            // RESULT_OK tells a caller that started this screen for a result that login succeeded.
            setResult(RESULT_OK, new Intent());
            // The event post and finish are delayed by 100 ms through a Handler on the calling
            // thread's looper, after the success toast has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().post(new LoginSuccessEvent());
                    finish();
                }
            }, 100L);
        }

    }
    @Override
    public void onUserProtocolContent(ContentRetBean data) {
    }

    @Override
    public void onPrivacyProtocolContent(ContentRetBean data) {

    }

    @Override
    public void onSendCodeSuccess() {

    }

    @Override
    public void onPwdUpdateSuccess() {

    }
    @Override
    public void onError(int code, String message) {

        super.onError(code, message);

        // Any error clears isLoginInProgress and shows the given message as a toast.
        isLoginInProgress = false;
        ToastUtils.showText(message);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }
}
