/*
 * Wraps the account calls: agreement and privacy text, code and password login, sending an SMS
 * code and resetting a password. Each method builds a parameter map where one is needed and gets
 * the shared ApiService through the inherited getApi(). It then runs the endpoint's Flowable
 * through RxUtils' scheduler transformer, targeting the Android main thread, and subscribes the
 * caller's ApiSubscriber. The Disposable returned is that same subscriber object, because
 * subscribeWith hands back its argument, so disposing it stops the callbacks. No state is kept
 * between calls.
 */
package app.api;

import androidx.collection.ArrayMap;

import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.LoginRetBean;
import com.garnevex.tcw.bean.User;

import app.network.ApiSubscriber;
import app.network.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AccountApi extends BaseApi {
    /**
     * Fetches through getMemberSettings, the same request AppApi.getUserAgreement makes.
     */
    public Disposable getUserAgreement(ApiSubscriber<ContentRetBean> subscriber) {
        return getApi().getMemberSettings()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable getPrivacyPolicy(ApiSubscriber<ContentRetBean> subscriber) {
        return getApi().getPrivacySettings()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Both the email and phone logins post to loginByCode. grant_type "email" is set only here,
     * and the second argument is sent under the "code" key.
     */
    public Disposable loginByEmail(String email, String code, ApiSubscriber<LoginRetBean> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("grant_type", "email");
        return getApi().loginByCode(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Posts to the same loginByCode endpoint as loginByEmail. It sends phone, the SMS code under
     * "code", is_free 1 and a fixed device_id, with no grant_type key.
     */
    public Disposable loginByPhone(String phone, String smsCode, ApiSubscriber<LoginRetBean> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        params.put("code", smsCode);
        params.put("is_free", 1);
        params.put("device_id", "asdf123");
        return getApi().loginByCode(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Uses the same phone, is_free and device_id keys as loginByPhone, with password in place of
     * code, posted to loginByPassword. The result is typed as User rather than LoginRetBean.
     */
    public Disposable loginWithPassword(String phone, String password, ApiSubscriber<User> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("is_free", 1);
        params.put("device_id", "asdf123");
        return getApi().loginByPassword(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable sendSmsCode(String phone, ApiSubscriber<Object> subscriber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phone", phone);
        return getApi().sendCode(params)
                .compose(RxUtils.<Object>flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    /**
     * Both passwords go out as password and repassword exactly as given, with no check before the
     * request.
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

}
