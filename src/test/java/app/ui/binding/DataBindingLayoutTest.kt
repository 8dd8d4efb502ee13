/*
 * Inflates three layouts through DataBindingUtil under Robolectric and checks that the bound
 * variables reach the views. Each test sets a variable, then either calls executePendingBindings
 * or, in the last test, idles the main looper, and then reads the resulting view state.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import app.game.ToolbarModel
import com.symero.spi.model.SlotsTimesModel
import games.money.free.rewards.lucky.dice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Layouts inflated through DataBindingUtil get their binding class from the app's
 * DataBinderMapperImpl; setting a variable and executing the pending bindings changes the views.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutTest {

    /**
     * The application context is wrapped in Theme_AppCompat_Light so AppCompat views in these
     * layouts inflate with an AppCompat theme.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    )

    @Test
    fun dialogShowsTheTitleItIsGivenAndTheDefaultWithoutOne() {
        // A parent is passed for layout parameters, but with attachToParent false the root stays
        // detached.
        val binding: DialogSpecialRewardBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_special_reward, FrameLayout(inflater.context), false)

        binding.setTitle("Level 3 bonus")
        binding.executePendingBindings()
        assertEquals("Level 3 bonus", binding.messageText.text.toString())

        // A null title falls back to the get_reward_by_ending_all_games string.
        binding.setTitle(null)
        binding.executePendingBindings()
        assertEquals(inflater.context.getString(R.string.get_reward_by_ending_all_games), binding.messageText.text.toString())
    }

    @Test
    fun slotsTimesBarShowsARemainingCountAboveTheBarsDefaultMaximum() {
        val binding: FragmentCasinoSlotsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_casino_slots, FrameLayout(inflater.context), false)

        // The model is assigned as a field, and invalidateAll marks every expression dirty so the
        // next execute binds it.
        binding.mTimesModel = SlotsTimesModel(maxTimes = 200, remainingTimes = 150)
        binding.invalidateAll()
        binding.executePendingBindings()
        // A remaining count of 150 is above ProgressBar's default max of 100, which would
        // otherwise clamp the progress to 100; both values must therefore be applied as given.
        assertEquals(200, binding.progressBar.max)
        assertEquals(150, binding.progressBar.progress)
    }

    @Test
    fun includedToolbarIsBoundAsAChildBindingAndRebindsWithItsParent() {
        val binding: ActivityRewardTokenBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_reward_token, null, false)
        // The included toolbar is exposed as a child binding field of the parent binding.
        val toolbar = binding.statusBinding
        assertNotNull(toolbar)
        assertTrue(toolbar is ViewToolbarBinding)

        // No executePendingBindings here; idling the main looper runs the scheduled rebind, which
        // also reaches the child binding.
        binding.setRewardInfo(ToolbarModel("Tokens", true, "History", true))
        // a variable set on the main thread is bound on the next frame without an explicit call
        ShadowLooper.idleMainLooper()
        assertEquals("Tokens", toolbar.tvTitle.text.toString())
        assertEquals("History", toolbar.tvSubtitle.text.toString())
    }
}
