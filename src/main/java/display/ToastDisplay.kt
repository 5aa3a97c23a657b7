package display

import android.widget.Toast
import config.ToastConfig
import config.ToastConfigFactory

object ToastDisplay {
    /**
     * Has the factory make the view, binds the config to it and shows it at the config's position
     * for the config's duration.
     */
    @Suppress("DEPRECATION")
    fun show(config: ToastConfig, factory: ToastConfigFactory) {
        val toastView = factory.create(config)
        toastView.bind()
        Toast(toastView.view.context).apply {
            view = toastView.view
            duration = config.duration
            setGravity(config.position.gravity, config.position.xOffset, config.position.yOffset)
        }.show()
    }
}
