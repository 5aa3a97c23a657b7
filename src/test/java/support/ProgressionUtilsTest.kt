/*
 * Checks lastProgressionElement on unsigned values in both directions and at the extremes, and
 * that a zero step is rejected.
 */
package support

import org.junit.Assert.assertEquals
import org.junit.Test

class ProgressionUtilsTest {

    @Test
    fun lastElementIsTheLastReachedBeforeEnd() {
        // The elements are 1, 4, 7, 10; the next one, 13, passes 11.
        assertEquals(10u, lastProgressionElement(1u, 11u, 3))
        assertEquals(2uL, lastProgressionElement(11uL, 1uL, -3L))
        // ULong.MAX_VALUE minus 2^63 is 2^63 - 1, and one more step would fall below 0.
        assertEquals(Long.MAX_VALUE.toULong(), lastProgressionElement(ULong.MAX_VALUE, 0uL, Long.MIN_VALUE))
    }

    @Test(expected = IllegalArgumentException::class)
    fun zeroStepThrows() {
        lastProgressionElement(1u, 2u, 0)
    }
}
