/*
 * Drives two Robolectric activities through their lifecycle. It checks that ActivityStack keeps
 * the newest activity on top, runs a record's pending actions with each new state, and drops the
 * record of a destroyed activity.
 */
package app.activity

import android.app.Activity
import app.toolkit.Library
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun tracksActivitiesAndRunsActionsOnEachState() {
        Library.init(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // Only created, so second is the newest record while first has already gone through the
        // full setup.
        val second = Robolectric.buildActivity(Activity::class.java).create()
        val states = mutableListOf<ActivityState>()
        // The action is added while second is only created, so the recorded states start at
        // STARTED.
        ActivityStack.peekTop()!!.pendingActions.add { states.add(it) }

        assertSame(second.get(), ActivityStack.peekTop()!!.activity)
        assertSame(first.get(), ActivityStack.findNextRecord(second.get())!!.activity)
        // findAliveRecord yields first here, not second, although second is on top.
        assertSame(first.get(), ActivityStack.findAliveRecord()!!.activity)
        second.start().resume().pause().stop().destroy()
        assertEquals(
            listOf(ActivityState.STARTED, ActivityState.RESUMED, ActivityState.PAUSED,
                ActivityState.STOPPED, ActivityState.DESTROYED), states
        )
        // Once second is destroyed, first is on top again.
        assertSame(first.get(), ActivityStack.peekTop()!!.activity)
        assertTrue(ActivityStack.findRecord { it.activity == second.get() } == null)
    }
}
