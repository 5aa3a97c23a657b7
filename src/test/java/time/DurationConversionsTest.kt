/*
 * Checks that toJavaDuration and toKotlinDuration turn -1500 ms into each other unchanged.
 */
package time

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration.Companion.milliseconds

class DurationConversionsTest {

    @Test
    fun convertsBothWaysKeepingNegativeFractions() {
        // java.time holds -1500 ms as -2 s plus 500,000,000 ns.
        assertEquals(java.time.Duration.ofMillis(-1500), (-1500).milliseconds.toJavaDuration())
        assertEquals((-1500).milliseconds, java.time.Duration.ofMillis(-1500).toKotlinDuration())
    }
}
