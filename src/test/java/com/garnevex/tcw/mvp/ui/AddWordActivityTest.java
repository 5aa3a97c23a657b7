/*
 * Each test logs a user in, builds AddWordActivity with or without a "word" extra and taps the
 * title bar's right button. A successful save posts AddWordEvent on RxBus and finishes the
 * activity, and the script is then read back from the server's home list (type 1) to check what
 * was stored.
 */
package com.garnevex.tcw.mvp.ui;

import static com.garnevex.tcw.AppTestSupport.scripts;
import static com.garnevex.tcw.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.garnevex.tcw.bean.HomeWordBean;
import com.google.gson.Gson;

import app.network.RxBus;
import com.garnevex.tcw.event.AddWordEvent;
import com.garnevex.tcw.ServerTest;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adding a script (title and content required) and editing one, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWordActivityTest extends ServerTest {
    private String token;

    @Before
    public void start() throws Exception {
        token = AppTestSupport.login(server, "13800000031");
    }

    @Test
    public void addingNeedsATitleThenSavesAndCloses() throws Exception {
        AddWordActivity add = Robolectric.buildActivity(AddWordActivity.class).setup().get();
        add.et_content.setText("各位好");
        // The counter shows the content's length: three characters give "3".
        assertEquals("3", add.tv_content_num.getText().toString());
        // With no title the save is refused with a toast.
        add.tv_titile_right.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        add.et_title.setText("开场白");
        List<AddWordEvent> events = new ArrayList<>();
        // Subscribing before the save lets the test count the single event it posts.
        Disposable d = RxBus.getInstance().observeType(AddWordEvent.class).subscribe(events::add);
        until(() -> true);
        add.tv_titile_right.performClick();
        until(add::isFinishing);
        // The RxBus is a singleton, so the subscription is disposed to keep it from outliving this
        // test.
        d.dispose();
        assertTrue(add.isFinishing());
        assertEquals(1, events.size());
        JsonObject saved = scripts(server, token, 1).get(0).getAsJsonObject();
        assertEquals("开场白", saved.get("title").getAsString());
        assertEquals("各位好", saved.get("content").getAsString());
    }

    @Test
    public void editingUpdatesTheScript() throws Exception {
        AppTestSupport.addScript(server, token, "开场白", "各位好");
        // The bean is built from the server's JSON with Gson so it carries the server's id, which
        // makes the save an update.
        HomeWordBean word = new Gson().fromJson(scripts(server, token, 1).get(0), HomeWordBean.class);
        AddWordActivity edit = Robolectric.buildActivity(AddWordActivity.class,
                new Intent(App.instance, AddWordActivity.class).putExtra("word", word)).setup().get();
        assertEquals("开场白", edit.et_title.getText().toString());
        edit.et_content.setText("各位早上好");
        edit.tv_titile_right.performClick();
        until(edit::isFinishing);
        // Still one script on the server: editing changed it in place instead of adding a new one.
        assertEquals(1, scripts(server, token, 1).size());
        assertEquals("各位早上好", scripts(server, token, 1).get(0).getAsJsonObject().get("content").getAsString());
    }
}
