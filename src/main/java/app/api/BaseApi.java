/*
 * Gives each API wrapper access to the process-wide ApiService held by the ApiClient singleton. It
 * also provides a shared getUser call that fetches the profile with the standard main-thread
 * scheduling.
 */
package app.api;

import com.garnevex.tcw.bean.User;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ApiSubscriber;
import app.network.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.Interceptor;

public class BaseApi {
    public BaseApi() {
    }

    public ApiService getApi() {
        return ApiClient.getInstance().getApiService();
    }

    public ApiService getApiWith(Interceptor interceptor) {
        return ApiClient.getInstance().getApiService();
    }

    /**
     * UserApi overrides this method with identical behavior.
     */
    public Disposable getUser(ApiSubscriber<User> subscriber) {
        return getApi().getProfile()
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

}
