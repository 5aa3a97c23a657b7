/*
 * Signs a user in with an 11-digit mobile number and a verification code. On start it configures
 * the status bar and finishes itself whenever a LoginSuccessEvent is posted. It also requests the
 * user and privacy protocol URLs and prefills the stored phone number. The send control validates
 * the number and requests a code, guarded by sendingCode until onError or the 60-second countdown
 * ends. Login also requires the agreement toggle and a non-empty code. On success it stores the
 * user JSON, token and phone, sets RESULT_OK, and 100 ms later posts the event and finishes.
 */
package com.garnevex.tcw.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import contract.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.regex.Pattern;

import app.network.RxBus;

import app.center.LoginPresenter;

import toast.ToastUtils;

import app.util.PrefsHelper;

public class LoginPhoneActivity extends CommonMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.phone)
    public EditText editPhone;
    @BindView(R.id.code)
    public EditText editCode;

    @BindView(R.id.send_code)
    public TextView sendCode;

    @BindView(R.id.tv_bind_phone_86)
    public TextView tv_bind_phone_86;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;

    public long lastTapTime = 0;

    public long lastSendTime = 0;

    public int sendAttempts = 0;

    /**
     * Set when a send request is issued, and cleared by onError or the countdown's onFinish. While
     * it is set, taps on the send control issue no request.
     */
    public boolean sendingCode;
    public Pattern phonePattern;
    /**
     * Eleven digits: a leading 1, then 3 to 9, then nine more digits. For example, 13812345678
     * matches, while 12812345678 (second digit 2) and 1381234567 (ten digits) do not.
     */
    public String phoneRegex = "^(1[3456789][0-9])\\d{8}$";

    /**
     * Filled from the presenter's protocol callbacks, so both stay null until those arrive. They
     * are handed as they are to ProtocolActivity and LoginPwdActivity.
     */
    public String privacyProtocolUrl;
    public String userProtocolUrl;
    public CountDownTimer countDownTimer;

    public boolean unusedFlag;
    /**
     * Toggled by the ivCheck icon and the tv1 label; login is refused while it is false. It starts
     * false on every creation.
     */
    public boolean agreed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // Registered through the base class's addDisposable. Its handler finishes this screen on
        // any posted LoginSuccessEvent, including the one onLoginSuccess posts.
        addDisposable(RxBus.getInstance()
                .observeType(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccessEvent));
        // Both requests go out together; their results arrive through onUserProtocolContent and
        // onPrivacyProtocolContent, in whatever order.
        presenter.getUserProtocol();
        presenter.getPrivacyProtocol();

        //查询保存的手机号
        String phone = PrefsHelper.getString(getApplicationContext(), "user_phone", "");
        if (!TextUtils.isEmpty(phone))
            editPhone.setText(phone);

    }

    @Override
    public void onLoginSuccess(User user) {
        // A null user is ignored and the screen stays open.
        if (user != null) {
            PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", new Gson().toJson(user));
            PrefsHelper.putAlbumPref(getApplicationContext(), "token", user.getToken());
            PrefsHelper.putAlbumPref(getApplicationContext(), "user_phone", user.getPhone());
            ToastUtils.showRes(R.string.login_success_tip);
            setResult(RESULT_OK, new Intent());
            // The Handler is created on the main thread, so the delayed post and finish run there
            // 100 ms later. Any open instance of this activity subscribed to the event finishes as
            // well.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().post(new LoginSuccessEvent());
                    finish();

                }
            }, 100);

        }
    }

    @Override
    public void onSendCodeSuccess() {
        dismissLoadingDialog();
        startCountdown();
        ToastUtils.showRes(R.string.text_send_code_success);
    }

    @Override
    public void onUserProtocolContent(ContentRetBean bean) {
        // The returned content is used as the user protocol page URL.
        userProtocolUrl = bean.getContent();
    }

    @Override
    public void onPrivacyProtocolContent(ContentRetBean bean) {
        privacyProtocolUrl = bean.getContent();
    }

    @Override
    public void onPwdUpdateSuccess() {
    }

    public final void startCountdown() {
        // Cancelling first keeps a single timer running across repeated successes.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (sendCode != null) {
                    // Integer division shows whole seconds, so 42500 ms remaining displays as
                    // "42s".
                    sendCode.setText(String.format(Locale.CHINA, "%ds", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // One of the two places that allow another send; the other is onError.
                sendingCode = false;
                if (sendCode != null) {
                    sendCode.setText(R.string.text_send_code);
                }
            }
        }.start();
    }

    public final void sendCode() {
        // The flag is set before the request so taps arriving before any response are blocked.
        sendingCode = true;
        presenter.sendCode(editPhone.getText().toString());
    }

    @OnClick({R.id.send_code, R.id.iv_back, R.id.tv_password_login, R.id.tv_login, R.id.tv2, R.id.tv4,R.id.ivCheck,R.id.tv1})
    public void onClick(View view) {
        switch (view.getId()) {
            // The icon and the tv1 label share one toggle, and the icon is swapped to match the
            // new state.
            case R.id.ivCheck:
            case R.id.tv1:
                if (agreed) {
                    agreed = false;
                    ivCheck.setImageResource(R.drawable.icon_login_uncheck);
                } else {
                    agreed = true;
                    ivCheck.setImageResource(R.drawable.icon_login_check);
                }
                break;
            case R.id.tv2:
                Intent intent1 = new Intent(this, ProtocolActivity.class);
                intent1.putExtra("title", "用户协议");
                // Passes the URL currently held, which stays null until onUserProtocolContent has
                // run.
                intent1.putExtra("url", userProtocolUrl);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.tv4:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", privacyProtocolUrl);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            // Sending a code needs only a valid number; the agreement toggle is not checked here.
            case R.id.send_code: {
                if (phonePattern == null) {
                    phonePattern = Pattern.compile(phoneRegex);
                }

                if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showRes(R.string.phone_not_null);
                } else if (!phonePattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showRes(R.string.phone_format_err);
                } else {
                    //发送验证码
                    if (!sendingCode)
                        sendCode();
                }
                break;
            }

            case R.id.tv_login: {
                if (phonePattern == null) {
                    phonePattern = Pattern.compile(phoneRegex);
                }
                // Agreement is checked before any field, so an unticked toggle hides empty or
                // badly formatted input.
                if (!agreed) {
                    ToastUtils.showText("请先阅读并同意用户协议和隐私协议!");
                    return;
                }

                if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showRes(R.string.phone_not_null);
                } else if (!phonePattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showRes(R.string.phone_format_err);
                } else if (TextUtils.isEmpty(editCode.getText())) {
                    ToastUtils.showRes(R.string.text_code_not_null);
                } else {
                    // The result comes back through onLoginSuccess, or through onError on failure.
                    presenter.login(editPhone.getText().toString(), editCode.getText().toString());
                }
                break;
            }
            case R.id.iv_back: {
                onBackPressed();
                break;
            }

            case R.id.tv_password_login: {
                Intent intent3 = new Intent(this,LoginPwdActivity.class);
                Bundle bundle = new Bundle();
                // The password screen gets both protocol URLs under the keys memberProtocal and
                // privacyProtocol.
                bundle.putString("memberProtocal", userProtocolUrl);
                bundle.putString("privacyProtocol",privacyProtocolUrl);
                intent3.putExtras(bundle);
                startActivity(intent3);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it doesn't tick after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Clearing the flag lets the user request a code again without waiting for the countdown.
        sendingCode = false;
    }

    /**
     * The throws clause fits the RxJava consumer that the method reference becomes.
     */
    private void onLoginSuccessEvent(LoginSuccessEvent event) throws Exception {
        finish();
    }
}
