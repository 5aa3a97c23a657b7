/*
 * Declares a fluent toast-styling contract: a host that can both show toasts and hand out a
 * builder, and a builder whose setters each return the builder so calls chain, ending in commit,
 * which hands back a show API. A typical chain is
 * builder().backgroundColor(c).iconPosition(p).commit().showTop(msg).
 */
package toast

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.data.IconPosition
import api.ToastShowApi

interface ToastApi {

    interface ToastBuilderHost : ToastShowApi {
        fun builder(): ToastBuilder
    }

    interface ToastBuilder {
        fun backgroundColor(
            @ColorInt backgroundColor: Int
        ): ToastBuilder

        fun backgroundColorResource(
            @ColorRes backgroundColorResource: Int
        ): ToastBuilder

        fun background(
            bgDrawable: Drawable
        ): ToastBuilder

        fun backgroundResource(
            @DrawableRes bgResource: Int
        ): ToastBuilder

        fun icon(
            iconDrawable: Drawable?
        ): ToastBuilder

        fun iconResource(
            @DrawableRes iconResource: Int
        ): ToastBuilder

        fun iconPosition(
            iconPosition: IconPosition
        ): ToastBuilder

        fun textStyle(
            @ColorInt color: Int,
            size: Float,
            bold: Boolean
        ): ToastBuilder

        /**
         * Takes a nullable size on its own, separate from the size passed inside textStyle.
         */
        fun textSize(
            size: Float?,
        ): ToastBuilder

        fun margin(
            margin: Float
        ): ToastBuilder

        fun commit(): ToastShowApi
    }
}
