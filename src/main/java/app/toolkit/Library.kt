/*
 * Keeps library-wide state: init creates an ActivityTracker, registers it with the Application and
 * stores the Application in AppContext, while the enabled flag and tag control AppContext's
 * logging, which stays silent until enable() is called.
 */
package app.toolkit

import android.app.Application
import app.activity.ActivityTracker

object Library {
    private val lock = Any()
    private var initialized = false
    private var enabled = false

    lateinit var activityCallbacks: ActivityTracker

    // Tag for each Log entry
    private var tag: String = "DemoToolkit"

    fun init(app: Application) {
        synchronized(lock) {
            // A repeated call returns here, so the tracker is registered only once.
            if (initialized) return
            initialized = true
        }

        activityCallbacks = ActivityTracker()
        app.registerActivityLifecycleCallbacks(activityCallbacks)
        AppContext.setContext(app)

        AppContext.logDebug("demo-toolkit lib initialized.")
    }

    //region setup
    fun registerCallbacks(callbacks: Application.ActivityLifecycleCallbacks)
    {
        // Throws if init has not run yet, because activityCallbacks is lateinit.
        activityCallbacks.addCallback(callbacks)
    }

    // Log library action behavior
    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    fun getTag(): String = tag

    fun isEnabled(): Boolean = enabled

    fun setTag(tag: String) {
        this.tag = tag
    }
    //endregion
}
