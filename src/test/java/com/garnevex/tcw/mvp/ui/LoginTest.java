/*
 * Covers login by phone and code, a password reset followed by a password login, login by email
 * and code, and the WeChat callback. Each login succeeds when PrefsHelper holds a non-empty
 * "token". Codes sent by the server are read back with AppTestSupport.lastCode once the screen's
 * countDownTimer exists. The WeChat answer is checked by what WXEntryActivity posts on RxBus.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.CodeEvent;
import com.garnevex.tcw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.network.RxBus;
import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * Returns "" when no token is saved, so a non-empty value means a login has completed.
     */
    private static String token() {
        return PrefsHelper.getString(App.instance, "token", "");
    }

    @Test
    public void phoneAndCodeLogsInOnlyWithTheAgreementTicked() throws Exception {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // This number fails the app's phone format check, so no code is sent and the format error
        // toast appears.
        UserSteps.type(a, R.id.phone, "12812345678");
        UserSteps.click(a, R.id.send_code);
        assertEquals(a.getString(R.string.phone_format_err), ShadowToast.getTextOfLatestToast());

        UserSteps.type(a, R.id.phone, "13812345678");
        UserSteps.click(a, R.id.send_code);
        // Waiting for the countdown to exist before reading the code means the send has gone
        // through.
        UserSteps.await(() -> a.countDownTimer != null);
        UserSteps.type(a, R.id.code, AppTestSupport.lastCode(server));
        // Without the agreement ticked, login is refused with a toast even with a valid code.
        UserSteps.click(a, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议和隐私协议!", ShadowToast.getTextOfLatestToast());

        UserSteps.click(a, R.id.ivCheck);
        UserSteps.click(a, R.id.tv_login);
        UserSteps.await(() -> !token().isEmpty());
        // A successful login also stores the phone number under "user_phone".
        assertEquals("13812345678", PrefsHelper.getString(App.instance, "user_phone", ""));
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        UserSteps.type(f, R.id.phone, "13812345678");
        UserSteps.click(f, R.id.send_code);
        UserSteps.await(() -> f.countDownTimer != null);
        UserSteps.type(f, R.id.code, AppTestSupport.lastCode(server));
        UserSteps.type(f, R.id.pwd, "secret1");
        UserSteps.type(f, R.id.pwd2, "secret1");
        // With matching passwords the reset succeeds and closes the screen, after which the new
        // password is used to log in.
        UserSteps.click(f, R.id.tv_login);
        UserSteps.await(f::isFinishing);

        LoginPwdActivity p = Robolectric.buildActivity(LoginPwdActivity.class,
                new Intent().putExtra("memberProtocal", "")).setup().get();
        UserSteps.type(p, R.id.phone, "13812345678");
        UserSteps.type(p, R.id.pwd, "secret1");
        UserSteps.click(p, R.id.ivCheck);
        UserSteps.click(p, R.id.tv_login);
        UserSteps.await(() -> !token().isEmpty());
    }

    @Test
    public void emailAndCodeLogsInOnceTheCodeIsTyped() throws Exception {
        LoginEmailActivity a = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        // The email screen uses the checkbox cb_service for the agreement and logs in as soon as
        // the code is typed, with no login tap.
        a.cb_service.setChecked(true);
        UserSteps.type(a, R.id.phone, "me@mail.example");
        UserSteps.click(a, R.id.send_code);
        UserSteps.await(() -> a.countDownTimer != null);
        UserSteps.type(a, R.id.code, AppTestSupport.lastCode(server));
        UserSteps.await(() -> !token().isEmpty());
    }

    @Test
    public void weChatAnswerIsPassedOnAsCodeEvent() {
        List<String> codes = new ArrayList<>();
        // Subscribing before the activity is built ensures the posted event is not missed.
        RxBus.getInstance().observeType(CodeEvent.class).subscribe(e -> codes.add(e.code));
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 is WeChat's success code, so the activity passes the code on as a
        // CodeEvent and then finishes.
        resp.errCode = 0;
        resp.code = "wx-code";
        a.onResp(resp);
        assertEquals("wx-code", codes.get(0));
        assertTrue(a.isFinishing());
    }
}
