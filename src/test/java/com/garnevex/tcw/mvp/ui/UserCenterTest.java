/*
 * Checks the mine tab and the profile, message and order screens for an account that is logged in
 * before each test. What the screens show is compared with what the server returns through
 * serverUser. mineTab hosts the mine tab in a plain AppCompatActivity. The tab is refreshed by
 * posting a LoginSuccessEvent on RxBus or by calling onHiddenChanged(false). Loads are awaited
 * with UserSteps.await, and server state such as a paid mark is changed during a test to see the
 * screen follow it.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnevex.tcw.R;
import com.garnevex.tcw.event.LoginSuccessEvent;
import com.garnevex.tcw.mvp.frament.HomeMineFragment;
import com.google.gson.JsonObject;

import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.RxBus;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends ServerTest {
    private String token;
    private static final String PHONE = "13812345678";

    @Before
    public void start() throws Exception {
        token = AppTestSupport.login(server, PHONE);
    }

    /**
     * Calls the user info API with the stored token and returns data.user, so a test reads what
     * the server saved rather than what a screen shows.
     */
    private JsonObject serverUser() throws Exception {
        return AppTestSupport.call(server, "/api/user/info", token, "{}").getAsJsonObject("data").getAsJsonObject("user");
    }

    /**
     * Adds a new HomeMineFragment to the content of a bare activity. commitNow runs the
     * transaction at once, so the fragment's views exist when the method returns.
     */
    private static HomeMineFragment mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMineFragment mine = new HomeMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void mineTabFillsFromTheServerAfterLogin() throws Exception {
        // The nickname is set on the server first. The login event then makes the tab show that
        // nickname and a price line starting with the 低至 prefix. Showing the tab again fills the
        // file count with 0.
        AppTestSupport.call(server, "/api/user/update", token, "{\"nickName\":\"小王\"}");
        HomeMineFragment mine = mineTab();
        RxBus.getInstance().post(new LoginSuccessEvent());
        UserSteps.await(() -> "小王".equals(mine.tvName.getText().toString()) && mine.tvPrice.getText().toString().startsWith("低至"));
        mine.onHiddenChanged(false);
        UserSteps.await(() -> "0".equals(mine.tvFileNum.getText().toString()));
    }

    @Test
    public void profileShowsTheMaskedPhoneAndSavesNicknameAndDescription() throws Exception {
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("138****5678", a.tvPhone.getText().toString());

        // After the over-long input, the description keeps 140 characters and its counter reads
        // 140/140. Saving sends both the nickname and that 140-character description to the
        // server.
        UserSteps.pasteAndTypePast140(a.edit);
        assertEquals("140/140", a.tvWord.getText().toString());

        a.etNickName.setText("新名字");
        UserSteps.click(a, R.id.tv_save);
        UserSteps.await(a::isFinishing);
        assertEquals("新名字", serverUser().get("nickName").getAsString());
        assertEquals(140, serverUser().get("desc").getAsString().length());
    }

    @Test
    public void avatarIsPickedUploadedPreviewedAndShownOnTheMineTab() throws Exception {
        HomeMineFragment mine = mineTab();
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // The placeholder drawable is kept so the test can see the preview change once the upload
        // gives faceUrl an http address. After saving, the mine tab added earlier picks up the
        // same face URL.
        Drawable placeholder = a.ivPersonCenter.getDrawable();
        UserSteps.click(a, R.id.ivPersonCenter);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        UserSteps.grantAndPickPicture(a);
        UserSteps.await(() -> a.faceUrl.startsWith("http") && a.ivPersonCenter.getDrawable() != placeholder);
        UserSteps.click(a, R.id.tv_save);
        UserSteps.await(() -> a.faceUrl.equals(mine.user.getFace_url()));
    }

    @Test
    public void messagesListOpensOneInFull() throws Exception {
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // Tapping the first message starts a detail intent, which is fed to a new
        // NoteDetailActivity that must show that note's content in full.
        UserSteps.await(() -> a.rv.getAdapter().getItemCount() > 0);
        a.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        NoteDetailActivity d = Robolectric.buildActivity(NoteDetailActivity.class, detail).setup().get();
        assertEquals(a.notes.get(0).getContent(), d.tvContent.getText().toString());
    }

    @Test
    public void ordersAreEmptyWhileUnpaidAndListedOncePaid() throws Exception {
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // While the account is unpaid, the current-orders list is hidden. After the account is
        // marked paid and the current-orders tab is tapped, one order appears. Idling the looper
        // lays out its row so the period text can be read.
        UserSteps.await(() -> a.rvIng.getVisibility() == View.GONE);
        server.markPaid(PHONE);
        UserSteps.click(a, R.id.llOrderIng);
        UserSteps.await(() -> a.ingAdapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        String period = ((TextView) a.rvIng.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOrderTime)).getText().toString();
        // The period must read as a start of year/month/day hour:minute, then a dash, then an end
        // that begins with a four-digit year.
        assertTrue(period, period.matches("会员起止时间：\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d - \\d{4}/.*"));
    }
}
