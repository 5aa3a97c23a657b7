package app.data

import androidx.annotation.ColorInt

/**
 * Toast text colour, size in sp and weight.
 */
data class TextStyle(
    @ColorInt val color: Int,
    val size: Float,
    val bold: Boolean,
)
