/*
 * Covers redemption from the dice tab's balances: a cash-out to PayPal, the not-enough-cash
 * screen, a blank email and a denied location, and a gift card from the token list. Each test runs
 * as a new guest against a ServerRule GameServer; the @Before sets conf values so that a tap on
 * either balance opens its reward screen at any amount. placeTheDevice sets up location through
 * shadowed permissions and a shadowed LocationManager. throughLocation then builds
 * LocationActivity by hand from the intent the reward screen started, gives its geocoder a fixed
 * address, and hands its result back to the caller. The assertions read the server's recorded
 * reward/redeem bodies and the LoginInfo stored through AppConfigs.
 */
package app.reward

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.casino.dice.CasinoDiceFragment
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.ui.binding.FragmentCasinoDiceBinding
import com.google.gson.JsonParser
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardDetailActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.business.location.LocationActivity
import games.money.free.rewards.lucky.dice.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ServerRule

@RunWith(RobolectricTestRunner::class)
class RedeemTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server
    /**
     * Created on the first tapBalance and reused afterwards, so a second tap in the same test
     * returns to the same home.
     */
    private lateinit var home: LuckyHomeActivity

    @Before
    fun serverSettings() {
        // the balances open the reward screens from any amount
        server.confValues["cashViewMin"] = 0
        server.confValues["tokenViewMin"] = 0
    }

    /** A tap on one of the dice tab's balances (tvCash, tvToken) opens the screen [until]. */
    private fun <T : Activity> tapBalance(balance: (FragmentCasinoDiceBinding) -> View, until: Class<T>): T {
        if (!::home.isInitialized) home = LaunchPath.homeAsNewGuest()
        // Re-queries on each call, because the dice fragment's view may arrive after the fragment
        // itself.
        val dice = { LaunchPath.fragments(home).firstOrNull { it is CasinoDiceFragment && it.view != null } }
        assertTrue(LaunchPath.awaitMain { dice() != null })
        balance(DataBindingUtil.getBinding<FragmentCasinoDiceBinding>(dice()!!.requireView())!!).performClick()
        // cast throws if the screen that was followed is not of the requested type.
        return until.cast(LaunchPath.follow(LaunchPath.awaitStarted()!!, until).last())
    }

    /** Location is on, the device knows where it is, and the permission is granted or not. */
    private fun placeTheDevice(granted: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // When not granted, both location permissions stay denied, so LocationActivity has to ask
        // for them.
        if (granted) shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.78
            longitude = -89.65
            time = System.currentTimeMillis()
        })
    }

    /**
     * The location screen that [from] started for its result: the geocoder finds a street where the
     * device is, the user answers the permission request if one shows, and the result goes back.
     */
    private fun throughLocation(from: Activity, deny: Boolean = false) {
        val intent = LaunchPath.awaitStarted()!!
        assertEquals(LocationActivity::class.java.name, intent.component!!.className)
        // Built from the started intent rather than launched, so the geocoder's shadow can be set
        // before setup runs onCreate.
        val controller = Robolectric.buildActivity(LocationActivity::class.java, intent)
        // From here on, any reverse lookup answers with this one address.
        shadowOf(controller.get().getGeocoder()).setFromLocation(listOf(Address(Locale.US).apply {
            setAddressLine(0, "1 Main Street")
            locality = "Springfield"
        }))
        val location = controller.setup().get()
        if (deny) {
            // Answers the last permission request with DENIED for every permission asked, as a
            // user refusing would.
            val asked = shadowOf(location).lastRequestedPermission
            location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        assertTrue(LaunchPath.awaitMain { location.isFinishing })
        // Hands LocationActivity's result code and data back to from, under the intent it started
        // with.
        shadowOf(from).receiveResult(intent, shadowOf(location).resultCode, shadowOf(location).resultIntent)
    }

    @Test
    fun aCashOutGoesOutWithTheAddressAndThenWaits() {
        // Starting from 800, a stored cash of 300 after the redeem shows that 500 was taken.
        server.startCash = 800
        placeTheDevice(granted = true)
        val cash = tapBalance({ it.tvCash }, RewardCashActivity::class.java)
        cash.findViewById<EditText>(R.id.email_ed).setText("guest@mail.example")
        cash.findViewById<EditText>(R.id.paypal_account_ed).setText("guest.pay@mail.example")
        cash.findViewById<View>(R.id.cash_submit_btn).performClick()
        throughLocation(cash)

        assertTrue(LaunchPath.awaitMain { cash.isFinishing })
        val redeem = server.requests("reward/redeem").single()
        assertEquals("cash", redeem["targetType"].asString)
        assertEquals("guest.pay@mail.example", redeem["userPaypal"].asString)
        // userLocation arrives as a JSON string inside the body; parsed, its mLocality is the
        // locality the geocoder gave.
        val address = JsonParser.parseString(redeem["userLocation"].asString).asJsonObject
        assertEquals("Springfield", address["mLocality"].asString)
        assertEquals(300L, AppConfigs.getLoginInfoRepository().findFirst()!!.cash)
        // opened again, the cash-out waits for the one on its way
        val again = tapBalance({ it.tvCash }, RewardCashActivity::class.java)
        // got_it_btn belongs to the waiting screen, which shows instead of the form.
        assertTrue(LaunchPath.awaitMain { again.findViewById<View>(R.id.got_it_btn) != null })
    }

    @Test
    fun tooLittleCashShowsTheNotEnoughScreen() {
        // With no startCash set, the guest's cash falls short, so the screen shows its not-enough
        // button and no submit.
        val cash = tapBalance({ it.tvCash }, RewardCashActivity::class.java)
        assertTrue(LaunchPath.awaitMain { cash.findViewById<View>(R.id.got_it_not_enough_btn) != null })
        assertNull(cash.findViewById<View>(R.id.cash_submit_btn))
    }

    @Test
    fun aBlankEmailOrADeniedLocationSendsNoRedeem() {
        server.startCash = 800
        placeTheDevice(granted = false)
        val cash = tapBalance({ it.tvCash }, RewardCashActivity::class.java)
        cash.findViewById<EditText>(R.id.paypal_account_ed).setText("guest.pay@mail.example")
        cash.findViewById<View>(R.id.cash_submit_btn).performClick()
        // A blank email is refused with a toast that repeats the email field's hint, and no
        // location screen is started.
        assertEquals(cash.findViewById<EditText>(R.id.email_ed).hint, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        cash.findViewById<EditText>(R.id.email_ed).setText("guest@mail.example")
        cash.findViewById<View>(R.id.cash_submit_btn).performClick()
        throughLocation(cash, deny = true)
        // After a denied permission, a full second passes with no redeem posted, and the form is
        // still on screen.
        LaunchPath.awaitMain(1_000) { false }
        assertTrue(server.requests("reward/redeem").isEmpty())
        assertTrue(cash.findViewById<View>(R.id.cash_submit_btn).isShown)
    }

    @Test
    fun aGiftCardIsRedeemedForItsTokensAndTheListRefreshes() {
        placeTheDevice(granted = true)
        val list = tapBalance({ it.tvToken }, RewardTokenActivity::class.java)
        val cards = list.findViewById<RecyclerView>(R.id.reward_recycleview)
        // The server's list holds three cards.
        assertTrue(LaunchPath.awaitMain { cards.childCount == 3 })
        cards.getChildAt(0).performClick()
        val detailIntent = LaunchPath.awaitStarted()!!
        val detail = LaunchPath.follow(detailIntent, RewardDetailActivity::class.java).last() as RewardDetailActivity
        detail.findViewById<EditText>(R.id.email_ed).setText("guest@mail.example")
        detail.mBind.redeemButton.performClick()
        throughLocation(detail)

        assertTrue(LaunchPath.awaitMain { detail.isFinishing })
        val redeem = server.requests("reward/redeem").single()
        assertEquals("gift_card", redeem["targetType"].asString)
        // The first card in the list is posted with targetId 1, and the typed email goes out as
        // userEmail.
        assertEquals(1L, redeem["targetId"].asLong)
        assertEquals("guest@mail.example", redeem["userEmail"].asString)
        // The detail screen's result goes back with no data; the list is then restarted and
        // resumed, as on a return from detail, so that it reloads.
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).resultCode, null)
        // LaunchPath.controllers keeps a controller for each activity it followed, which lets the
        // test drive the list's lifecycle.
        LaunchPath.controllers[list]!!.restart().resume()
        assertTrue(LaunchPath.awaitMain { LaunchPath.texts(cards.getChildAt(0)).contains("9 left") })
        // After the reload, the first card shows 9 left and the balance reads 500.
        assertEquals("500", list.findViewById<TextView>(R.id.user_tokens_tv).text.toString())
    }
}
