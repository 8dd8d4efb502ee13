package app.profile.edit

import android.view.View
import androidx.fragment.app.Fragment
import app.casino.dice.CasinoDiceFragment
import app.dao.meta.AppConfigs
import app.friend.tokens.TokensFragment
import app.launch.LaunchPath
import com.symero.activity.settings.EditUserInfoActivity
import games.money.free.rewards.lucky.dice.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

@RunWith(RobolectricTestRunner::class)
class EditUserInfoTest {

    private lateinit var server: GameServer

    @Before
    fun startServer() {
        server = GameServer.start().also { it.pointAppHere() }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun Fragment.allChildren(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.allChildren() }

    @Test
    fun profileEditingOpensFromTheHubAndKeepsTheLogin() {
        val home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tv_shop).performClick()
        val dice = { home.supportFragmentManager.fragments.flatMap { listOf(it) + it.allChildren() } }
        assertTrue(LaunchPath.awaitMain { dice().any { it is TokensFragment && it.view != null } })
        val hub = dice().first { it is TokensFragment } as TokensFragment
        hub.dialog!!.findViewById<View>(R.id.btn_head_camera).performClick()

        val edit = LaunchPath.follow(LaunchPath.awaitStarted()!!, EditUserInfoActivity::class.java).last()
        LaunchPath.awaitMain(3_000) { false }
        // the empty fields' first binding posts no edit: the user stays logged in on this screen
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(edit.isFinishing)
        assertEquals("Guest1", AppConfigs.getLoginInfoRepository().findFirst()!!.name)
        assertTrue(dice().any { it is CasinoDiceFragment })
    }
}
