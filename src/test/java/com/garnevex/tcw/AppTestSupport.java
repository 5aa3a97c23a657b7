package com.garnevex.tcw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.tcw.mvp.ui.MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import butterknife.internal.DebouncingOnClickListener;
import app.util.PrefsHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import stubserver.StubServer;

/**
 * Shared steps of the screen tests: the stand-in server the app talks to, a login, and waiting
 * for answers that arrive on the main looper.
 */
public final class AppTestSupport {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Starts the server and points the app at it. Also lets taps through again: ButterKnife's
     * debounce flag is static, and its re-enable, if still queued when the last test ended, went
     * with that test's looper.
     */
    public static StubServer startServer() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        StubServer server = new StubServer(0).start();
        ApiClient.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Idles the main looper (real time passing too) until the condition holds, at most 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the manifest's launcher activity as a phone does. */
    public static Activity launch() throws Exception {
        Intent launcher = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    /** The next activity the given one starts, waited for as in until; null when none came. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Starts the app as a phone does: the manifest's launcher (the splash, which goes on by itself
     * once the first-run question is answered), then the screen it opens.
     */
    public static MainActivity startApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launch())).setup().get();
        until(() -> !main.wordFragment.loading);
        return main;
    }

    public static JsonObject call(StubServer server, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("token", token);
        return JsonParser.parseString(CLIENT.newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    /** Logs the phone in with the code the server logged, and stores the user as the login screen does. */
    public static String login(StubServer server, String phone) throws Exception {
        call(server, "/api/code/send", null, "{\"phone\":\"" + phone + "\"}");
        JsonObject user = call(server, "/api/login/code", null, "{\"phone\":\"" + phone + "\",\"code\":\""
                + lastCode(server) + "\"}").getAsJsonObject("data").getAsJsonObject("user");
        PrefsHelper.putAlbumPref(App.instance, "user_agreement", true);
        PrefsHelper.putAlbumPref(App.instance, "user_info", user.toString());
        PrefsHelper.putAlbumPref(App.instance, "token", user.get("token").getAsString());
        return user.get("token").getAsString();
    }

    /** The code the server last sent, read from its log as a user would read the SMS or mail. */
    public static String lastCode(StubServer server) {
        String line = server.log.get(server.log.size() - 1);
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** The server's scripts of the user in list order: type 1 the list, 2 the recycle bin. */
    public static JsonArray scripts(StubServer server, String token, int type) throws Exception {
        return call(server, "/api/document/list", token, "{\"type\":" + type + "}").getAsJsonObject("data").getAsJsonArray("data");
    }

    /** Lays the list out so its rows exist as views, and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list.getChildAt(position);
    }

    public static void addScript(StubServer server, String token, String title, String content) throws Exception {
        call(server, "/api/document/add", token, "{\"title\":\"" + title + "\",\"content\":\"" + content + "\"}");
    }
}
