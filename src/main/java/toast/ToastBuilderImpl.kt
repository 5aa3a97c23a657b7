/*
 * Implements the show API and the builder on one object: every builder setter writes into a single
 * ToastConfigBuilder and returns this, and builder() and commit() also return this, so a chain
 * styles the same instance that later shows. Each show method picks a duration and a
 * ToastPosition, and the string-resource variants resolve their text and then delegate.
 * showInternal stamps text, position and duration onto the shared config and hands it, with
 * ToastFactory, to ToastDisplay. Styling set once stays on the config for later shows, since
 * nothing here clears it.
 */
package toast

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import api.ToastDefaults
import api.ToastShowApi
import app.data.IconPosition
import app.data.TextStyle
import app.toolkit.AppContext
import app.toolkit.dpToPx
import app.toolkit.getColorRes
import app.toolkit.getDrawableRes
import app.toolkit.getStringOrEmpty
import config.ToastPosition
import display.ToastDisplay
import toast.ToastApi.ToastBuilder
import toast.ToastApi.ToastBuilderHost
import toast.ToastViewBinder.ToastConfigBuilder

class ToastBuilderImpl : ToastBuilderHost, ToastBuilder {


    /**
     * Shared mutable config for every toast this instance shows; setters and showInternal both
     * write it, so styling and the last text build up here.
     */
    val toast = ToastConfigBuilder()

    /**
     * Offsets arrive in dp and are converted with dpToPx before going into ToastPosition, so an
     * offsetY of 16f becomes 16f.dpToPx() pixels.
     */
    override fun showAt(
        msg: CharSequence,
        gravity: Int,
        offsetX: Float,
        offsetY: Float,
    ) {
        showInternal(
            msg, Toast.LENGTH_SHORT,
            ToastPosition(gravity, offsetX.dpToPx(), offsetY.dpToPx())
        )
    }

    /**
     * Bottom-centred with no horizontal shift; the vertical offset is
     * ToastDefaults.bottomOffset(), passed as is without dp conversion.
     */
    override fun showBottom(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_SHORT,
            ToastPosition(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                ToastDefaults.bottomOffset()
            )
        )
    }

    override fun showLongBottom(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_LONG,
            ToastPosition(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                ToastDefaults.bottomOffset()
            )
        )
    }

    override fun showLongAt(
        msg: CharSequence,
        gravity: Int,
        offsetX: Float,
        offsetY: Float,
    ) {
        showInternal(
            msg, Toast.LENGTH_LONG,
            ToastPosition(gravity, offsetX.dpToPx(), offsetY.dpToPx())
        )
    }

    /**
     * The Y offset is the action bar height plus 40 dp in pixels: if the bar height is 168 and
     * 40f.dpToPx() returns 120, the toast sits 288 below the top.
     */
    override fun showTop(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_SHORT,
            ToastPosition(
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                AppContext.getActionBarHeightSimple() + 40f.dpToPx()
            )
        )
    }

    override fun showLongTop(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_LONG,
            ToastPosition(
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                AppContext.getActionBarHeightSimple() + 40f.dpToPx()
            )
        )
    }

    /**
     * Resource variants resolve the id with getStringOrEmpty and delegate to the matching text
     * method, so they share its duration and position.
     */
    override fun showTopRes(@StringRes resId: Int) {
        showTop(resId.getStringOrEmpty())
    }


    override fun showLongTopRes(@StringRes resId: Int) {
        showLongTop(resId.getStringOrEmpty())
    }

    override fun showLongCenterRes(@StringRes resId: Int) {
        showLongCenter(resId.getStringOrEmpty())
    }

    override fun showBottomRes(@StringRes resId: Int) {
        showBottom(resId.getStringOrEmpty())
    }

    override fun showLongBottomRes(@StringRes resId: Int) {
        showLongBottom(resId.getStringOrEmpty())
    }

    override fun showAtRes(@StringRes resId: Int, gravity: Int, offsetX: Float, offsetY: Float) {
        showAt(resId.getStringOrEmpty(), gravity, offsetX, offsetY)
    }

    override fun showCenterRes(@StringRes resId: Int) {
        showCenter(resId.getStringOrEmpty())
    }

    override fun showLongAtRes(
        @StringRes resId: Int,
        gravity: Int,
        offsetX: Float,
        offsetY: Float,
    ) {
        showLongAt(resId.getStringOrEmpty(), gravity, offsetX, offsetY)
    }


    override fun showCenter(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_SHORT,
            ToastPosition(
                Gravity.CENTER, 0, 0
            )
        )
    }

    override fun showLongCenter(msg: CharSequence) {
        showInternal(
            msg, Toast.LENGTH_LONG,
            ToastPosition(
                Gravity.CENTER, 0, 0
            )
        )
    }

    /**
     * Returns this instance, so builder settings land on the same config the show methods read.
     */
    override fun builder(): ToastBuilder {
        return this
    }

    override fun backgroundColor(backgroundColor: Int): ToastBuilder {
        toast.backgroundColor = backgroundColor
        return this
    }


    /**
     * Null is accepted and clears any icon set earlier; iconResource writes the same field, so
     * whichever call comes last wins.
     */
    override fun icon(iconDrawable: Drawable?): ToastBuilder {
        toast.iconDrawable = iconDrawable
        return this
    }

    /**
     * Also returns this; commit does no copying or checking and only turns the chain's type back
     * into the show API.
     */
    override fun commit(): ToastShowApi {
        return this
    }

    /**
     * Overwrites text, position and duration on every call before display, so these three never
     * carry over, unlike the styling fields.
     */
    fun showInternal(
        text: CharSequence,
        duration: Int,
        position: ToastPosition,
    ) {
        toast.text = text
        toast.position = position
        toast.duration = duration

        ToastDisplay.show(
            toast, ToastFactory
        )
    }


    override fun background(bgDrawable: Drawable): ToastBuilder {
        toast.background = bgDrawable
        return this
    }

    override fun textStyle(@ColorInt color: Int, size: Float, bold: Boolean): ToastBuilder {
        toast.textStyle = TextStyle(
            color,
            size,
            bold
        )
        return this
    }

    override fun margin(margin: Float): ToastBuilder {
        toast.margin = margin
        return this
    }




    /**
     * Resolves the colour id at once and stores it in the same field as backgroundColor, so the
     * later of the two calls wins.
     */
    override fun backgroundColorResource(@ColorRes backgroundColorResource: Int): ToastBuilder {
        toast.backgroundColor =
            backgroundColorResource.getColorRes()
        return this
    }

    override fun iconResource(@DrawableRes iconResource: Int): ToastBuilder {
        toast.iconDrawable =  iconResource.getDrawableRes()
        return this
    }

    /**
     * Writes the same field as background(), so the later of the two calls wins.
     */
    override fun backgroundResource(@DrawableRes bgResource: Int): ToastBuilder {
        toast.background =
            bgResource.getDrawableRes()!!
        return this
    }

    override fun iconPosition(iconPosition: IconPosition): ToastBuilder {
        toast.iconPosition = iconPosition
        return this
    }

    /**
     * Null is stored as given; textStyle keeps its own size in a separate field.
     */
    override fun textSize(size: Float?): ToastBuilder {
        toast.textSize = size
        return this
    }
}
