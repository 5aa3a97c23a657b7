/*
 * Mirrors activity lifecycle callbacks into ActivityStack and then forwards each one to the
 * listeners added through addCallback, in the order they were added. Creation pushes a new record;
 * start, resume, pause and stop look up the record, set its state and an elapsedRealtime
 * timestamp, and run its pending actions with the new state. Destruction removes the record, marks
 * it DESTROYED and runs its pending actions one last time while emptying them. Because the stack
 * is updated before listeners run, a listener already sees the new state.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.data.ActivityRecord

@Suppress("DEPRECATION")
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Listeners are kept in insertion order; adding the same one twice makes it run twice per
     * callback.
     */
    private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    fun addCallback(listener: Application.ActivityLifecycleCallbacks) {
        callbacks.add(listener)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each creation pushes a fresh record, so the newest activity becomes the top of
        // ActivityStack.
        ActivityStack.push(ActivityRecord(activity, ActivityState.CREATED, SystemClock.elapsedRealtime()))
        for (callback in callbacks) {
            callback.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // If no record matches the activity, the state update and actions are skipped, but
        // listeners below are still called.
        ActivityStack.findRecord {
            it.activity == activity
        }?.apply {
            state = ActivityState.STARTED
            // elapsedRealtime counts from boot and does not jump with wall-clock changes, so
            // timestamps of different records compare reliably.
            timestamp = SystemClock.elapsedRealtime()
            if (pendingActions.isNotEmpty()) {
                pendingActions.iterator().apply {
                    while (hasNext()) {
                        val action = next()
                        // Actions are not removed here, so each one runs again on every later
                        // state change until destruction clears them.
                        action(state)
                    }
                }
            }
        }
        for (callback in callbacks) {
            callback.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityStack.findRecord {
            it.activity == activity
        }?.apply {
            state = ActivityState.RESUMED
            timestamp = SystemClock.elapsedRealtime()
            if (pendingActions.isNotEmpty()) {
                pendingActions.iterator().apply {
                    while (hasNext()) {
                        val action = next()
                        action(state)
                    }
                }
            }
        }
        for (callback in callbacks) {
            callback.onActivityResumed(activity)
        }

    }

    override fun onActivityPaused(activity: Activity) {
        ActivityStack.findRecord {
            it.activity == activity
        }?.apply {
            state = ActivityState.PAUSED
            timestamp = SystemClock.elapsedRealtime()
            if (pendingActions.isNotEmpty()) {
                pendingActions.iterator().apply {
                    while (hasNext()) {
                        val action = next()
                        action(state)
                    }
                }
            }

        }
        for (callback in callbacks) {
            callback.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityStack.findRecord {
            it.activity == activity
        }?.apply {
            state = ActivityState.STOPPED
            timestamp = SystemClock.elapsedRealtime()
            if (pendingActions.isNotEmpty()) {
                pendingActions.iterator().apply {
                    while (hasNext()) {
                        val action = next()
                        action(state)
                    }
                }
            }
        }
        for (callback in callbacks) {
            callback.onActivityStopped(activity)
        }
    }

    /**
     * Only forwards; saving state leaves the record's state and timestamp unchanged.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in callbacks) {
            callback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // removeRecord hands back the record it dropped, so its actions still see DESTROYED after
        // it has left the stack.
        ActivityStack.removeRecord(activity)?.apply {
            state = ActivityState.DESTROYED
            timestamp = SystemClock.elapsedRealtime()
            if (pendingActions.isNotEmpty()) {
                pendingActions.iterator().apply {
                    while (hasNext()) {
                        val action = next()
                        action(state)
                        // Each action is removed right after it runs, so none survives the
                        // destroyed record.
                        remove()
                    }
                }
                pendingActions.clear()
            }
        }

        for (callback in callbacks) {
            callback.onActivityDestroyed(activity)
        }
    }
}
