package app.network;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.http.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives one request's answer: its data, or the server's refusal (a failure to reach the
 * server comes with code -1).
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(ApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiException ? (ApiException) e
                : new ApiException(-1, App.instance.getString(R.string.text_internet_wrong)));
    }

    @Override
    public void onComplete() {
    }
}
