/*
 * Logs in, stores two scripts on the server and builds SearchWordActivity, and before each test it
 * waits until allWords holds both scripts. Searches go through searchFor, which fills et_search
 * and fires the IME search action, as the keyboard's search key would. The test reads the results
 * from searchResults and the history from the album preference key_search_history, splitting it on
 * semicolons.
 */
package com.garnevex.tcw.mvp.ui;

import static com.garnevex.tcw.AppTestSupport.row;
import static com.garnevex.tcw.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.R;
import com.garnevex.tcw.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.PrefsHelper;

/**
 * Searching one's scripts by title or content, the search history, and a result's controls.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWordActivityTest extends ServerTest {
    private SearchWordActivity search;

    @Before
    public void start() throws Exception {
        // The first test's shared term appears in the first script's title and in the second
        // script's content, so it tests matching by title and by content.
        String token = AppTestSupport.login(server, "13800000041");
        AppTestSupport.addScript(server, token, "早会稿", "大家早上好");
        AppTestSupport.addScript(server, token, "周报", "早会后整理");
        search = Robolectric.buildActivity(SearchWordActivity.class).setup().get();
        until(() -> search.allWords.size() == 2);
    }

    private void searchFor(String text) {
        search.et_search.setText(text);
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsByTitleOrContentAndKeepsNewestHistory() throws Exception {
        // The shared term matches both scripts and the second title matches one. A blank query
        // leaves the previous single result in place rather than searching or clearing it.
        searchFor("早会");
        assertEquals(2, search.searchResults.size());
        searchFor("周报");
        assertEquals(1, search.searchResults.size());
        searchFor("  ");
        assertEquals(1, search.searchResults.size());
        // Twelve new terms are searched, then the shared term again, which makes 14 distinct terms
        // in all. Only 11 remain, newest first: the repeated term has moved to the front and the
        // last new term follows it.
        for (int i = 0; i < 12; i++) {
            searchFor("词" + i);
        }
        searchFor("早会");
        String[] history = ((String) PrefsHelper.getAlbumPref(App.instance, "key_search_history", "")).split(";");
        assertEquals(11, history.length);
        assertEquals("早会", history[0]);
        assertEquals("词11", history[1]);
    }

    @Test
    public void resultOpenControlActsAsOnTheHomeList() throws Exception {
        searchFor("周报");
        // The single result's open control shows the same dialog as the home list, and its camera
        // choice starts CameraWordActivity.
        row(search.rv_view, 0).findViewById(R.id.tv_open).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        assertEquals(CameraWordActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
