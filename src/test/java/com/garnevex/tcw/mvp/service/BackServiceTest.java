/*
 * Starts BackService under Robolectric and checks, through the shadow of the service's window
 * manager, that it adds its floating view as an overlay, that the overlay's change button shows a
 * toast, and that a second start command does not add a second view.
 */
package com.garnevex.tcw.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnevex.tcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BackServiceTest {

    @Test
    public void showsTheOverlayAndAnswersItsButton() {
        BackService service = Robolectric.buildService(BackService.class).create().startCommand(0, 1).get();
        // The shadow records every view added through this window manager, so the overlay can be
        // found in it.
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.floatingView));
        service.floatingView.findViewById(R.id.iv_change_word).performClick();
        assertEquals("点击了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondStartKeepsOneOverlay() {
        // Two start commands with ids 1 and 2 mimic the service being started again while it is
        // still running.
        BackService service = Robolectric.buildService(BackService.class).create().startCommand(0, 1).startCommand(0, 2).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertEquals(1, windows.getViews().size());
    }
}
