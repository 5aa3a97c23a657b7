/*
 * Calls the app's API wrappers against StubServer and checks how replies reach an ApiSubscriber. A
 * successful reply arrives as its data, a refusal as an ApiException with the server's code and
 * message, and a refused token also as a LoginExpireEvent on RxBus. Each test stores the one
 * callback value in got and waits for it.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.LoginExpireEvent;
import com.garnevex.tcw.http.ApiException;
import com.garnevex.tcw.ServerTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.AccountApi;
import app.api.AppApi;
import app.util.PrefsHelper;
import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

/**
 * The network layer's rules, through the app's own wrappers against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest extends ServerTest {
    /**
     * Holds whichever arrives, onSuccess's value or onFailure's exception; null means nothing has
     * come yet.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();

    private <T> ApiSubscriber<T> subscriber() {
        return new ApiSubscriber<T>() {
            @Override
            public void onSuccess(T t) {
                got.set(t);
            }

            @Override
            public void onFailure(ApiException e) {
                got.set(e);
            }
        };
    }

    /** Idles the main looper, where the answer is delivered, until it has come. */
    private Object answer() throws InterruptedException {
        AppTestSupport.until(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void replyIsUnwrappedToItsData() throws Exception {
        new AppApi().getAppInfo(subscriber());
        // The reply's wrapper is stripped, leaving an AppInfo.
        assertEquals("1.0.2", ((AppInfo) answer()).getVersion());
    }

    @Test
    public void refusalBecomesApiExceptionWithServerCodeAndMessage() throws Exception {
        new AccountApi().loginByPhone("13800000000", "0000", subscriber());
        ApiException e = (ApiException) answer();
        assertEquals(400, e.getCode());
        // The server's message text is expected unchanged.
        assertEquals("验证码错误", e.getMsg());
    }

    @Test
    public void refusedTokenPostsLoginExpireEvent() throws Exception {
        // Puts "expired" in the token preference before the profile call, the case in which the
        // server answers TOKEN_REFUSED.
        PrefsHelper.putAlbumPref(App.instance, "token", "expired");
        List<LoginExpireEvent> events = new ArrayList<>();
        // Subscribes before the call so the event posted during it is caught, and disposes
        // afterwards so the subscription outlives this test.
        Disposable d = RxBus.getInstance().observeType(LoginExpireEvent.class).subscribe(events::add);
        new AppApi().getUserProfile(subscriber());
        assertEquals(StubServer.TOKEN_REFUSED, ((ApiException) answer()).getCode());
        d.dispose();
        // The event carries the server's expiry message.
        assertEquals("登录已失效，请重新登录", events.get(0).getMessage());
    }
}
