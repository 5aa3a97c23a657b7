/*
 * Receives WeChat open-SDK callbacks for payment. The launching intent, and each later one, is
 * handed to the SDK, which calls onResp here. For a pay response, success (errCode 0) posts a
 * PaySuccessEvent on RxBus, and the activity closes whatever the result. Responses of other types
 * neither post an event nor close the activity.
 */
package com.garnevex.tcw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.tcw.R;
import com.garnevex.tcw.event.PaySuccessEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network.RxBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        if (null != api) {
            api.unregisterApp();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent runs first so that a later getIntent sees this intent and not the launching
        // one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = baseResp.errCode;
            // Only success is announced; a failed pay response posts nothing and just finishes.
            if (errCode == 0) {
                RxBus.getInstance().post(new PaySuccessEvent());
            }
            finish();
        }
    }
}
