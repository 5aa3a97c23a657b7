/*
 * Tests the bin list (AshBinActivity) and the bin search (AshBinSActivity) against the server from
 * ServerTest. addToBin creates a script and deletes it with type "1", which puts it in the bin
 * (the type 2 list), while deleting with type "2" removes it from the bin for good. Steps use
 * UserSteps for clicks and waits, plus a local tap that clicks and then runs the main looper, and
 * server counts are read back with total.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;

import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.ServerTest;
import com.garnevex.tcw.http.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import app.api.UserApi;
import app.network.ApiSubscriber;
import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AshBinTest extends ServerTest {
    private String token;

    @Before
    public void start() throws Exception {
        token = AppTestSupport.login(server, "13800000021");
    }

    private void addToBin(String title) throws Exception {
        int id = AppTestSupport.call(server, "/api/document/add", token, "{\"title\":\"" + title + "\",\"content\":\"abc\"}")
                .getAsJsonObject("data").get("id").getAsInt();
        // Type "1" moves the script into the bin; after three such calls the bin list holds three.
        AppTestSupport.call(server, "/api/document/delete", token, "{\"ids\":[" + id + "],\"type\":\"1\"}");
    }

    /** Scripts in the home list (type 1) or the bin (2), from the server. */
    private int total(int type) throws Exception {
        return AppTestSupport.scripts(server, token, type).size();
    }

    /**
     * Reads the title text of the row at the given position.
     */
    private static String title(RecyclerView rv, int position) {
        return ((TextView) AppTestSupport.row(rv, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Running the main looper after the click makes the click's effects visible before the next
     * check.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoresAndDeletesTheSelectedScripts() throws Exception {
        addToBin("a");
        addToBin("b");
        addToBin("c");
        AshBinActivity a = Robolectric.buildActivity(AshBinActivity.class).setup().get();
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 3);
        // Distinct titles in the first two rows show each bin entry is drawn from its own data.
        assertNotEquals(title(a.rv, 0), title(a.rv, 1));

        // iv_more enters select mode, so tapping a row selects it instead of opening it.
        UserSteps.click(a, R.id.iv_more);
        tap(AppTestSupport.row(a.rv, 0));
        assertEquals("已选择1条", a.tv_select.getText().toString());
        // Restoring takes the selected script out of the bin, resets the selection count to 0 and
        // puts one script back in the home list.
        UserSteps.click(a, R.id.llReset);
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 2);
        assertEquals("已选择0条", a.tv_select.getText().toString());
        assertEquals(1, total(1));

        tap(AppTestSupport.row(a.rv, 0));
        // Deleting asks for confirmation, and only the positive button removes the script, leaving
        // one in the bin and one in the home list.
        UserSteps.click(a, R.id.llDel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 1);
        assertEquals(1, total(2));
        assertEquals(1, total(1));
    }

    @Test
    public void searchesTheBinByTypedWordAndByHistoryEntry() throws Exception {
        addToBin("apple");
        addToBin("banana");
        AshBinSActivity a = Robolectric.buildActivity(AshBinSActivity.class).setup().get();
        // Searching with an empty field shows the history panel instead of results.
        a.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, a.rlHistory.getVisibility());

        a.et_search.setText("apple");
        a.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 1);
        // The searched word is saved under "key_search_ashbin", which the history list is built
        // from.
        assertEquals("apple", PrefsHelper.getAlbumPref(App.instance, "key_search_ashbin", ""));

        // The field now holds another word, but tapping history row 0 searches for the saved
        // entry, so only that script is listed.
        a.et_search.setText("banana");
        a.loadHistory();
        shadowOf(Looper.getMainLooper()).idle();
        tap(AppTestSupport.row(a.rv_history, 0));
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 1 && "apple".equals(title(a.rv, 0)));

        // Restoring the only result leaves the search list empty and returns the script to the
        // home list.
        UserSteps.click(a, R.id.tv_select);
        tap(AppTestSupport.row(a.rv, 0));
        UserSteps.click(a, R.id.llReset);
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() == 0);
        assertEquals(1, total(1));
    }

    @Test
    public void deletingByIdsSendsTheTypeAskedFor() throws Exception {
        addToBin("a");
        int id = AppTestSupport.scripts(server, token, 2).get(0).getAsJsonObject().get("id").getAsInt();
        boolean[] answered = new boolean[1];
        // Called directly through UserApi, a delete with type "2" removes the script from the bin,
        // leaving it empty.
        new UserApi().deleteWords(Collections.singletonList(id), "2", new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                answered[0] = true;
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
        // The one-element array lets the callback flag success to the waiting lambda.
        UserSteps.await(() -> answered[0]);
        assertEquals(0, total(2));
    }
}
