/*
 * Checks TimeFormatter.formatMillis: 3,725,500 ms (1 h, 2 min, 5.5 s) shows as 01:02:05, and a
 * nonzero remainder under a second shows as 00:00:01.
 */
package app.game

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatterTest {

    @Test
    fun formatsHoursMinutesAndSecondsDroppingTheMillis() {
        assertEquals("01:02:05", TimeFormatter.formatMillis(3_725_500L))
    }

    @Test
    fun showsOneSecondForARemainderBelowOneSecondAndZeroWhenNoneIsLeft() {
        assertEquals("00:00:01", TimeFormatter.formatMillis(400L))
        assertEquals("00:00:00", TimeFormatter.formatMillis(0L))
    }
}
