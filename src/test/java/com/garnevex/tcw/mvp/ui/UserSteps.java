package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.garnevex.tcw.AppTestSupport;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Steps of the user screens' tests, over AppTestSupport: a wait that must succeed, a tap followed
 * by the main looper's work, typing, and the code the server last "sent" (it logs codes).
 */
final class UserSteps {

    static void await(BooleanSupplier done) throws InterruptedException {
        AppTestSupport.until(done);
        assertTrue(done.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String lastCode(StubServer server) {
        String line = server.log.get(server.log.size() - 1);
        return line.substring(line.lastIndexOf(' ') + 1);
    }
}
