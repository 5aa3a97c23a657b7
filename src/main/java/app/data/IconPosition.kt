package app.data

/**
 * Side of the toast text the icon sits on; the order is that of TextView's compound drawables.
 */
enum class IconPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
