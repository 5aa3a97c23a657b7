/*
 * Lifecycle stages ActivityTracker writes into each record's state as callbacks arrive.
 */
package app.activity

enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
}
