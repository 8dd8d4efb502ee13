/*
 * Checks FacebookLogin's answers to LoginTokenReq inside a Robolectric FragmentActivity under
 * SymeRoApplication. A request for TokenLoginPlatform gets no answer. One for GuestLoginPlatform
 * is answered at once with a non-blank token and no exception. After release, a late activity
 * result no longer reaches the callback. Each answer is recorded as a triple, so the tests can
 * check the count and the content separately.
 */
package app.login

import androidx.fragment.app.FragmentActivity
import com.symero.SymeRoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SymeRoApplication::class)
class FacebookLoginTest {

    @Test
    fun answersOnlyGuestPlatformRequestsWithTheFacebookTokenAndNothingAfterRelease() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val login = FacebookLogin()
        val answers = mutableListOf<Triple<LoginPlatform, String?, Exception?>>()
        val result: LoginTokenResult = { platform, token, e -> answers.add(Triple(platform, token, e)) }

        // requestLogin answers synchronously when it answers at all, so an empty list right after
        // the call shows that no answer came.
        login.requestLogin(activity, LoginTokenReq(TokenLoginPlatform), result)
        assertTrue(answers.isEmpty())

        login.requestLogin(activity, LoginTokenReq(GuestLoginPlatform), result)
        assertEquals(1, answers.size)
        assertSame(GuestLoginPlatform, answers[0].first)
        assertTrue(!answers[0].second.isNullOrBlank())
        assertNull(answers[0].third)

        login.release(activity)
        // Feeds in a result under the login's own request code; the count staying at 1 shows that
        // release dropped the callback.
        login.onActivityResult2(activity, login.getLoginRequestCode(), android.app.Activity.RESULT_OK, null)
        assertEquals(1, answers.size)
    }
}
