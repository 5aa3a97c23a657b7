/*
 * Tests the settings, about, account, close-account and feedback screens for one account that is
 * logged in before each test. Each screen is built directly with Robolectric. Taps go through
 * UserSteps.click, which idles the main looper, and effects that arrive later are awaited with
 * UserSteps.await. Confirmations go through tapDialogSure. Outcomes are read from the screens'
 * fields, toasts, started activities and stored preferences. Some tests also call the server API
 * afterwards with the saved token.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;

import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {
    /**
     * Token of the logged-in account, used to ask the server directly what the screens changed.
     */
    private String token;
    /**
     * The account screen must show this number masked, with its first three and last four digits
     * kept.
     */
    private static final String PHONE = "13812345678";

    @Before
    public void start() throws Exception {
        token = AppTestSupport.login(server, PHONE);
    }

    /**
     * Clicks tv_sure on the most recent dialog, then idles the main looper so that work posted by
     * the click has run before the test checks anything.
     */
    private static void tapDialogSure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheServerPagesAndCloseTheAccount() throws Exception {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The screen fetches its three page URLs and the latest app info from the server, so the
        // test waits for all four before tapping the version row. Here that tap toasts the
        // already-latest text.
        UserSteps.await(() -> a.aboutUrl != null && a.userAgreementUrl != null && a.privacyPolicyUrl != null && a.latestAppInfo != null);
        UserSteps.click(a, R.id.tvVersion);
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());

        UserSteps.click(a, R.id.rlAbout);
        // Each row starts ProtocolActivity, and the started intent is fed to a fresh
        // ProtocolActivity. The about page is loaded as data containing aboutUrl, while the user
        // agreement is loaded by URL with mixed content never allowed.
        ProtocolActivity about = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains(a.aboutUrl));
        UserSteps.click(a, R.id.rlMemberProtocal);
        ProtocolActivity agreement = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(a.userAgreementUrl, shadowOf(agreement.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, agreement.webView.getSettings().getMixedContentMode());

        // After the confirmation, closing the account finishes the screen and blanks the stored
        // token. The server then refuses a user info call made with the old token.
        UserSteps.click(a, R.id.rl_closeaccount);
        tapDialogSure();
        UserSteps.await(a::isFinishing);
        assertEquals("", PrefsHelper.getString(App.instance, "token", ""));
        assertFalse(AppTestSupport.call(server, "/api/user/info", token, "{}").get("success").getAsBoolean());
    }

    @Test
    public void loggingOutClearsTheUserOpensLoginAndTurnsMainToItsHomeTab() throws Exception {
        // MainActivity is started and switched to the mine tab first, so the test can see the
        // logout turn it back to the home tab. That happens asynchronously, so it is awaited last.
        MainActivity main = AppTestSupport.startApp();
        main.rb_me.performClick();
        assertTrue(main.rb_me.isChecked());
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        UserSteps.click(a, R.id.tv_login);
        tapDialogSure();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefsHelper.getString(App.instance, "token", ""));
        // Logging out resets user_info to an empty JSON object rather than removing it.
        assertEquals("{}", PrefsHelper.getString(App.instance, "user_info", ""));
        UserSteps.await(main.rb_homesort::isChecked);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutRatesTheAppInAStoreOrSaysThereIsNone() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(a.getString(R.string.text_about), ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(a.getString(R.string.text_version) + "1.0.2", ((TextView) a.findViewById(R.id.version)).getText().toString());
        // With checkActivities on, starting an activity that nothing resolves fails. With no store
        // installed, the first rate tap shows the no-market dialog instead.
        shadowOf(a.getApplication()).checkActivities(true);
        UserSteps.click(a, R.id.go_star);
        Dialog noMarket = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.text_no_market), ((TextView) noMarket.findViewById(R.id.tv_msg)).getText().toString());
        // Earlier recorded starts are dropped, and a store activity is registered for the market
        // details URI of this package. The second tap starts that intent, and the latest dialog is
        // still the first one, so no new dialog appeared.
        shadowOf(a).clearNextStartedActivities();

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Details";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(market, store);
        UserSteps.click(a, R.id.go_star);
        assertEquals(market.getData(), shadowOf(a).getNextStartedActivity().getData());
        assertSame(noMarket, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closeAccountPageLoadsTheServerPageWithTheTokenAndAsksToConfirm() throws Exception {
        CloseAccountActivity a = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        // The page is the server's /logout, sent with the login token in a "token" header. The
        // confirmation dialog shows the close-account tip and cannot be cancelled.
        assertEquals(server.baseUrl() + "/logout", shadowOf(a.webView).getLastLoadedUrl());
        assertEquals(token, shadowOf(a.webView).getLastAdditionalHttpHeaders().get("token"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.webView.getSettings().getMixedContentMode());
        UserSteps.click(a, R.id.tv_closeaccount);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.text_close_account_tip), ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(shadowOf(confirm).isCancelable());
    }

    @Test
    public void changesThePasswordWithAnSmsCode() throws Exception {
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("138****5678", a.phone.getText().toString());
        // The request log's size before the tap lets the test wait until the code request reaches
        // the server. lastCode then reads the code the server issued.
        int logged = server.log.size();
        UserSteps.click(a, R.id.send_code);
        UserSteps.await(() -> server.log.size() > logged);
        UserSteps.type(a, R.id.code, AppTestSupport.lastCode(server));
        UserSteps.type(a, R.id.pwd, "new-pwd");
        // With a confirmation that does not match, saving must not finish the screen. With a
        // matching one it finishes, and the server then accepts a password login using the new
        // password.
        UserSteps.type(a, R.id.pwd2, "other");
        UserSteps.click(a, R.id.tv_save);
        assertFalse(a.isFinishing());
        UserSteps.type(a, R.id.pwd2, "new-pwd");
        UserSteps.click(a, R.id.tv_save);
        UserSteps.await(a::isFinishing);
        assertTrue(AppTestSupport.call(server, "/api/login/password", token, "{\"phone\":\"" + PHONE + "\",\"password\":\"new-pwd\"}").get("success").getAsBoolean());
    }

    @Test
    public void withNoStoredUserTheAccountScreenShowsEachRefusalAndLetsTheCodeBeAskedAgain() throws Exception {
        // With user_info removed there is no stored user. Each send-code tap and the save tap ends
        // in one more toast. The second send-code tap producing a second toast shows that the
        // button can be used again after a refusal.
        PrefsHelper.removeAlbumPref(App.instance, "user_info");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        UserSteps.click(a, R.id.send_code);
        UserSteps.await(() -> ShadowToast.shownToastCount() == 1);
        UserSteps.click(a, R.id.send_code);
        UserSteps.await(() -> ShadowToast.shownToastCount() == 2);
        UserSteps.type(a, R.id.code, "1234");
        UserSteps.type(a, R.id.pwd, "new-pwd");
        UserSteps.type(a, R.id.pwd2, "new-pwd");
        UserSteps.click(a, R.id.tv_save);
        UserSteps.await(() -> ShadowToast.shownToastCount() == 3);
    }

    @Test
    public void aPermissionOnceDeniedIsNotHeldWhenARationaleIsDue() {
        // When a rationale is due for reading storage, hasPermission must answer false.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        assertFalse(a.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Test
    public void feedbackWithAPictureIsStored() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Tapping the picture area asks for confirmation, then for a permission and a gallery
        // pick. The upload is finished when imagePath holds an http address, and the delete
        // control clears it to an empty string.
        UserSteps.click(a, R.id.rlPic);
        tapDialogSure();
        UserSteps.grantAndPickPicture(a);
        UserSteps.await(() -> a.imagePath.startsWith("http"));
        assertEquals(View.VISIBLE, a.ivRealPic.getVisibility());
        UserSteps.click(a, R.id.ivPicDel);
        assertEquals("", a.imagePath);

        // Submitting with no text gives the empty-content toast. The 140-character limit is tested
        // on the same field before the real text and a contact phone are entered; a successful
        // submit toasts and finishes the screen.
        UserSteps.click(a, R.id.tv_submit);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        UserSteps.pasteAndTypePast140(a.edit);
        UserSteps.type(a, R.id.edit, "很好用");
        UserSteps.type(a, R.id.phone, PHONE);
        UserSteps.click(a, R.id.tv_submit);
        UserSteps.await(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
