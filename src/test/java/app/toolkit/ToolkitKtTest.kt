/*
 * Tests two Kotlin extensions. One tells whether an activity is an AppCompatActivity, checked with
 * a subclass and a plain Activity. The other sets a dialog's window to resize for the soft
 * keyboard.
 */
package app.toolkit

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolkitKtTest {
    /**
     * An empty subclass, so the check is shown to accept subclasses and not only AppCompatActivity
     * itself.
     */
    class ScreenActivity : AppCompatActivity()

    @Test
    fun appCompatSubclassIsAppCompat() {
        assertTrue(Robolectric.buildActivity(ScreenActivity::class.java).get().isAppCompatActivity())
        assertFalse(Robolectric.buildActivity(Activity::class.java).get().isAppCompatActivity())
    }

    @Test
    fun dialogGetsAdjustResize() {
        // setup() creates the activity, so the dialog is built on a created activity context.
        val dialog = Dialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        dialog.setSoftInputAdjustResize()
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, dialog.window!!.attributes.softInputMode)
    }
}
