/*
 * Receives WeChat open-SDK callbacks. When the activity is created, and on each new intent, the
 * incoming intent is handed to the SDK, which then calls onReq or onResp on this activity. A
 * successful response of any type other than share is read as a SendAuth response, and its code is
 * posted on RxBus as a CodeEvent. Every response then closes the activity.
 */
package com.garnevex.tcw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.CodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network.RxBus;

import app.util.LogUtils;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 分享消息的回调类型
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This needs the api created just above; onNewIntent also relies on the api field set
        // here.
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
        // setIntent runs first so that a later getIntent returns this newest intent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.log("aaaaaa", "onResp" + baseResp.errCode + " " + baseResp.errStr);
        // errCode 0 is the SDK's success code; failed responses post nothing but still close the
        // activity.
        if (baseResp.getType() != RETURN_MSG_TYPE_SHARE && baseResp.errCode == 0){
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            RxBus.getInstance().post(new CodeEvent(resp.code));
        }
        finish();
    }
}
