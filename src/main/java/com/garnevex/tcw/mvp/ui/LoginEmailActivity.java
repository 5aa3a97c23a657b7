/*
 * Signs a user in with an email address and a verification code, with a service-agreement checkbox
 * that must be ticked first. Login starts in one of two ways: the keyboard's done action on the
 * code field, or automatically when the trimmed code reaches four characters. Both paths run the
 * same checks: box ticked, email non-empty, email matching emailRegex. They then hand the raw
 * field text to the presenter. The send control runs the same checks and requests a code, and
 * sendingCode blocks repeat requests until onError or the countdown started by onSendCodeSuccess
 * finishes. On success the user JSON and token go to preferences, and the activity returns
 * RESULT_OK.
 */
package com.garnevex.tcw.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import contract.LoginView;

import java.util.Locale;
import java.util.regex.Pattern;

import app.network.ApiClient;

import app.center.LoginPresenter;

import toast.ToastUtils;

import app.util.PrefsHelper;

public class LoginEmailActivity extends CommonMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.privacy_service)
    public TextView textViewPrivacy;
    @BindView(R.id.cb_service)
    public CheckBox cb_service;
    @BindView(R.id.phone)
    public EditText editPhone;
    @BindView(R.id.code)
    public EditText editCode;
    @BindView(R.id.send_code)
    public TextView sendCode;

    public long lastTapTime = 0;

    public long lastSendTime = 0;

    public int sendAttempts = 0;

    /**
     * Set true the moment a send request is issued. Cleared only by onError or the countdown's
     * onFinish; while it is true, valid taps on the send control issue nothing and show no
     * message.
     */
    public boolean sendingCode;
    /**
     * Compiled lazily by whichever check runs first, and null until then.
     */
    public Pattern emailPattern;
    public String emailRegex = "^\\w+((-\\w+)|(\\.\\w+))*@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";

    /**
     * Kept so a new countdown can cancel the running one and onDestroy can stop it.
     */
    public CountDownTimer countDownTimer;

    public boolean agreed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupPrivacyText();
        editCode.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true for the done action, even when a check fails, consumes it so the
        // keyboard's default done handling does not run.
        editCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!cb_service.isChecked()) {
                    ToastUtils.showText(getString(R.string.text_should_choose_service));
                    return true;
                }
                if (emailPattern == null) {
                    emailPattern = Pattern.compile(emailRegex);
                }
                if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showRes(R.string.text_email_not_null);
                } else if (!emailPattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showRes(R.string.text_email_format_err);
                } else {
                    presenter.loginByEmail(editPhone.getText().toString(),editCode.getText().toString());
                }
                // The keyboard is toggled after every outcome except an unticked box, which
                // returns before reaching here.
                InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            // Other editor actions are left to default handling.
            return false;
        });

        //监听输入框内容
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read directly, and trimmed, so surrounding whitespace doesn't count
                // toward the four characters.
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // Only an exact length of four triggers. A fifth character does nothing, and
                // deleting back to four runs the checks and login again.
                if (code.length() == 4) {
                    if (!cb_service.isChecked()) {
                        ToastUtils.showText(getString(R.string.text_should_choose_service));
                        return;
                    }
                    if (emailPattern == null) {
                        emailPattern = Pattern.compile(emailRegex);
                    }
                    if (TextUtils.isEmpty(editPhone.getText())) {
                        ToastUtils.showRes(R.string.text_email_not_null);
                    } else if (!emailPattern.matcher(editPhone.getText().toString()).matches()) {
                        ToastUtils.showRes(R.string.text_email_format_err);
                    } else {
                        presenter.loginByEmail(editPhone.getText().toString(),editCode.getText().toString());
                    }
                    InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
    }

    @Override
    public void onLoginSuccess(User user) {
        // A null user is ignored: nothing is stored and the screen stays open.
        if (user != null) {
            PrefsHelper.putAlbumPref(getApplicationContext(),"user_info", new Gson().toJson(user));
            PrefsHelper.putAlbumPref(getApplicationContext(),"token", user.getToken());
            ToastUtils.showRes(R.string.login_success_tip);
            // The caller gets only RESULT_OK with an empty intent; the user data travels through
            // the stored preferences.
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    @Override
    public void onSendCodeSuccess() {
        startCountdown();
        ToastUtils.showRes(R.string.text_send_code_success);
    }

    public final void startCountdown(){
        // Cancelling first keeps a single timer running if another send succeeds while one is
        // counting.
        if (countDownTimer != null) countDownTimer.cancel();
        // Counts 60 seconds in 1-second ticks. Integer division shows whole seconds left, so 42500
        // ms remaining displays as "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check matters because unbinding the views sets sendCode to null while
                // the timer may still be running.
                if (sendCode != null) {
                    sendCode.setText(String.format(Locale.CHINA, "%ds", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // sendingCode is cleared here or by onError, so repeat sends stay blocked until
                // the countdown ends or a request fails.
                sendingCode = false;
                if (sendCode != null) {
                    sendCode.setText(R.string.text_send_code);
                }
            }
        }.start();
    }

    public final void setupPrivacyText() {
        String sb = getString(R.string.text_login_service);
        // The resource is a format template that takes the privacy URL first and the agreement URL
        // second, both built from the API client's base URL.
        sb = String.format(sb, ApiClient.getInstance().getBaseUrl()+"/privacy", ApiClient.getInstance().getBaseUrl() + "/agreement");
        // If the parsed text turns out not to be Spannable, this first setting, with ordinary URL
        // links, is what stays on screen.
        textViewPrivacy.setText(Html.fromHtml(sb));
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = Html.fromHtml(sb);
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans drops every span on the copy, formatting included, so only the
            // ProtocolSpans added below remain on the text.
            style.clearSpans();//should clear old spans

            // Each URL span is replaced over the same character range by a ProtocolSpan. The span
            // carries the link target and the link's visible text as its title.
            for (URLSpan url : urls) {
                //replace URLSpan with ProtocolSpan
                int start = sp.getSpanStart(url);
                int spanEnd = sp.getSpanEnd(url);
                // Zero-length link ranges are skipped.
                if (start < spanEnd) {
                    String title = sp.toString().substring(start, spanEnd);
                    ProtocolSpan span = new ProtocolSpan(url.getURL(), title);
                    style.setSpan(span, start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            textViewPrivacy.setText(style);
            textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick({R.id.fl_servic, R.id.iv_back, R.id.send_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code: {
                if (!cb_service.isChecked()) {
                    ToastUtils.showText(getString(R.string.text_should_choose_service));
                    return;
                }
                if (emailPattern == null) {
                    emailPattern = Pattern.compile(emailRegex);
                }

                if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showRes(R.string.text_email_not_null);
                } else if (!emailPattern.matcher(editPhone.getText().toString()).matches()) {
                    ToastUtils.showRes(R.string.text_email_format_err);
                } else {
                    // The flag is the only guard; a send the presenter never answers leaves it
                    // set.
                    if (!sendingCode){
                        markSendingCode();
                    }
                }
                break;
            }
            case R.id.fl_servic: {
                // The service area toggles the checkbox whatever its current state.
                if (cb_service.isChecked()) {
                    cb_service.setChecked(false);
                } else {
                    cb_service.setChecked(true);
                }
                break;
            }
            case R.id.iv_back: {
                onBackPressed();
                break;
            }
        }
    }


    public final void markSendingCode(){
        // The flag is set before the request so a second tap arriving before any response is
        // already blocked.
        sendingCode = true;
        presenter.sendCode(editPhone.getText().toString());
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it doesn't keep ticking after the screen is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Clearing the flag lets the user request a code again right away after an error, without
        // waiting for the countdown.
        sendingCode = false;
    }

    @Override
    public void onPwdUpdateSuccess() {

    }

    @Override
    public void onUserProtocolContent(ContentRetBean bean) {

    }

    @Override
    public void onPrivacyProtocolContent(ContentRetBean bean) {

    }

    /**
     * Clickable link that opens ProtocolActivity with its title and URL as extras, using a slide
     * transition. It is drawn without underline in the color_7e resource color instead of the
     * default link style.
     */
    public class ProtocolSpan extends ClickableSpan {
        public String url;
        public String title;

        public ProtocolSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginEmailActivity.this, ProtocolActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getApplicationContext().getResources().getColor(R.color.color_7e));
        }
    }

    @Override
    public LoginPresenter getPresenter() {
        // Returns a new presenter on every call.
        return new LoginPresenter();
    }

}
