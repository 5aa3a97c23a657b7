/*
 * Drives the account screen. It shows the logged-in user's avatar, name, storage use, days of use
 * and VIP state, and routes taps to the VIP, settings, profile, notes, orders and bin screens. The
 * shared `user` field is read from the "user_info" preference JSON in initData and onResume, and
 * replaced by onUserInfoLoaded, which also writes it back. Login, profile-update and payment
 * events all call presenter.loadUserInfo. Its answer goes through onUserInfoLoaded to
 * refreshUserInfoView, which then asks for the VIP message, so onVipMessageLoaded runs last and
 * overwrites the VIP label and price.
 */
package com.garnevex.tcw.mvp.frament;

import app.center.UserCenterPresenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.MvpFragment;
import app.network.RxBus;
import app.util.CacheUtils;
import app.util.PrefsHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.event.LoginSuccessEvent;
import com.garnevex.tcw.event.PaySuccessEvent;
import com.garnevex.tcw.event.UpdateInfoEvent;
import com.garnevex.tcw.mvp.ui.AshBinActivity;
import com.garnevex.tcw.mvp.ui.NoteActivity;
import com.garnevex.tcw.mvp.ui.OrderListActivity;
import com.garnevex.tcw.mvp.ui.PersonActivity;
import com.garnevex.tcw.mvp.ui.SetActivity;
import com.garnevex.tcw.mvp.ui.VipActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.view.NoteView;

import cleanup.MediaCleaner;

import toast.ToastUtils;

/**
 *我的首页
 */
public class HomeMineFragment extends MvpFragment<UserCenterPresenter> implements NoteView {
    /**
     * Matched in onActivityResult. A final int field with a constant initializer is a constant
     * expression, so it can serve as a switch case label.
     */
    public final int REQUEST_CODE = 100;

    //用户头像
    @BindView(R.id.ivPersonHeader)
    public ImageView ivPersonHeader;
    //用户名
    @BindView(R.id.tvName)
    public TextView tvName;
    //存储空间
    @BindView(R.id.tvMsg)
    public TextView tvMsg;
    // 续费
    @BindView(R.id.tvVIPBtn)
    public TextView tvVIPBtn;
    // 用户文档数量
    @BindView(R.id.tvFileNum)
    public TextView tvFileNum;
    // 使用天数
    @BindView(R.id.tvTime)
    public TextView tvTime;
    // VIP到期时间
    @BindView(R.id.tvVIPMsg)
    public TextView tvVIPMsg;
    // VIP
    @BindView(R.id.tvVIPSate)
    public TextView tvVIPSate;
    //VIP续费价格
    @BindView(R.id.tvPrice)
    public TextView tvPrice;


    //登录用户
    public User user = null;

    /**
     * Last renewal price from onVipMessageLoaded, kept as the raw string. It stays null until the first VIP
     * message arrives.
     */
    public String renewalAmount;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public HomeMineFragment() {
    }


    @Override
    public void initData() {
        // The "{}" default makes Gson return a User with default field values rather than null
        // when nothing is saved. refreshUserInfoView then relies on isLoggedIn to leave the views
        // untouched in that case.
        user = new Gson().fromJson(PrefsHelper.getString(App.instance, "user_info", "{}"), User.class);

        refreshUserInfoView();

        // Each of the three subscriptions is observed on the main thread because its handler calls
        // the presenter, whose result updates views. Each is passed to addDisposable together with
        // the fragment's other subscriptions.
        addDisposable(RxBus.getInstance().observeType(LoginSuccessEvent.class)//登录成功刷新
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess));

        addDisposable(RxBus.getInstance().observeType(UpdateInfoEvent.class)//编辑个人信息成功刷新
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));

        addDisposable(RxBus.getInstance().observeType(PaySuccessEvent.class)//支付成功刷新用户信息
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaySuccess));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_mine;
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }


    @Override
    public void hideLoading() {

    }

    /**
     * Two pairs of ids share a destination (tvVIPBtn/rlVIP and rlPersonInfo/rlPersonMsg). An id
     * only reaches this switch if it is also wired in HomeMineFragment_ViewBinding.
     */
    @OnClick({R.id.tvVIPBtn, R.id.rlSet, R.id.rlPersonInfo, R.id.rlVIP, R.id.rlPersonMsg, R.id.rlNote, R.id.rlOrder, R.id.rlAshBin})
    public void onClick(View v) {
        switch (v.getId()) {
            //续费
            case R.id.tvVIPBtn:
            case R.id.rlVIP:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            //设置
            case R.id.rlSet:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            //查看个人信息
            case R.id.rlPersonInfo:
            case R.id.rlPersonMsg:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            //查看笔记
            case R.id.rlNote:
                startActivity(new Intent(getActivity(), NoteActivity.class));
                break;
            //查看订单
            case R.id.rlOrder:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            //灰灰桶
            case R.id.rlAshBin:
                startActivity(new Intent(getActivity(), AshBinActivity.class));
                break;
        }
    }

    /**
     * The empty NoteView callbacks here take no action when the presenter delivers those results.
     */
    @Override
    public void onAboutContentLoaded(ContentRetBean bean) {

    }

    @Override
    public void onPayParamLoaded(PayParam param) {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onFeedbackAdded() {

    }

    @Override
    public void onAccountClosed(Object code) {

    }

    @Override
    public void onError(int errCode, String errMsg) {
        super.onError(errCode, errMsg);
    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }


    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean contentRetBean) {

    }


    /**
     * Static, with a signature that fits ObservableOnSubscribe, so it can be passed as a method
     * reference. Media files are cleared before the cache. A single empty string signals success
     * before completion, and an exception from either clear skips both calls and reaches the
     * subscriber's error handler.
     */
    public static void clearCache(ObservableEmitter<String> emitter) throws Exception {
        MediaCleaner.clearMediaFiles(App.instance);
        CacheUtils.clearCache(App.instance);
        emitter.onNext("");
        emitter.onComplete();
    }

    //后台清除缓存，完成后提示
    public final void startClearCache() {
        // The work runs on the io scheduler and the result comes back on the main thread, so
        // onCacheCleared can show a toast; a failed clear shows its message through onError.
        addDisposable(Observable.create(HomeMineFragment::clearCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCacheCleared, e -> onError(0, e.getMessage())));
    }

    /**
     * The emitted value is ignored; only the arrival of onNext matters.
     */
    private void onCacheCleared(String s) {
        ToastUtils.showToast(getString(R.string.text_clear_cache_success));
    }

    //登录成功刷新
    private void onLoginSuccess(LoginSuccessEvent event) {
        //再次刷新首页
        presenter.loadUserInfo();
    }

    //用户编辑个人信息成功
    private void onUserInfoUpdated(UpdateInfoEvent event) {
        // Same reload as after login and payment. The presenter answers through onUserInfoLoaded,
        // which redraws the header.
        presenter.loadUserInfo();
    }

    //支付成功刷新用户信息
    private void onPaySuccess(PaySuccessEvent event) {
        presenter.loadUserInfo();
    }


    @Override
    public void onUserInfoLoaded(UserBean bean) {
        // A null bean is ignored, so the previous user and views stay as they were.
        if (bean != null) {
            user = bean.getUser();
            // Saved under the same "user_info" key that initData and onResume read, so the next
            // read of that key returns this user.
            PrefsHelper.putAlbumPref(getActivity(), "user_info", new Gson().toJson(user));
            refreshUserInfoView();
        }
    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean bean) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean bean) {
        if (bean != null) {
            tvVIPSate.setText(bean.getPtype());
            // Example: a renewal amount of "0.5" shows "低至0.5元/天". The amount is concatenated as
            // returned, with no formatting.
            tvPrice.setText("低至" + bean.getRenewal_amount() + "元/天");
            renewalAmount = bean.getRenewal_amount();
        }
    }

    //刷新用户个人信息
    public final void refreshUserInfoView() {

        // Both guards return before any view is touched, so views keep their layout defaults when
        // no user is loaded or the user is not logged in.
        if (user == null) return;

        if (!isLoggedIn()) return;

        // Caches both the source and the transformed image on disk and crops to a circle. If the
        // face URL fails to load, the icon_mine_header drawable is shown.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();

        Glide.with(getActivity())
                .load(user.getFace_url())
                .error(R.drawable.icon_mine_header)
                .apply(options)
                .into(ivPersonHeader);


        tvName.setText(user.getNickName());

        // Example: 12 MB used of 1024 available gives "已使用存储空间12MB/1024MB".
        tvMsg.setText("已使用存储空间" + user.getSpace_used() + "MB/" + user.getAvailable_space() + "MB");

        // Prefixing "" turns the number into a string. Without it, setText(int) would treat the
        // count as a string resource id.
        tvTime.setText("" + user.getUse_day());

        // For a VIP, a positive day count such as 5 shows "会员还有5天到期". Zero or a negative count
        // hides that line. Non-VIPs always get the open-VIP texts with the line hidden.
        if (user.getIs_vip()) {
            if (user.getVip_expiration_date() > 0) {
                tvVIPMsg.setText("会员还有" + user.getVip_expiration_date() + "天到期");
                tvVIPMsg.setVisibility(View.VISIBLE);
            } else {
                tvVIPMsg.setVisibility(View.GONE);
            }
            // Placeholder label; onVipMessageLoaded replaces it with the server's ptype.
            tvVIPSate.setText("您好，尊贵的季卡会员！");
            tvVIPBtn.setText("立即续费 >");
        } else {
            tvVIPSate.setText("开通VIP会员！");
            tvVIPBtn.setText("立即开通 >");
            tvVIPMsg.setVisibility(View.GONE);
        }
        // Requested on every refresh, VIP or not. When it arrives, onVipMessageLoaded replaces
        // tvVIPSate and sets tvPrice.
        presenter.loadVipMessage();

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean documentRetBean) {
        // A null result leaves the previous count shown. The "" prefix avoids the setText(int)
        // resource overload.
        if (documentRetBean != null) {
            tvFileNum.setText("" + documentRetBean.getNumber());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown or hidden through a fragment transaction, and only the
        // showing direction reloads the document count.
        if (!hidden) {
            presenter.loadDocuments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only replaces the field from preferences. The views change on the next
        // refreshUserInfoView call.
        user = new Gson().fromJson(PrefsHelper.getString(App.instance, "user_info", "{}"), User.class);
    }


    /**
     * 将文本复制到剪切板
     *
     * @param text 要复制的内容
     */
    public void copyToClipboard(String text, Context context) {
        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        // Copies the text as plain-text clip data under the label "content", replacing the current
        // primary clip.
        ClipData myClip = ClipData.newPlainText("content", text);
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * 跳转到QQ
     *
     * @param qqNum qq号
     */
    public void openQQChat(String qqNum) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            // If no installed app handles the URI, startActivity throws. The catch turns that into
            // a toast asking the user to check the app is installed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("请检查是否安装QQ");
        }
    }

    /**
     * 打开QQ二维码
     *
     * @param qq qq号
     * @return 是否跳转成功
     */
    public boolean openQQQrCode(String qq) {
        Intent intent = new Intent();
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D";
        // The number is appended to the prefix without encoding.
        intent.setData(Uri.parse(url + qq));

        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start the activity, such as no app handling the URI, is reported as
            // false instead of being thrown.
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results with REQUEST_CODE read the "name" extra. Other request codes fall
        // through the switch untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    String openId = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(openId)) {
                    }

                    break;
            }
        }
    }


    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onFileUploaded(FileRetBean fileRetBean) {

    }

}
