package app.data

import android.app.Activity
import app.activity.ActivityState

/**
 * One tracked activity with its last state and when it got there. Each pending action runs with
 * every new state the activity reaches.
 */
class ActivityRecord(
    val activity: Activity,
    var state: ActivityState,
    var timestamp: Long,
) {
    val pendingActions = mutableListOf<(ActivityState) -> Unit>()
}
