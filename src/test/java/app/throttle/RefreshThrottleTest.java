/*
 * Tests a static throttle that allows a refresh only once ten minutes have passed since the last
 * one, timed on Robolectric's system clock. It also checks that a failure is reported to a static
 * callback as text and turns into a false result instead of an exception.
 */
package app.throttle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RefreshThrottleTest {

    @Test
    public void refreshesAtMostOnceInTenMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        // lastRunSeconds is static and shared by all tests, so it is reset so that only the clock
        // decides the first call.
        RefreshThrottle.lastRunSeconds = 0;
        // 700 s puts the clock more than 600 s past a last run at zero, so the first refresh is
        // allowed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(700));
        assertTrue(RefreshThrottle.tryRefresh(context));
        // 599 s after that run is still inside the window; one more second reaches exactly 600 and
        // is allowed, so ten minutes on the dot counts as enough.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(599));
        assertFalse(RefreshThrottle.tryRefresh(context));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(RefreshThrottle.tryRefresh(context));
    }

    @Test
    public void errorGoesToCallback() {
        List<String> messages = new ArrayList<>();
        RefreshThrottle.setCallback(messages::add);
        // A null context makes the refresh throw a NullPointerException; tryRefresh returns false
        // and passes the exception's text, which begins with its class name, to the callback.
        assertFalse(RefreshThrottle.tryRefresh(null));
        assertTrue(messages.get(0).startsWith("java.lang.NullPointerException"));
    }
}
