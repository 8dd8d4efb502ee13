/*
 * Exercises profile editing from the home screen's hub. The tests open EditUserInfoActivity from
 * the hub's camera button, save a new name, email, phone and an uploaded avatar, and rename the
 * user through the pencil dialog in the hub's header. Each test starts as a new guest against a
 * ServerRule GameServer and checks both the requests the server recorded and the LoginInfo stored
 * through AppConfigs. GraphicsMode NATIVE lets a real bitmap be drawn and compressed for the
 * avatar file. The views are reached through DataBindingUtil bindings on the inflated layouts.
 */
package app.profile.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.casino.dice.CasinoDiceFragment
import app.dao.meta.AppConfigs
import app.friend.profile.EditProfileDialog
import app.friend.tokens.TokensFragment
import app.launch.LaunchPath
import app.ui.binding.ActivityEditUserInfoBinding
import app.ui.binding.FragmentTokensBinding
import com.symero.activity.settings.EditUserInfoActivity
import games.money.free.rewards.lucky.dice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import server.ServerRule

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditUserInfoTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** Profile editing from the hub's camera button on the dice tab; also whether the dice tab still holds. */
    private fun openProfile(): Pair<EditUserInfoActivity, () -> Boolean> {
        val home = LaunchPath.homeAsNewGuest()
        // tv_shop opens the hub, a TokensFragment, over the dice tab; the wait needs the hub's
        // view, not just the fragment, before its dialog can be touched.
        home.findViewById<View>(R.id.tv_shop).performClick()
        // Re-reads the fragment list on each call, because fragments come and go as screens and
        // dialogs open.
        val dice = { LaunchPath.fragments(home) }
        assertTrue(LaunchPath.awaitMain { dice().any { it is TokensFragment && it.view != null } })
        val hub = dice().first { it is TokensFragment } as TokensFragment
        // The camera button lives in the hub's dialog window, not in the activity's own view tree.
        hub.dialog!!.findViewById<View>(R.id.btn_head_camera).performClick()

        val edit = LaunchPath.follow(LaunchPath.awaitStarted()!!, EditUserInfoActivity::class.java).last()
        // Runs the main looper for three seconds with a condition that never holds, so the profile
        // load and the field watchers settle before the tests read the fields.
        LaunchPath.awaitMain(3_000) { false }
        // Pairs the edit screen with a check the caller runs later, which reports whether a
        // CasinoDiceFragment is still among home's fragments.
        return edit as EditUserInfoActivity to { dice().any { it is CasinoDiceFragment } }
    }

    @Test
    fun profileEditingOpensFromTheHubAndKeepsTheLogin() {
        val (edit, diceHolds) = openProfile()
        // the profile loads before the fields' watchers post: no edit, no logout, Save hidden
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(edit.isFinishing)
        assertEquals("Guest1", AppConfigs.getLoginInfoRepository().findFirst()!!.name)
        // The first field holds the loaded name, and the save action, tvSubtitle, stays GONE while
        // nothing has been changed.
        assertEquals("Guest1", binding(edit).passwordInput.text.toString())
        assertEquals(View.GONE, binding(edit).bottomBar.tvSubtitle.visibility)
        assertTrue(diceHolds())
    }

    /**
     * The activity's binding is taken from the first child of the content frame; the !! fails if
     * that view carries no binding.
     */
    private fun binding(edit: EditUserInfoActivity) = DataBindingUtil.getBinding<ActivityEditUserInfoBinding>(edit.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun aNewNameEmailPhoneAndAnAvatarFromAFileAreSaved() {
        val (edit, _) = openProfile()
        val bind = binding(edit)
        bind.passwordInput.setText("Ann")
        bind.phoneInput.setText("ann@example.com")
        bind.codeInput.setText("5550100")

        // the avatar: a picture file picked from the gallery uploads, and its URL loads into the view
        val picture = File(edit.cacheDir, "picked.png")
        // Writes a 300×200 solid blue PNG into the cache directory, for the picker's answer to
        // point at.
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This tap starts a picker for a result; the shadow records its intent instead of running
        // it.
        bind.clearButton.performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the picker with the file's URI, as a gallery app would.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The button is tagged bitmap_load_state true only once the uploaded URL has loaded into
        // it.
        assertTrue(LaunchPath.awaitMain { bind.clearButton.getTag(R.id.bitmap_load_state) == true })
        assertEquals(1, server.requests("upload/image").size)
        // The image is uploaded as soon as it is picked, but the profile itself is sent only on
        // save.
        assertTrue(server.requests("user/editProfile").isEmpty())
        val url = bind.loginInfo!!.avatar!!
        // The avatar URL points at the test server; the URL doubles as the failure message.
        assertTrue(url, url.startsWith(server.baseUrl))

        // With edits pending, the save action shows; a tap sends one editProfile and finishes the
        // screen.
        assertEquals(View.VISIBLE, bind.bottomBar.tvSubtitle.visibility)
        bind.bottomBar.tvSubtitle.performClick()
        assertTrue(LaunchPath.awaitMain { edit.isFinishing })
        val sent = server.requests("user/editProfile").single()
        // The values typed into the three fields and the avatar URL come back under name, email,
        // phoneNumber and avatar, both in the posted body and in the stored LoginInfo.
        assertEquals(listOf("Ann", "ann@example.com", "5550100", url), listOf("name", "email", "phoneNumber", "avatar").map { sent.get(it).asString })
        val stored = AppConfigs.getLoginInfoRepository().findFirst()!!
        assertEquals(listOf("Ann", "ann@example.com", "5550100", url), listOf(stored.name, stored.email, stored.phoneNumber, stored.avatar))
    }

    @Test
    fun theHubHeadersPencilSavesANewNameThatTheHeaderShows() {
        val home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tv_shop).performClick()
        assertTrue(LaunchPath.awaitMain { LaunchPath.fragments(home).any { it is TokensFragment && it.view != null } })
        val hub = LaunchPath.fragments(home).first { it is TokensFragment } as TokensFragment
        val header = DataBindingUtil.getBinding<FragmentTokensBinding>(hub.requireView())!!.tvSettings
        // The header fills in asynchronously, so the test polls until the loaded name shows.
        assertTrue(LaunchPath.awaitMain { header.text.toString() == "Guest1" })
        hub.requireView().findViewById<View>(R.id.btn_head_edit_entrance).performClick()
        assertTrue(LaunchPath.awaitMain { hub.childFragmentManager.fragments.any { it is EditProfileDialog && it.view != null } })
        val dialog = hub.childFragmentManager.fragments.single { it is EditProfileDialog } as EditProfileDialog
        val name = dialog.requireView().findViewById<EditText>(R.id.name_input)
        // The name field stays disabled until the dialog has loaded the current profile.
        assertTrue(LaunchPath.awaitMain { name.isEnabled })
        assertEquals("Guest1", name.text.toString())
        LaunchPath.show(dialog.requireDialog().window!!.decorView, "edit_profile_dialog")

        name.setText("Ann")
        dialog.requireView().findViewById<View>(R.id.save_btn).performClick()
        // Saving dismisses the dialog; the single() fails if more than one editProfile was posted,
        // and the header then shows the new name without the hub being reopened.
        assertTrue(LaunchPath.awaitMain { !dialog.isAdded })
        assertEquals("Ann", server.requests("user/editProfile").single().get("name").asString)
        assertTrue(LaunchPath.awaitMain { header.text.toString() == "Ann" })
    }
}
