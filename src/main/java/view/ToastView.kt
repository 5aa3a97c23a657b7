package view

import android.view.View
import config.ToastConfig

/**
 * A toast's view with the config and the action that binds one to the other.
 */
class ToastView(
    val view: View,
    val config: ToastConfig,
    private val bindAction: (View, ToastConfig) -> Unit,
) {
    fun bind() = bindAction(view, config)
}
