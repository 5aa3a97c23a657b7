/*
 * Drives FloatingViewService, and its landscape subclass FloatingView90Service, started with an
 * intent that carries "content" text and an "option" of "start" or "pause". With "start" the text
 * plays at once; playback is observed by moving the main looper's clock forward and reading
 * readPosition, a float count of characters read. Test 354 shows the rate as
 * ReaderSettings.getTextSpeed() characters per minute. Other tests cover the highlight, pausing,
 * closing, the speed and size bars, switching scripts, and how speech recognition results
 * delivered to nativeNui move the position.
 */
package com.garnevex.tcw.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.idst.nui.Constants;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.mvp.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ui.ReaderSettings;
import app.util.ScreenInfoHelper;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {
    /**
     * The text is long enough that a few seconds of playback never reach its end.
     */
    static final String CONTENT = "今天天气很好我们一起去公园散步然后去图书馆看书晚上回家做饭吃饭洗碗看电视睡觉明天继续努力工作学习";

    /**
     * The generic return type lets the same helper start the landscape subclass and hand it back
     * typed as such.
     */
    static <T extends FloatingViewService> T start(Class<T> type, String option) {
        Intent intent = new Intent().putExtra("content", CONTENT).putExtra("option", option);
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void playScrollsAndColoursTheReadPartUntilTheStopButtonPauses() {
        FloatingViewService service = start(FloatingViewService.class, "start");
        assertEquals(View.VISIBLE, service.stopButton.getVisibility());
        // Moves the fake clock 3 seconds forward, running every task due in that time, so playback
        // advances.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        float read = service.readPosition;
        assertTrue(read > 5);
        Spanned text = (Spanned) service.contentText.getText();
        // The first colour span runs from the start to the integer part of readPosition, so the
        // characters read so far are coloured.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals((int) read, text.getSpanEnd(span));

        service.stopButton.performClick();
        // After the stop tap, two more seconds pass; the position must stay within 0.5 characters
        // of its value before the tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(service.playing);
        assertEquals(View.VISIBLE, service.playButton.getVisibility());
        assertEquals(read, service.readPosition, 0.5f);
    }

    @Test
    public void aSecondStartReadsAtTheSameSpeed() {
        Intent intent = new Intent().putExtra("content", CONTENT).putExtra("option", "start");
        FloatingViewService service = Robolectric.buildService(FloatingViewService.class, intent)
                .create().startCommand(0, 1).startCommand(0, 2).get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // If the speed were 120 per minute, 3 seconds give 120 / 60 * 3 = 6 characters within 1; a
        // second start must not double the rate to 12.
        assertEquals(ReaderSettings.getTextSpeed() / 60f * 3, service.readPosition, 1f);
    }

    @Test
    public void closeReturnsToTheMainScreenAsHome() {
        FloatingViewService service = start(FloatingViewService.class, "pause");
        service.floatingView.findViewById(R.id.iv_floting_close).performClick();
        Intent next = shadowOf(service.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("action"));
    }

    @Test
    public void speedBarSpansTheReaderSpeedRangeAndSizeIsKept() {
        FloatingViewService service = start(FloatingViewService.class, "pause");
        // The bar is offset by minSpeed: its progress is speed minus minSpeed and its max is the
        // width of the range.
        assertEquals(ReaderSettings.maxSpeed - ReaderSettings.minSpeed, service.speedBar.getMax());
        assertEquals(ReaderSettings.getTextSpeed() - ReaderSettings.minSpeed, service.speedBar.getProgress());
        // Progress 30 - minTextSize maps back to size 30, so the size bar uses the same offset
        // scheme.
        service.fontSizeBar.onProgressChanged(service.fontSizeBar, 30 - ReaderSettings.minTextSize, true);
        assertEquals(30, ReaderSettings.getTextSize());
        // Swatch 1 stores its colour string in ReaderSettings, where the check reads it.
        service.floatingView.findViewById(R.id.view_color_1).performClick();
        assertEquals("#FF8103", ReaderSettings.getTextColor());
    }

    @Test
    public void choosingAnotherScriptLoadsItFromTheStartAndMarksItInUse() {
        FloatingViewService service = start(FloatingViewService.class, "start");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeWordBean other = new HomeWordBean();
        other.setId(7);
        other.setContent("另一篇稿子");
        // The first bean is empty, so tapping child 1 picks the one with id 7.
        service.changeWordView.setWords(Arrays.asList(new HomeWordBean(), other), null);
        service.changeWordView.setVisibility(View.VISIBLE);
        // The view is not in a window, so it is measured and laid out by hand before the
        // RecyclerView has children to tap.
        service.changeWordView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        service.changeWordView.layout(0, 0, 600, 800);
        service.changeWordView.recyclerView.getChildAt(1).performClick();

        // Choosing a script replaces the text, resets the position to 0, stops playback and
        // records id 7 both in the adapter and in ScreenInfoHelper.
        assertEquals("另一篇稿子", service.wordContent);
        assertEquals(0, service.readPosition, 0);
        assertFalse(service.playing);
        assertEquals(7, service.changeWordView.adapter.getSelectedId());
        assertEquals(7, ScreenInfoHelper.getCurrentBookId());
    }

    @Test
    public void spokenWordsMoveThePositionOnlyAShortWayAhead() {
        FloatingViewService service = start(FloatingViewService.class, "pause");
        // The SDK is set up first so that nativeNui exists and can be fed events.
        service.initSdk();
        // A recognised phrase found in the text moves the position to the end of that match: these
        // 4 characters give 4, and the 6-character sentence below gives 6.
        service.nativeNui.deliver(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, "{\"payload\":{\"index\":1,\"result\":\"今天天气\"}}");
        assertEquals(4, service.readPosition, 0);
        service.nativeNui.deliver(Constants.NuiEvent.EVENT_SENTENCE_END, "{\"payload\":{\"index\":1,\"result\":\"今天天气很好\"}}");
        assertEquals(6, service.readPosition, 0);
        // "看电视" is found, but more than 25 characters ahead: no jump.
        service.nativeNui.deliver(Constants.NuiEvent.EVENT_SENTENCE_END, "{\"payload\":{\"index\":2,\"result\":\"看电视\"}}");
        assertEquals(6, service.readPosition, 0);
    }

    @Test
    public void landscapeServiceStartsInTheLandscapeWindowAndRotatesBack() {
        // The landscape window starts at WRAP_CONTENT width, and the rotate button switches it to
        // MATCH_PARENT.
        FloatingView90Service service = start(FloatingView90Service.class, "pause");
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, service.floatingView.getLayoutParams().width);
        service.rotateButton.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, service.floatingView.getLayoutParams().width);
    }
}
