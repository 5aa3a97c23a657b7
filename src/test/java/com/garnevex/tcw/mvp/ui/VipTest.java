/*
 * Drives the VIP purchase screen against the test server and checks the agreement gate, an unpaid
 * payment answer, a paid one and the WeChat payment callback. Each test logs in, opens the screen
 * and waits until goods and price have loaded. VIP status is read either from the server or from
 * the user JSON the app caches in preferences. The PayTask test answer is static, so it is reset
 * after every test.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.event.PaySuccessEvent;
import com.garnevex.tcw.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.network.RxBus;
import app.util.PrefsHelper;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends ServerTest {
    /**
     * Session token from the login, used to ask the server for user info directly.
     */
    private String token;
    private static final String PHONE = "13812345678";
    private VipActivity a;

    @Before
    public void start() throws Exception {
        token = AppTestSupport.login(server, PHONE);
        a = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Clicking pay before loading finishes would test nothing, so the wait needs both a goods
        // item and price text with its expected prefix.
        UserSteps.await(() -> a.goodAdapter.getItemCount() > 0 && a.tvPrice.getText().toString().startsWith("低至"));
    }

    @After
    public void stop() {
        // The paid answer is static state; left set, it would carry into the next test and let an
        // unpaid case go through payment.
        PayTask.answerPaidForTest(false);
    }

    private static boolean isVip() {
        // Reads the cached user JSON kept under user_info, so a true result means the app itself
        // reloaded the user after payment, not only that the server knows.
        return new Gson().fromJson(PrefsHelper.getString(App.instance, "user_info", "{}"), User.class).getIs_vip();
    }

    @Test
    public void payingNeedsTheAgreementAndFailsWhileAlipayAnswersUnpaid() throws Exception {
        UserSteps.click(a, R.id.tv_pay);
        assertEquals("请先阅读并同意用户协议和隐私协议!", ShadowToast.getTextOfLatestToast());
        // Ticking the agreement lets the second click reach the payment call, which answers unpaid
        // by default.
        UserSteps.click(a, R.id.ivCheck);
        UserSteps.click(a, R.id.tv_pay);
        UserSteps.await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppTestSupport.call(server, "/api/user/info", token, "{}").getAsJsonObject("data").getAsJsonObject("user").get("is_vip").getAsBoolean());
    }

    @Test
    public void aPaidAnswerReloadsTheUserAsVip() throws Exception {
        PayTask.answerPaidForTest(true);
        // The server has to report VIP before the app reloads the user, or the reload would cache
        // a non-VIP user.
        server.markPaid(PHONE);
        UserSteps.click(a, R.id.ivCheck);
        UserSteps.click(a, R.id.tv_pay);
        UserSteps.await(VipTest::isVip);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswerZeroIsAPaymentAndACancelIsNot() throws Exception {
        List<PaySuccessEvent> paid = new ArrayList<>();
        Disposable d = RxBus.getInstance().observeType(PaySuccessEvent.class).subscribe(paid::add);
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        cancelled.onResp(answer);
        assertTrue(cancelled.isFinishing());
        assertTrue(paid.isEmpty());

        server.markPaid(PHONE);
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        // Disposing right after onResp still leaves one event counted, so the success event is
        // posted during onResp itself.
        d.dispose();
        assertEquals(1, paid.size());
        UserSteps.await(VipTest::isVip);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
