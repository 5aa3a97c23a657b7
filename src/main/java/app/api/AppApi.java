/*
 * Groups the remaining app-level calls behind methods that each forward one request to the shared
 * ApiService: feedback, account closing, the update check, static content, orders, packages,
 * messages, profile, payment and file upload. Most methods take a ready-made params map or no
 * arguments at all; sendSmsCodeForApp, updateProfile and resetPassword build their own ArrayMap.
 * Every call goes through RxUtils' transformer targeting the Android main thread and returns the
 * caller's ApiSubscriber as the Disposable, so a caller can cancel delivery by disposing it.
 * Payment uses two endpoints: getPayParam calls createAppPay, and queryPayment calls queryAppPay.
 */
package app.api;

import androidx.collection.ArrayMap;

import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;

import app.network.ApiSubscriber;
import app.network.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;

public class AppApi extends BaseApi {

    /**
     * params reaches addFeedback as given, so the caller chooses every key and value.
     */
    public Disposable addFeedback(Map<String, Object> params, ApiSubscriber<Object> subscriber) {
        return getApi().addFeedback(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable closeAccount(ApiSubscriber<Object> subscriber) {
        return getApi().closeAccount()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Makes the same checkAppUpdate call as UserApi.getAppInfo.
     */
    public Disposable getAppInfo(ApiSubscriber<AppInfo> subscriber) {
        return getApi().checkAppUpdate()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getAboutContent(ApiSubscriber<ContentRetBean> subscriber) {
        return getApi().getAboutSettings()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Calls getDocumentCount; the reply is delivered as a DocumentRetBean.
     */
    public Disposable getDocuments(ApiSubscriber<DocumentRetBean> subscriber) {
        return getApi().getDocumentCount()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getUserAgreement(ApiSubscriber<ContentRetBean> subscriber) {
        return getApi().getMemberSettings()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * params reaches getOrders as given.
     */
    public Disposable getOrders(Map<String, Object> params, ApiSubscriber<OrderRetBean> subscriber) {
        return getApi().getOrders(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getPackages(Map<String, Object> params, ApiSubscriber<PackageRetBean> subscriber) {
        return getApi().getPackages()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }


    /**
     * Makes the same getPrivacySettings request as AccountApi.getPrivacyPolicy.
     */
    public Disposable getPolicy(ApiSubscriber<ContentRetBean> subscriber) {
        return getApi().getPrivacySettings()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Reads through getMessages, passing params as given, and delivers a NoteRetBean.
     */
    public Disposable getNotes(Map<String, Object> params, ApiSubscriber<NoteRetBean> subscriber) {
        return getApi().getMessages(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }


    /**
     * Calls getUserInfo, as UserApi.getUserInfo does. BaseApi.getUser uses getProfile instead and
     * yields a User.
     */
    public Disposable getUserProfile(ApiSubscriber<UserBean> subscriber) {
        return getApi().getUserInfo()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }


    /**
     * Calls getLatestOrder; the result is typed as VIPMsgRetBean.
     */
    public Disposable getVipMessage(ApiSubscriber<VIPMsgRetBean> subscriber) {
        return getApi().getLatestOrder()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * params go to createAppPay unchanged; the caller chooses every key.
     */
    public Disposable getPayParam(Map<String, Object> params, ApiSubscriber<PayParam> subscriber) {
        return getApi().createAppPay(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Sends the same single phone key to the same sendCode endpoint as AccountApi.sendSmsCode.
     */
    public Disposable sendSmsCodeForApp(String phone, ApiSubscriber<Object> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        return getApi().sendCode(params)
                .compose(RxUtils.<Object>flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Keys are camelCase here (nickName, avatarUrl), unlike the snake_case keys used elsewhere.
     * Each argument is put as given, so a null argument is stored as a null value under its key.
     */
    public Disposable updateProfile(String nickName, String avatarUrl, String desc, ApiSubscriber<UpdateUserBean> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("nickName", nickName);
        params.put("avatarUrl", avatarUrl);
        params.put("desc", desc);
        return getApi().updateUserInfo(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Builds the same four keys as AccountApi.resetPassword, and the two passwords are again not
     * compared here.
     */
    public Disposable resetPassword(String phone, String smsCode, String pwd1, String pwd2, ApiSubscriber<Object> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        params.put("code", smsCode);
        params.put("password", pwd1);
        params.put("repassword", pwd2);
        return getApi().updatePassword(params)
                .compose(RxUtils.<Object>flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * The caller builds the MultipartBody.Part, including its form field name and media type. The
     * part is handed to uploadImage, and the reply arrives as a FileRetBean.
     */
    public Disposable uploadFile(MultipartBody.Part part, ApiSubscriber<FileRetBean> subscriber) {
        return getApi().uploadImage(part)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Takes no order identifier; queryAppPay is called with no arguments.
     */
    public Disposable queryPayment(ApiSubscriber<Object> subscriber) {
        return getApi().queryAppPay()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }
}
