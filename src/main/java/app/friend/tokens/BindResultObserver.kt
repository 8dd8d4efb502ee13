/*
 * Reacts to a friend-code bind result by updating the form's title and editability and, when the
 * returned code is non-blank, opening a reward dialog. It reads the fragment's binding and the
 * view model's nodelInfoLive, so it must be attached after the binding is inflated, and it throws
 * if nodelInfoLive has no value yet.
 */
package app.friend.tokens

import android.view.View
import androidx.lifecycle.Observer
import app.event.AdLiveDataEvent
import app.dao.meta.AppConfigs
import ui.dialog.GameValueDialog
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo

internal class BindResultObserver(
    private val viewModel: FriendViewModel, private val fragment: FriendFragment,
    private val view: View
) : Observer<AdLiveDataEvent<String>> {

    override fun onChanged(t: AdLiveDataEvent<String>?) {
        onBindResult(t)
    }

    private fun onBindResult(event: AdLiveDataEvent<String>?) {
        // The event itself must be non-null; a null payload from consume() ends here without
        // touching the UI.
        val msg = event!!.consume() ?: return
        this.fragment.binding.setTitle(msg)
        // A blank returned code leaves the input editable; a non-blank one locks it because a code
        // is now bound.
        this.fragment.binding.setEditable(msg.isBlank())
        if (!msg.isBlank()) {
            val nodelInfo = viewModel.nodelInfoLive.value!!
            val today = AppConfigs.getTodayRepository().findFirst()!! as TodayModel
            // The dialog shows the stored node info as income against an empty NodelInfo as cost,
            // stamped with the stored day's values and the device clock.
            val info = UpdateGameValueInfo(
                type = "inputLuckyCode",
                cost = NodelInfo(),
                income = nodelInfo,
                timestamp = today.timestamp,
                today = today.today,
                userTimestamp = System.currentTimeMillis(),
                name = "inputLuckyCode",
                doubled = false
            )
            val dialog = GameValueDialog.newInstance(info)
            dialog.show(
                fragment.childFragmentManager,
                GameValueDialog::class.java.canonicalName
            )
        }
    }
}
