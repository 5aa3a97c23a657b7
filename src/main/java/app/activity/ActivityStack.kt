/*
 * Keeps one process-wide list of ActivityRecord entries ordered newest first: push inserts at the
 * head, so peekTop and every search, which all walk from the head, meet the most recently pushed
 * record first. Records are matched to an Activity by equality of their activity field. The
 * neighbour lookups follow this order, so "previous" means the record pushed just after the given
 * one and "next" the one pushed just before it.
 */
package app.activity

import android.app.Activity
import app.data.ActivityRecord
import app.toolkit.AppContext
import java.util.LinkedList
import kotlin.jvm.JvmStatic

@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
object ActivityStack {

    private val records = LinkedList<ActivityRecord>()

    @JvmStatic
    fun findPreviousRecord(activity: Activity): ActivityRecord? {
        val iterator = records.listIterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.activity == activity) {
                // The first previous() returns the matched record again and moves the cursor
                // before it, so the second previous() yields the entry ahead of it; after pushing
                // A, B, C the list is [C, B, A] and the result for B is C.
                iterator.previous()
                return if (iterator.hasPrevious())
                    iterator.previous()
                else null
            }
        }
        return null
    }

    @JvmStatic
    fun findNextRecord(activity: Activity): ActivityRecord? {
        val iterator = records.listIterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.activity == activity) {
                // With the same [C, B, A] list, the result for B is A, the record pushed before
                // it; for A nothing follows and null is returned.
                return if (iterator.hasNext())
                    iterator.next()
                else null
            }
        }
        return null
    }

    @JvmStatic
    fun findRecord(condition: (value: ActivityRecord) -> Boolean): ActivityRecord? {
        // Walks from the head, so among several matches the newest record wins; returns null when
        // none match or the list is empty.
        val iterator = records.listIterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (condition(value)) {
                return value
            }
        }
        return null
    }

    fun findAliveRecord(): ActivityRecord? {
        // A record counts as alive when started or resumed, or paused without its activity
        // finishing; stopped, created and destroyed records are passed over.
        return findRecord {
            it.state == ActivityState.STARTED
                    || it.state == ActivityState.RESUMED
                    || (it.state == ActivityState.PAUSED && !it.activity.isFinishing)
        }
    }

    @JvmStatic
    fun push(item: ActivityRecord) {
        // LinkedList.push adds at the front, which is why peekTop and all lookups see this record
        // first.
        records.push(item)
        AppContext.logDebug("push the activity[${item.activity}].")
    }

    @JvmStatic
    fun removeRecord(activity: Activity): ActivityRecord? {
        val iterator = records.listIterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.activity == activity) {
                // Only the first, newest match is removed; any later duplicates stay in the list.
                iterator.remove()
                AppContext.logDebug("remove the activity[$activity].")
                return value
            }
        }
        return null
    }

    @JvmStatic
    fun isEmpty(): Boolean {
        return records.isEmpty()
    }

    @JvmStatic
    fun size(): Int {
        return records.size
    }

    @JvmStatic
    fun peekTop(): ActivityRecord? {
        return records.peekFirst()
    }

}
