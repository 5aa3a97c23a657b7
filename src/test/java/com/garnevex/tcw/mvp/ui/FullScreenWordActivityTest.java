/*
 * Opens FullScreenWordActivity with a HomeWordBean in the "word" extra and checks its character
 * count, that playing advances readPosition over 3 seconds of fake clock, that a touch on the text
 * pauses, and that swatch 4 sets the reader colour; with no bean it closes at once.
 */
package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ui.ReaderSettings;

@RunWith(RobolectricTestRunner.class)
public class FullScreenWordActivityTest {

    static FullScreenWordActivity open(HomeWordBean word) {
        Intent intent = new Intent().putExtra("word", word);
        return Robolectric.buildActivity(FullScreenWordActivity.class, intent).setup().get();
    }

    @Test
    public void playsThePassedScriptUntilATouchOnTheTextPauses() {
        HomeWordBean word = new HomeWordBean();
        word.setContent("今天天气很好我们一起去公园散步然后去图书馆看书晚上回家做饭");
        FullScreenWordActivity activity = open(word);
        // The content has 29 characters, shown with the unit suffix as "29字".
        assertEquals("29字", activity.tvCount.getText().toString());

        // onClick is called directly with each view rather than through performClick.
        activity.onClick(activity.iv_floting_play);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.readPosition > 5);
        activity.onClick(activity.tv_floating_content);
        assertFalse(activity.playing);

        activity.onClick(activity.findViewById(R.id.view_color_4));
        assertEquals("#08DF70", ReaderSettings.getTextColor());
    }

    @Test
    public void withoutAScriptItCloses() {
        // A null bean in the extra makes the activity finish during setup.
        assertTrue(open(null).isFinishing());
    }
}
