package app.toolkit

import android.os.Handler
import android.os.Looper

/**
 * Handler bound to the main looper, static access.
 */
object MainHandler {
    /**
     * Created on first access; runnables posted here run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getMainHandler(): Handler = mainHandler
}
