/*
 * Thin pass-throughs for deleting, listing and restoring documents. Each method forwards the
 * caller's params map untouched to one ApiService endpoint, applies RxUtils' main-thread
 * transformer, and returns the subscribed ApiSubscriber as the Disposable.
 */
package app.api;

import com.garnevex.tcw.bean.HomeWordRetBean;

import app.network.ApiSubscriber;
import app.network.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WordApi extends BaseApi {
    public WordApi() {
    }

    /**
     * Unlike UserApi.deleteWords, this method does no ids conversion, so the caller must build the
     * ids value itself.
     */
    public Disposable deleteWords(Map<String, Object> params, ApiSubscriber<Object> subscriber) {
        return getApi().deleteDocument(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable fetchHomeWords(Map<String, Object> params, ApiSubscriber<HomeWordRetBean> subscriber) {
        return getApi().getDocumentList(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

    public Disposable restoreWords(Map<String, Object> params, ApiSubscriber<Object> subscriber) {
        return getApi().restoreDocuments(params)
                .compose(RxUtils.flowableSchedulerTransformer(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
    }

}
