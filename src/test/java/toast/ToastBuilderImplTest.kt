/*
 * Runs under Robolectric and builds a toast through ToastBuilderImpl's builder, with red 20 sp
 * text and a blue icon above the text, then shows it at the top. It reads the last toast back from
 * ShadowToast and checks its gravity, its offset below the action bar, its text, colour and size,
 * and its icon.
 */
package toast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.TextView
import app.data.IconPosition
import app.toolkit.AppContext
import app.toolkit.dpToPx
import app.toolkit.spToPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastBuilderImplTest {

    @Test
    fun showsStyledToastBelowActionBar() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        ToastBuilderImpl().builder()
            .textStyle(Color.RED, 20f, true)
            .icon(ColorDrawable(Color.BLUE))
            .iconPosition(IconPosition.TOP)
            .commit()
            .showTop("已保存")

        val toast = ShadowToast.getLatestToast()
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, toast.gravity)
        assertEquals(AppContext.getActionBarHeightSimple() + 40f.dpToPx(), toast.yOffset)
        @Suppress("DEPRECATION")
        val text = toast.view as TextView
        assertEquals("已保存", text.text.toString())
        assertEquals(Color.RED, text.currentTextColor)
        // TextView.textSize is in pixels, so the expected 20 sp goes through the same spToPx
        // conversion and is compared within 0.01 px.
        assertEquals(20f.spToPx(), text.textSize, 0.01f)
        // compoundDrawables is ordered left, top, right, bottom, so index 1 holds the icon placed
        // by IconPosition.TOP.
        assertNotNull(text.compoundDrawables[1])
    }
}
