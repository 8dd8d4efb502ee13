/*
 * Checks that StringResources.appName is the very id R.string.app_name and that it resolves to
 * "Rewards Game" in the Robolectric application.
 */
package app.resources

import games.money.free.rewards.lucky.dice.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {

    @Test
    fun appNameIdIsTheOneThatRGivesAndReadsTheName() {
        assertEquals(R.string.app_name, StringResources.appName)
        assertEquals("Rewards Game", RuntimeEnvironment.getApplication().getString(StringResources.appName))
    }
}
