package app.network;

import com.garnevex.tcw.bean.LoginExpireEvent;
import com.garnevex.tcw.bean.Result;
import com.garnevex.tcw.http.ApiException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * The server's answer when it refuses the login token.
     */
    public static final int CODE_TOKEN_REFUSED = 401;

    /**
     * Runs the request on the io scheduler and delivers on the given one: the envelope's data on
     * success, else an ApiException with the server's code and message; a refused token also
     * posts LoginExpireEvent.
     */
    public static <T> FlowableTransformer<Result<T>, T> flowableSchedulerTransformer(Scheduler scheduler) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    if (result.success) {
                        return Flowable.just(result.data);
                    }
                    if (result.code == CODE_TOKEN_REFUSED) {
                        RxBus.getInstance().post(new LoginExpireEvent(result.msg));
                    }
                    return Flowable.<T>error(new ApiException(result.code, result.msg));
                })
                .observeOn(scheduler);
    }
}
