/*
 * Checks named-group lookup: a group that matched gives its text, and an optional group that took
 * no part gives null.
 */
package match.groups

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MatchGroupsTest {

    @Test
    fun findsGroupByName() {
        val groups = Regex("(?<year>\\d{4})-(?<month>\\d\\d)?").find("2026-")!!.groups
        assertEquals("2026", groups.getGroupByName("year")?.value)
        assertNull(groups.getGroupByName("month"))
    }
}
