/*
 * Starts the app through AppTestSupport.launch, casts the result to SplashActivity, and checks the
 * first-run agreement dialog and where the splash goes next. Refusing stores only "enter_basic",
 * while agreeing stores "user_agreement". Either way MainActivity is started, which nextStarted
 * reads. The agreement text's clickable spans are called directly, and the pages they start are
 * gathered by title.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spannable;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.garnevex.tcw.App;
import com.garnevex.tcw.AppTestSupport;
import com.garnevex.tcw.R;
import com.garnevex.tcw.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.DialogUtils;
import app.util.PrefsHelper;

/**
 * The start: the manifest's launcher opens the splash, a new user gets the agreement dialog, and
 * either answer goes on to the main screen a second later.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

    /**
     * Casts whatever activity launch returns, so a launcher that is not the splash fails here with
     * a ClassCastException.
     */
    private SplashActivity launch() throws Exception {
        return (SplashActivity) AppTestSupport.launch();
    }

    @Test
    public void newUserInBasicModeGoesOnAndIsNotAskedAgain() throws Exception {
        SplashActivity splash = launch();
        // The default channel is "official", and the version line shows the app's 1.0.2.
        assertEquals("official", App.instance.getChannel());
        assertEquals("当前版本 V1.0.2", splash.textViewVersion.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Refusing still enters basic mode but stores no agreement.
        dialog.findViewById(R.id.tv_noagree).performClick();
        assertTrue(PrefsHelper.getBoolean(App.instance, "enter_basic", false));
        assertFalse(PrefsHelper.getBoolean(App.instance, "user_agreement", false));
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());

        // The dialog record is cleared so the second launch can be shown to open no dialog at all.
        // It goes straight to main because enter_basic is now stored.
        ShadowAlertDialog.reset();
        SplashActivity again = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void agreeingStoresConsentAndGoesOn() throws Exception {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(PrefsHelper.getBoolean(App.instance, "user_agreement", false));
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheServersPage() throws Exception {
        SplashActivity splash = launch();
        TextView links = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_lookagreement);
        Spannable text = (Spannable) links.getText();
        // Clicking every ProtocolLinkSpan in the text starts one activity each. The started queue
        // is drained into a title-to-url map, and the two titles must point at the server's
        // /agreement and /privacy.
        for (DialogUtils.ProtocolLinkSpan span : text.getSpans(0, text.length(), DialogUtils.ProtocolLinkSpan.class)) {
            span.onClick(links);
        }
        Map<String, String> pages = new HashMap<>();
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            pages.put(i.getStringExtra("title"), i.getStringExtra("url"));
        }
        assertEquals(server.baseUrl() + "/agreement", pages.get("用户协议"));
        assertEquals(server.baseUrl() + "/privacy", pages.get("隐私政策"));
    }
}
