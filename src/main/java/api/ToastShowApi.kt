/*
 * Each placement comes for text and for a string resource id, in a short and a long form, sixteen
 * methods in all.
 */
package api

import androidx.annotation.StringRes

/**
 * Shows a message at a place; the Long variants use Toast.LENGTH_LONG, offsets are in dp.
 */
interface ToastShowApi {
    /**
     * The free placement, where gravity and both offsets come from the caller; the Top, Center and
     * Bottom methods take the message alone.
     */
    fun showAt(msg: CharSequence, gravity: Int, offsetX: Float, offsetY: Float)
    fun showLongAt(msg: CharSequence, gravity: Int, offsetX: Float, offsetY: Float)
    fun showTop(msg: CharSequence)
    fun showLongTop(msg: CharSequence)
    fun showCenter(msg: CharSequence)
    fun showLongCenter(msg: CharSequence)
    fun showBottom(msg: CharSequence)
    fun showLongBottom(msg: CharSequence)
    fun showAtRes(@StringRes resId: Int, gravity: Int, offsetX: Float, offsetY: Float)
    fun showLongAtRes(@StringRes resId: Int, gravity: Int, offsetX: Float, offsetY: Float)
    fun showTopRes(@StringRes resId: Int)
    fun showLongTopRes(@StringRes resId: Int)
    fun showCenterRes(@StringRes resId: Int)
    fun showLongCenterRes(@StringRes resId: Int)
    fun showBottomRes(@StringRes resId: Int)
    fun showLongBottomRes(@StringRes resId: Int)
}
