package toast

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.data.IconPosition
import app.data.TextStyle
import app.toolkit.dpToPx
import config.ToastConfig
import config.ToastPosition

/**
 * The toast view is one TextView: the icon is a compound drawable on the side iconPosition names.
 */
class ToastViewBinder {

    /**
     * Everything a toast shows; unset style fields keep the view's default look (white 14 sp text
     * on a dark rounded box).
     */
    class ToastConfigBuilder : ToastConfig {
        var text: CharSequence = ""
        override var duration: Int = Toast.LENGTH_SHORT
        override lateinit var position: ToastPosition
        var backgroundColor: Int? = null
        var background: Drawable? = null
        var iconDrawable: Drawable? = null
        var iconPosition: IconPosition = IconPosition.LEFT
        var textStyle: TextStyle? = null
        var textSize: Float? = null

        /** Gap between icon and text, in dp. */
        var margin: Float = 8f
    }

    fun createView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        setPadding(16.dpToPx(), 10.dpToPx(), 16.dpToPx(), 10.dpToPx())
        setTextColor(Color.WHITE)
        textSize = 14f
        background = rounded(0xE6333333.toInt())
    }

    /**
     * A background drawable wins over a background colour.
     */
    fun bind(view: View, config: ToastConfigBuilder) {
        val text = view as TextView
        text.text = config.text
        config.textStyle?.let {
            text.setTextColor(it.color)
            text.textSize = it.size
            text.setTypeface(null, if (it.bold) Typeface.BOLD else Typeface.NORMAL)
        }
        config.textSize?.let { text.textSize = it }
        config.background?.let { text.background = it }
            ?: config.backgroundColor?.let { text.background = rounded(it) }
        val icons = arrayOfNulls<Drawable>(4)
        icons[config.iconPosition.ordinal] = config.iconDrawable
        text.setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3])
        text.compoundDrawablePadding = config.margin.dpToPx()
    }

    private fun rounded(color: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = 8f.dpToPx().toFloat()
    }
}
