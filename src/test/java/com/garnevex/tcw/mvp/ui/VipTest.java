package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.sdk.app.PayTask;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.User;
import com.google.gson.Gson;

import com.garnevex.tcw.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private StubServer server;
    private String token;
    private static final String PHONE = "13812345678";
    private VipActivity a;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startServer();
        token = AppTestSupport.login(server, PHONE);
        a = Robolectric.buildActivity(VipActivity.class).setup().get();
        UserSteps.await(() -> a.goodAdapter.getItemCount() > 0 && a.tvPrice.getText().toString().startsWith("低至"));
    }

    @After
    public void stop() {
        PayTask.answerPaidForTest(false);
        server.stop();
    }

    private static boolean isVip() {
        return new Gson().fromJson(PrefsHelper.getString(App.instance, "user_info", "{}"), User.class).getIs_vip();
    }

    @Test
    public void payingNeedsTheAgreementAndFailsWhileAlipayAnswersUnpaid() throws Exception {
        UserSteps.click(a, R.id.tv_pay);
        assertEquals("请先阅读并同意用户协议和隐私协议!", ShadowToast.getTextOfLatestToast());
        UserSteps.click(a, R.id.ivCheck);
        UserSteps.click(a, R.id.tv_pay);
        UserSteps.await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppTestSupport.call(server, "/api/user/info", token, "{}").getAsJsonObject("data").getAsJsonObject("user").get("is_vip").getAsBoolean());
    }

    @Test
    public void aPaidAnswerReloadsTheUserAsVip() throws Exception {
        PayTask.answerPaidForTest(true);
        server.markPaid(PHONE);
        UserSteps.click(a, R.id.ivCheck);
        UserSteps.click(a, R.id.tv_pay);
        UserSteps.await(VipTest::isVip);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}