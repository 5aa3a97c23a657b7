package api

import app.toolkit.dpToPx

object ToastDefaults {
    /**
     * Distance of a bottom toast from the screen's bottom edge, 64 dp in px.
     */
    fun bottomOffset(): Int = 64f.dpToPx()
}
