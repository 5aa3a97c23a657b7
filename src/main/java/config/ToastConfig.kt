package config

/**
 * What the display needs of a toast's settings.
 */
interface ToastConfig {
    val duration: Int
    val position: ToastPosition
}
