/*
 * Membership purchase screen. A UserCenterPresenter loads the packages, the price message and the
 * user agreement. Packages show in a three-column grid with one item selected, and paying asks the
 * presenter for payment parameters. onPayParamLoaded passes those to the Alipay SDK on a worker
 * thread, or to the WeChat SDK, depending on payType. An Alipay success comes back through
 * payHandler and is posted as a PaySuccessEvent on RxBus. The initView subscription receives any
 * such event after 3 s and reloads the user, whom onUserInfoLoaded saves to preferences.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.GoodBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.PayResult;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.event.PaySuccessEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.RxBus;

import toast.ToastUtils;

import app.recycler.ItemAdapter;
import app.recycler.ItemViewHolder;

import app.util.PrefsHelper;
import app.util.LogUtils;

import app.view.NoteView;

public class VipActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {
    /**
     * payType value for Alipay; choosing WeChat sets payType to 2, and submitOrder sends the
     * number as "type" along with "ali" or "wechat".
     */
    public static final int TYPE_ALIPAY=1;


    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ivCheck)
    public ImageView ivCheck;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.rlAlipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.ivAlipayCheck)
    public ImageView ivAlipayCheck;
    @BindView(R.id.rlWechat)
    public RelativeLayout rlWechat;
    @BindView(R.id.ivWechatCheck)
    public ImageView ivWechatCheck;
    @BindView(R.id.tv_pay)
    public TextView tv_pay;

    /**
     * Created on the first WeChat payment with the app id from the payment parameters, then reused
     * for later ones.
     */
    public IWXAPI wxApi;
    /**
     * Last package response, overwritten on every load even when it is null.
     */
    public PackageRetBean packageInfo;
    /**
     * -1 means no package is selected, and submitOrder refuses to order in that state.
     * onPackagesLoaded or a tap sets a real index.
     */
    public int selectedGoodIndex=-1;
    public ItemAdapter<GoodBean> goodAdapter;
    /**
     * Defaults to Alipay, so an order can be submitted without tapping a payment row.
     */
    public int payType=TYPE_ALIPAY;
    /**
     * Backing list shared with goodAdapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    public List<GoodBean> goodList=new ArrayList<>();
    /**
     * Toggled by ivCheck; tapping tv_pay does nothing but warn while this is false.
     */
    public boolean agreementChecked;
    public String contentText;
    /**
     * Created with the thread's looper when the activity is constructed on the main thread, so
     * results from the payment thread are handled on the UI thread.
     */
    public Handler payHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // msg.obj is the map returned by payV2; what 1 is the only message sent here,
                    // by onPayParamLoaded.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posting the event lets the initView subscription show the toast and
                        // refresh the user after its delay.
                        RxBus.getInstance().post(new PaySuccessEvent());
                    } else {
                        ToastUtils.showWarning("支付失败！");
                    }
                    break;
                    default:
                        break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // onPackagesLoaded calls goodAdapter, so the package result must arrive after initGoodList has
        // created the adapter.
        presenter.loadPackages(null);
        initGoodList();
        // delay runs on RxJava's computation scheduler, so observeOn brings the event back to the
        // main thread before onPaySuccess.
        addDisposable(RxBus.getInstance().observeType(PaySuccessEvent.class).delay(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(paySuccessEvent -> onPaySuccess(paySuccessEvent)));
        presenter.loadUserAgreement();
        presenter.loadVipMessage();
    }

    @Override
    public void onUserInfoLoaded(UserBean userBean) {
        // A null response leaves the stored user_info untouched; otherwise the user is saved as
        // JSON under user_info.
        if(userBean!=null){
            User u= userBean.getUser();
            PrefsHelper.putAlbumPref(this,"user_info",new Gson().toJson(u));
        }
    }

    private void onPaySuccess(PaySuccessEvent paySuccessEvent) throws Exception {
        ToastUtils.show("支付成功");
        // The reloaded user arrives in onUserInfoLoaded, which stores the fresh record.
        presenter.loadUserInfo();

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean documentRetBean) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean vipMsgRetBean) {
        if(vipMsgRetBean!=null){
            // With renewal_amount 0.5 the text reads 低至0.5元/天.
            tvPrice.setText("低至"+vipMsgRetBean.getRenewal_amount()+"元/天");
        }
    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {
        // Assigned before the null check, so a null response clears packageInfo but leaves the
        // grid as it was.
        packageInfo =packageRetBean;
        if(packageRetBean!=null){
            goodList.clear();
            // getList must not be null here, since ArrayList.addAll throws on a null collection.
            goodList.addAll(packageInfo.getList());
            // A non-empty list selects the first package: with three packages, index 0 is checked,
            // 1 and 2 are unchecked, and the pay button shows index 0's price; an empty list
            // leaves selectedGoodIndex as it was.
            if(goodList!=null&&goodList.size()>0){
                selectedGoodIndex=0;
                for(int i=0;i<goodList.size();i++){
                    GoodBean bean=goodList.get(i);
                    if(i==selectedGoodIndex){
                        bean.setCheck(true);
                        // A price of 30 gives "¥30/月 确认支付".
                        tv_pay.setText("¥"+bean.getPrice()+"/月 确认支付");
                    }else {
                        bean.setCheck(false);
                    }
                }

            }
            // Redraws every cell so the backgrounds match the new check flags.
            goodAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void onPayParamLoaded(PayParam param) {
        // Any payType other than TYPE_ALIPAY is treated as WeChat.
        if(payType==TYPE_ALIPAY){
            String aliPayData=param.getAli_pay_data();
            // payV2 blocks until the payment flow returns, so it runs on a new thread, and its
            // result map goes back through payHandler as message 1.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask aliPay = new PayTask(VipActivity.this);
                    Map<String, String> result = aliPay.payV2(aliPayData, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            if(wxApi==null){
                // registerApp runs only when the API object is first made, so later payments keep
                // the first app id even if param carries another.
                wxApi= WXAPIFactory.createWXAPI(this.getApplicationContext(),param.getAppid());
                wxApi.registerApp(param.getAppid());
            }
            // Without the WeChat app installed, no request is sent and the install_wx message is
            // shown.
            if(wxApi.isWXAppInstalled()){
                sendWechatPay(param);
            }else{
                ToastUtils.showRes(R.string.install_wx);
            }
        }
        LogUtils.log("aaaaaa","支付信息:"+param);
    }

    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {

    }

    public final void initGoodList() {
        // Three packages per row.
        GridLayoutManager manager=new GridLayoutManager(this,3);
        rv.setLayoutManager(manager);
        // The check flag alone decides each cell's background, so a selection change only needs
        // the flags updated and a refresh.
        goodAdapter = new ItemAdapter<GoodBean>(goodList, new ItemAdapter.ItemBinder<GoodBean>() {
            @Override
            public void bind(final GoodBean goodBean, ItemViewHolder itemViewHolder, final int pos, int viewType) {
                LinearLayout llbg= (LinearLayout) itemViewHolder.findView(R.id.llbg);
                TextView tvGoodName= (TextView) itemViewHolder.findView(R.id.tvGoodName);
                TextView tvPrice= (TextView) itemViewHolder.findView(R.id.tvPrice);
                TextView tvOldPrice= (TextView) itemViewHolder.findView(R.id.tvOldPrice);
                if(goodBean.isCheck()){
                    llbg.setBackgroundResource(R.drawable.vip_good_check);
                }else{
                    llbg.setBackgroundResource(R.drawable.vip_good_uncheck);
                }
                tvGoodName.setText(goodBean.getTitle());
                // This tvPrice is the cell's own view and shadows the activity's tvPrice field.
                tvPrice.setText(goodBean.getPrice());
                tvOldPrice.setText("¥"+goodBean.getLine_price());
                // setFlags replaces the paint's flags on every bind, so recycled cells always show
                // the old price struck through.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_good;
            }
        });
        rv.setAdapter(goodAdapter);
        // A tap leaves exactly one package checked and updates the pay button text, the same way
        // onPackagesLoaded does for index 0.
        goodAdapter.setClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                selectedGoodIndex=pos;
                for(int i=0;i<goodList.size();i++){
                    GoodBean bean=goodList.get(i);
                    if(i==selectedGoodIndex){
                        bean.setCheck(true);
                        tv_pay.setText("¥"+bean.getPrice()+"/月 确认支付");
                    }else {
                        bean.setCheck(false);
                    }
                }
                goodAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * The package id is read from goodList at selectedGoodIndex, so the index must be in range of
     * the current list.
     */
    public final void submitOrder(){
        if(selectedGoodIndex==-1){
            ToastUtils.showWarning("请选择会员类型！");
            return;
        }
        if(payType==-1){
            ToastUtils.showWarning("请选择支付方式！");
            return;
        }
        // Alipay with package id 7 sends package_id 7, type 1, pay_type "ali"; WeChat sends type 2
        // and "wechat".
        ArrayMap<String ,Object> param=new ArrayMap<>();
        param.put("package_id",goodList.get(selectedGoodIndex).getId());
        param.put("type",payType);
        param.put("pay_type",payType==TYPE_ALIPAY?"ali":"wechat");
        // The reply arrives in onPayParamLoaded, which reads payType again, so a tap on a payment
        // row before then changes which SDK is used.
        presenter.requestPayment(param);
    }
    /**
     * Sets both icons each time, so exactly one payment method looks checked.
     */
    public final void updatePayTypeCheck(){
        if(payType==TYPE_ALIPAY){
            ivAlipayCheck.setImageResource(R.drawable.icon_login_check);
            ivWechatCheck.setImageResource(R.drawable.icon_login_uncheck);
        }else{
            ivWechatCheck.setImageResource(R.drawable.icon_login_check);
            ivAlipayCheck.setImageResource(R.drawable.icon_login_uncheck);
        }

    }
    /**
     * One handler serves all bound ids; tv4 and tv_vip_tip open ProtocolActivity with a title and
     * a page URL.
     */
    @OnClick({ R.id.ivCheck,R.id.iv_back,R.id.tv_pay,R.id.rlAlipay,R.id.rlWechat,R.id.tv_vip_tip,R.id.tv4})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv4:{
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", getString(R.string.text_privacy_policy));
                intent.putExtra("url", "https://docs.example/privacy.html");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
            }break;
            case R.id.tv_vip_tip:{
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "会员服务协议");
                intent.putExtra("url", "https://docs.example/userAgreement.html");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
            }break;
            case R.id.rlAlipay:
                payType=TYPE_ALIPAY;
                updatePayTypeCheck();
                break;
            case R.id.rlWechat:
                payType=2;
                updatePayTypeCheck();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay:
                // The agreement box must be checked first; submitOrder then runs its own selection
                // checks.
                if(!agreementChecked){
                    ToastUtils.show("请先阅读并同意用户协议和隐私协议!");
                    return;
                }else{
                    submitOrder();
                }
                break;
            case R.id.ivCheck:
                if(agreementChecked){
                    agreementChecked=false;
                    ivCheck.setImageResource(R.drawable.icon_login_uncheck);
                }else{
                    agreementChecked=true;
                    ivCheck.setImageResource(R.drawable.icon_login_check);
                }
                break;
            default:break;
        }
    }
    public final void sendWechatPay(PayParam param) {
        PayReq request = new PayReq();
        request.appId = param.getAppid();
        request.partnerId = param.getPartnerid();
        request.prepayId=param.getPrepayid();
        // A missing package value falls back to "Sign=WXPay"; the other fields are copied from the
        // server parameters unchanged.
        if(param.getPackageX()!=null){
            request.packageValue=param.getPackageX();
        }else{
            request.packageValue="Sign=WXPay";
        }
        request.nonceStr=param.getNoncestr();
        request.timeStamp=param.getTimestamp();
        request.sign=param.getSign();
        // wxApi is set by onPayParamLoaded before this call; calling sendWechatPay without it
        // would throw a NullPointerException.
        wxApi.sendReq(request);
    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean contentRetBean) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean agreementContent) {
        // agreementContent must be non-null here; only its content text is kept.
        contentText=agreementContent.getContent();
    }

    @Override
    public void onAboutContentLoaded(ContentRetBean contentRetBean) {

    }

    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onFileUploaded(FileRetBean fileRetBean) {

    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onAccountClosed(Object result) {

    }

    @Override
    public void onFeedbackAdded() {

    }
}
