/*
 * Produces a toast view for each config: create inflates a fresh view through the shared
 * ToastViewBinder and builds a ToastView with ToastBindAction as the binding callback, which
 * forwards to that same binder.
 */
package toast

import android.view.View
import app.toolkit.AppContext
import config.ToastConfig
import config.ToastConfigFactory
import toast.ToastViewBinder.ToastConfigBuilder
import view.ToastView
import view.ToastViewBuilder

object ToastFactory : ToastConfigFactory {
     val viewBinder =  ToastViewBinder()
    /**
     * Inflates a new view for every toast. Binding the config to it is left to ToastBindAction.
     */
    override fun create(config: ToastConfig): ToastView =
        ToastViewBuilder().build(viewBinder.createView(AppContext.getLayoutInflater()), config, ToastBindAction)


    /**
     * Requires the config to be a ToastConfigBuilder, as ToastBuilderImpl supplies; any other
     * ToastConfig makes the cast throw ClassCastException.
     */
    private object ToastBindAction : (View, ToastConfig) -> Unit{
        fun bind(toastView: View, toastConfig: ToastConfig) {
            viewBinder.bind(toastView, toastConfig as ToastConfigBuilder)
        }

        override fun invoke(toastView: View, toastConfig: ToastConfig) {
            this.bind(toastView, toastConfig)
        }


    }
}
