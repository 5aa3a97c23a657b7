/*
 * Drives MainActivity as AppTestSupport.startApp launches it against the test server that
 * ServerTest provides, and reads each outcome from Robolectric shadows: the next started activity
 * or service, the latest dialog, and the latest toast. The album preferences "enter_basic" and
 * "user_agreement", set before the start, choose which gate a tap meets. Server state decides the
 * add button's path: how many scripts the account has and whether it is marked paid. Results that
 * arrive asynchronously are awaited with until on a condition before anything is asserted on them.
 */
package com.garnevex.tcw.mvp.ui;

import static com.garnevex.tcw.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.R;
import com.garnevex.tcw.event.FloatingViewChangeEvent;
import com.garnevex.tcw.mvp.service.FloatingView90Service;
import com.garnevex.tcw.mvp.service.FloatingViewService;
import com.garnevex.tcw.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.RxBus;
import app.util.PrefsHelper;

/**
 * The main screen as the app starts it: the mine tab's login gate, the add button's gates, the
 * update dialog, and the floating window started from its event.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Takes the next activity the screen started, through AppTestSupport.nextStarted, and returns
     * its class name, or null when nothing was started, so a test can compare it with an activity
     * class's getName.
     */
    private static String started(MainActivity main) throws Exception {
        Intent next = AppTestSupport.nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mineTabAsksForLoginOrFirstTheAgreement() throws Exception {
        // Basic mode is entered but no agreement is stored and no one is logged in, so tapping the
        // mine tab keeps the home tab checked. It shows the dialog that holds tv_agree and starts
        // no activity.
        PrefsHelper.putAlbumPref(App.instance, "enter_basic", true);
        MainActivity main = AppTestSupport.startApp();
        main.rb_me.performClick();
        assertTrue(main.rb_homesort.isChecked());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_agree));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the agreement is stored, the same tap still leaves the home tab checked but now
        // opens phone login, because there is still no login.
        PrefsHelper.putAlbumPref(App.instance, "user_agreement", true);
        main.rb_me.performClick();
        assertTrue(main.rb_homesort.isChecked());
        assertEquals(LoginPhoneActivity.class.getName(), started(main));
    }

    @Test
    public void addButtonGoesToLoginLimitOrAddingByUserState() throws Exception {
        // With the agreement stored and no login, the add button's first gate is phone login. The
        // activity is finished so that the next startApp builds a fresh one for the logged-in
        // account.
        PrefsHelper.putAlbumPref(App.instance, "user_agreement", true);
        MainActivity main = AppTestSupport.startApp();
        main.iv_add.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), started(main));
        main.finish();

        // Six scripts are stored for a logged-in account that has not paid. wordNum reaching 6
        // shows the list has loaded, and at that count the add tap shows a limit dialog whose
        // tv_sure leads to VipActivity.
        String token = AppTestSupport.login(server, "13800000011");
        for (int i = 0; i < 6; i++) {
            AppTestSupport.addScript(server, token, "稿" + i, "内容" + i);
        }
        MainActivity user = AppTestSupport.startApp();
        until(() -> user.wordNum == 6);
        user.iv_add.performClick();
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        full.findViewById(R.id.tv_sure).performClick();
        assertEquals(VipActivity.class.getName(), started(user));

        // After the account is marked paid, getUserInfo is called again, and the test waits until
        // the stored user_info JSON carries is_vip true. Only then does the add tap reach
        // AddWordActivity, even with six scripts.
        server.markPaid("13800000011");
        user.presenter.getUserInfo();
        until(() -> PrefsHelper.getString(App.instance, "user_info", "").contains("\"is_vip\":true"));
        user.iv_add.performClick();
        assertEquals(AddWordActivity.class.getName(), started(user));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        // The server's version entry becomes 1.0.10 with force_up set, which is newer than the
        // 1.0.2 the app reports at start, so the start must offer an update.
        server.data.getAsJsonObject("version").addProperty("version", "1.0.10");
        server.data.getAsJsonObject("version").addProperty("force_up", true);
        PrefsHelper.putAlbumPref(App.instance, "enter_basic", true);
        MainActivity main = AppTestSupport.startApp();
        // The dialog appears only after the version request returns, so the test waits for
        // updateDialog to be non-null. It then checks that a forced update hides the cancel view
        // and cannot be dismissed.
        until(() -> main.updateDialog != null);
        assertTrue(main.updateDialog.isShowing());
        assertEquals(View.GONE, main.updateDialog.findViewById(R.id.cancel).getVisibility());
        assertFalse(shadowOf(main.updateDialog).isCancelable());
    }

    @Test
    public void homeActionStopsTheFloatingWindowAndBackTwiceLeaves() throws Exception {
        PrefsHelper.putAlbumPref(App.instance, "enter_basic", true);
        MainActivity main = AppTestSupport.startApp();
        // An intent whose action extra is "home" must send a service the option "stop" and stop
        // FloatingView90Service. The started-service and stopped-service queues are read
        // separately.
        main.onNewIntent(new Intent().putExtra("action", "home"));
        assertEquals("stop", shadowOf(main).getNextStartedService().getStringExtra("option"));
        assertEquals(FloatingView90Service.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());

        // The same back event is sent twice. The first only shows the press-again toast and leaves
        // the activity running; the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void floatingEventStartsTheWindowWithItsScriptAndPosition() throws Exception {
        PrefsHelper.putAlbumPref(App.instance, "enter_basic", true);
        MainActivity main = AppTestSupport.startApp();
        // Posting a FloatingViewChangeEvent on the RxBus makes the activity start
        // FloatingViewService with the event's text as "content" and its 7 as "readPostion". The
        // one-element array lets the polling lambda keep the intent it took from the queue.
        RxBus.getInstance().post(new FloatingViewChangeEvent("第一段", 7, "Service"));
        Intent[] service = new Intent[1];
        until(() -> (service[0] = shadowOf(main).getNextStartedService()) != null);
        assertEquals(FloatingViewService.class.getName(), service[0].getComponent().getClassName());
        assertEquals("第一段", service[0].getStringExtra("content"));
        assertEquals(7, service[0].getIntExtra("readPostion", 0));
    }
}
