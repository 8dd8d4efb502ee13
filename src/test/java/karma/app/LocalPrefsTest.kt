/*
 * Checks LocalPrefs' defaults and saved values under SymeRoApplication. At first the push token is
 * empty and the lotto hint is not hidden; after saving, the token is kept and the hint is hidden.
 * getLong2 gives -1 for a key that was never written.
 */
package karma.app

import android.content.Context
import com.symero.SymeRoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SymeRoApplication::class)
class LocalPrefsTest {

    @Test
    fun keepsThePushTokenAndTheLottoHintInTheAppsKarmaPreferences() {
        assertEquals("", LocalPrefs.pushToken2())
        assertFalse(LocalPrefs.isHowToPlayLottoHidden2())

        LocalPrefs.savePushToken2("push-token-1")
        LocalPrefs.hideHowToPlayLotto2()

        assertEquals("push-token-1", LocalPrefs.pushToken2())
        assertTrue(LocalPrefs.isHowToPlayLottoHidden2())
        assertEquals(-1L, LocalPrefs.getLong2("key_never_put"))
    }
}
