/*
 * Pairs a view, its config and a bind action into a ToastView without binding them yet.
 */
package view

import android.view.View
import config.ToastConfig

class ToastViewBuilder {
    fun build(view: View, config: ToastConfig, bindAction: (View, ToastConfig) -> Unit): ToastView =
        ToastView(view, config, bindAction)
}
