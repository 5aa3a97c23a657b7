/*
 * Makes the ToastView that ToastDisplay binds and shows for a config.
 */
package config

import view.ToastView

interface ToastConfigFactory {
    fun create(config: ToastConfig): ToastView
}
