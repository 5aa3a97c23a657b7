/*
 * Builds CameraActivity through its full lifecycle with no extras and checks that it stays open
 * instead of finishing.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void opensAsAnEmptyScreen() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
