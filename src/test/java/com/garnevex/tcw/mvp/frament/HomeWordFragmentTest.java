/*
 * Each test logs a fresh user in on the server that ServerTest provides, adds two scripts, starts
 * the app and takes MainActivity's word fragment. Steps then tap views or post RxBus events, and
 * the checks read the fragment's fields, MainActivity's views and the server's own script lists.
 * reloadAfter is the synchronisation point between a step and its assertions.
 */
package com.garnevex.tcw.mvp.frament;

import static com.garnevex.tcw.AppTestSupport.row;
import static com.garnevex.tcw.AppTestSupport.scripts;
import static com.garnevex.tcw.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.event.AddWordEvent;
import com.garnevex.tcw.mvp.service.FloatingViewService;
import com.garnevex.tcw.mvp.ui.AddWordActivity;
import com.garnevex.tcw.mvp.ui.CameraWordActivity;
import com.garnevex.tcw.mvp.ui.FullScreenWordActivity;
import com.garnevex.tcw.mvp.ui.LoginPhoneActivity;
import com.garnevex.tcw.mvp.ui.MainActivity;
import com.garnevex.tcw.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.network.RxBus;
import app.util.PrefsHelper;
import app.util.ScreenInfoHelper;

/**
 * The scripts tab against the stand-in server: the list, the tag filter, select and delete, and
 * one script's tag and open controls.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWordFragmentTest extends ServerTest {
    private String token;
    private MainActivity main;
    private HomeWordFragment list;

    @Before
    public void start() throws Exception {
        // The token is kept for direct server calls that add, tag or list scripts behind the app's
        // back.
        token = AppTestSupport.login(server, "13800000021");
        AppTestSupport.addScript(server, token, "早会稿", "大家早上好");
        // Added second, this script is the newest, so the list shows it at index 0 and the first
        // script at index 1.
        AppTestSupport.addScript(server, token, "周报", "本周完成三项工作");
        main = AppTestSupport.startApp();
        list = main.wordFragment;
    }

    /** Taps (once the last tap's debounce is over) and waits for the list to load again. */
    private void reloadAfter(Runnable tap) throws Exception {
        // Pending main-thread work runs before the flag is forced, so nothing already queued can
        // clear it first.
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the flag here, instead of waiting for the fragment to set it, stops the wait
        // below from passing before the reload has begun.
        list.loading = true;
        tap.run();
        until(() -> !list.loading);
    }

    @Test
    public void listShowsOnesScriptsNewestFirstAndReloadsOnAdd() throws Exception {
        assertEquals(2, list.words.size());
        assertEquals("周报", list.words.get(0).getTitle());
        assertEquals(View.GONE, list.tv_nodata.getVisibility());
        // The banner's adapter is filled separately from the list, so the test waits for it before
        // counting.
        until(() -> list.banner.getAdapter() != null);
        assertEquals(1, list.banner.getAdapter().getRealCount());

        // The server now holds three scripts, but the fragment learns of this only through the
        // AddWordEvent posted below, which also updates main.wordNum.
        AppTestSupport.addScript(server, token, "新稿", "内容");
        reloadAfter(() -> RxBus.getInstance().post(new AddWordEvent()));
        assertEquals(3, list.words.size());
        assertEquals(3, main.wordNum);
    }

    @Test
    public void morePagesLoadAsTheListScrolls() throws Exception {
        // With 12 scripts in all, the first load shows 10, so the remaining 2 must arrive as a
        // second page.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.addScript(server, token, "稿" + i, "内容" + i);
        }
        reloadAfter(() -> RxBus.getInstance().post(new AddWordEvent()));
        assertEquals(10, list.words.size());
        row(list.rv_view, 0);
        // Scrolling 10000 px, far beyond ten rows, reaches the end of the list and asks for the
        // next page.
        list.rv_view.scrollBy(0, 10000);
        until(() -> !list.loading);
        assertEquals(12, list.words.size());
        // Being the oldest, the first script added in setup comes last, at index 11.
        assertEquals("早会稿", list.words.get(11).getTitle());
    }

    @Test
    public void loggedOutTheTabAsksForLogin() throws Exception {
        // An empty token counts as logged out, so tapping the search box opens the phone login
        // screen instead.
        PrefsHelper.putAlbumPref(App.instance, "token", "");
        list.et_search.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tagBarShowsOneTagThenAll() throws Exception {
        // The script at index 1 (the older one) is tagged directly on the server with tag_type
        // "2", which the tv_tag_wait1 filter then shows alone.
        AppTestSupport.call(server, "/api/document/tag", token, "{\"id\":" + list.words.get(1).getId() + ",\"tag_type\":\"2\"}");
        list.iv_select_tag.performClick();
        assertEquals(View.VISIBLE, list.cl_tag2.getVisibility());
        reloadAfter(() -> list.rootView.findViewById(R.id.tv_tag_wait1).performClick());
        assertEquals(1, list.words.size());
        assertEquals("早会稿", list.words.get(0).getTitle());
        // Going back hides the tag bar and reloads without a filter, so both scripts return.
        reloadAfter(() -> list.rootView.findViewById(R.id.iv_back_tag).performClick());
        assertEquals(View.GONE, list.cl_tag2.getVisibility());
        assertEquals(2, list.words.size());
    }

    @Test
    public void selectedScriptsGoToTheRecycleBin() throws Exception {
        // Select mode also changes MainActivity: its delete bar appears and its add button hides,
        // and the wait covers that cross-screen update.
        list.tv_select.performClick();
        until(() -> main.cl_delete_word.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.iv_add.getVisibility());
        // Row 1 is the older script, so it is the one moved to the bin; the bin list (type 2) on
        // the server then holds it.
        row(list.rv_view, 1).performClick();
        assertEquals("已选择1条", list.tv_tip.getText().toString());
        reloadAfter(() -> main.findViewById(R.id.tv_delete_word).performClick());
        assertEquals(1, list.words.size());
        assertEquals("早会稿", scripts(server, token, 2).get(0).getAsJsonObject().get("title").getAsString());
        // The add button comes back once the deletion has left select mode.
        until(() -> main.iv_add.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tagControlTagsMovesEditsAndDeletesOneScript() throws Exception {
        // The row's collection icon opens a dialog, and tv_tag_jinji sets that script's tag_type
        // to 1 while it keeps its place at row 1.
        reloadAfter(() -> {
            row(list.rv_view, 1).findViewById(R.id.iv_collection).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_tag_jinji).performClick();
        });
        assertEquals(1, list.words.get(1).getTag_type());

        // tv_gotop moves row 1 to the top, so the older script now comes first.
        reloadAfter(() -> {
            row(list.rv_view, 1).findViewById(R.id.iv_collection).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_gotop).performClick();
        });
        assertEquals("早会稿", list.words.get(0).getTitle());

        // After the move row 1 holds the newer script; editing changes nothing on the server, so
        // there is no reload to wait for.
        row(list.rv_view, 1).findViewById(R.id.iv_collection).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AddWordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("周报", ((HomeWordBean) edit.getParcelableExtra("word")).getTitle());

        // Deleting from row 0 removes the older script, which the bin on the server then lists.
        reloadAfter(() -> {
            row(list.rv_view, 0).findViewById(R.id.iv_collection).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_delete).performClick();
        });
        assertEquals(1, list.words.size());
        assertEquals(1, scripts(server, token, 2).size());
    }

    @Test
    public void openControlOpensEachReadingMode() throws Exception {
        // Camera mode passes the bean as the "word" extra and puts its content into the
        // ScreenInfoHelper singleton.
        row(list.rv_view, 0).findViewById(R.id.tv_open).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraWordActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("周报", ((HomeWordBean) camera.getParcelableExtra("word")).getTitle());
        assertEquals("本周完成三项工作", ScreenInfoHelper.getInstance().getContent());

        row(list.rv_view, 1).findViewById(R.id.tv_open).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_fullscreen).performClick();
        // Full screen mode records the script's id as the current book id.
        assertEquals(FullScreenWordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list.words.get(1).getId(), ScreenInfoHelper.getCurrentBookId());

        row(list.rv_view, 1).findViewById(R.id.tv_open).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_floating).performClick();
        // A one-element array lets the lambda store the started service intent, since lambdas can
        // capture only effectively final locals.
        Intent[] service = new Intent[1];
        // The service is started after the tap returns, so the test waits until it is recorded.
        until(() -> (service[0] = shadowOf(main).getNextStartedService()) != null);
        assertEquals(FloatingViewService.class.getName(), service[0].getComponent().getClassName());
        assertEquals("大家早上好", service[0].getStringExtra("content"));
        // The extra key is spelled "readPostion" as the service reads it.
        assertTrue(service[0].hasExtra("readPostion"));
    }
}
