/*
 * Extension helpers that resolve dimensions and resources through the Application stored in
 * AppContext, so each needs AppContext.setContext (done by Library.init) first. The dp helpers
 * round to whole pixels; the resource getters catch Resources.NotFoundException and return false,
 * 0, null, an empty list or an empty string instead.
 */
package app.toolkit

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Example: 10 dp at density 2.625 gives 26.25, which rounds to 26 px.
 */
fun Int.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    AppContext.getContext().resources.displayMetrics
).roundToInt()

fun Float.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    AppContext.getContext().resources.displayMetrics
).roundToInt()

/**
 * Unlike the dp helpers this keeps the fraction, and it scales with the user's font size as well
 * as density.
 */
fun Float.spToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    AppContext.getContext().resources.displayMetrics
)

/**
 * Already false once finish() has been called, before onDestroy runs.
 */
fun Activity.isActivityAlive(): Boolean =
    !isFinishing && !isDestroyed

fun Activity.isAppCompatActivity(): Boolean =
    this is AppCompatActivity

fun Dialog.setSoftInputAdjustResize() {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

@Suppress("unused")
fun Int.getBooleanRes(): Boolean =
    try {
        AppContext.getContext().resources.getBoolean(this)
    } catch (e: Resources.NotFoundException) {
        false
    }

@Suppress("unused")
fun Int.getColorRes(): Int =
    try {
        ContextCompat.getColor(AppContext.getContext(), this)
    } catch (e: Resources.NotFoundException) {
        0
    }

@Suppress("unused")
fun Int.getDrawableRes(): Drawable? = try {
    ContextCompat.getDrawable(AppContext.getContext(), this)
} catch (e: Resources.NotFoundException) {
    null
}

@Suppress("unused")
fun Int.getIntList(): List<Int> {
    return try {
        AppContext.getContext().resources.getIntArray(this).toList()
    } catch (e: Resources.NotFoundException) {
        emptyList()
    }
}

@Suppress("unused")
fun Int.getStringOrEmpty(): String {
    return try {
        AppContext.getContext().getString(this)
    } catch (e: Resources.NotFoundException) {
        ""
    }
}

@Suppress("unused")
fun Int.getStringList(): List<String> {
    return try {
        AppContext.getContext().resources.getStringArray(this).toList()
    } catch (e: Resources.NotFoundException) {
        emptyList()
    }
}
