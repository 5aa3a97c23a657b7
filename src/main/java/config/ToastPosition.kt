package config

/**
 * Gravity of the toast on screen with its offsets in px.
 */
data class ToastPosition(
    val gravity: Int,
    val xOffset: Int,
    val yOffset: Int,
)
