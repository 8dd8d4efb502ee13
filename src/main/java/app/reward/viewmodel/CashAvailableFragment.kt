/*
 * Collects an email and a PayPal account for a cash redeem, then obtains a location before
 * anything is submitted. Clicking submit checks that both fields are non-blank, logs a click event
 * and launches LocationActivity for a result. onActivityResult extracts the location and passes
 * it, with the two inputs, to the activity-scoped RewardCashViewModel. The fragment observes
 * successLive: on true it shows a toast, logs a success event with the amount from cashInfoLive
 * and goes back. The negative dialog action opens the system location settings.
 */
package app.reward.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.error.LocationSettingException
import app.event.report.EventLogger
import app.location.LocationConfig
import app.permission.PermissionHelper
import app.ui.base.BaseCasinoFragment
import app.ui.base.BaseDialogFragment
import app.ui.binding.GiftCashBinding2
import app.util.showToast
import com.symero.business.eventmanager.ReportEvent
import com.symero.business.location.LocationActivity
import games.money.free.rewards.lucky.dice.R

class CashAvailableFragment : BaseCasinoFragment(), View.OnClickListener,
    BaseDialogFragment.SimpleDialogListener {

    private lateinit var mBind: GiftCashBinding2
    /**
     * Scoped to the hosting activity, so this fragment shares cashInfoLive and successLive with
     * the other cash fragments that fetch RewardCashViewModel from the same activity.
     */
    private val viewModel: RewardCashViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RewardCashViewModel::class.java)
    }

    private val trackerViewModel: LocationConfig by lazy {
        ViewModelProvider(this).get(LocationConfig::class.java)
    }

    /**
     * Matched in onActivityResult to recognise the LocationActivity result; results with any other
     * request code pass through the when without effect.
     */
    private val REQUEST_LOCATION_CODE = 1243

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        mBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cash_available,
            container,
            false
        )
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PermissionHelper.ensureFragment(this)
        // Binds the current cash info only once, and a null value is passed through as is. Later
        // changes to cashInfoLive do not refresh this binding, because the value is read here
        // rather than observed.
        mBind.setGiftCashInfo(viewModel.cashInfoLive.value)
        mBind.submitButton.setOnClickListener(this)

        // Only a true value acts; false is ignored. The logged amount is read from cashInfoLive at
        // the moment of success, and is null if no cash info is set.
        viewModel.successLive.observe(this, Observer { isSuccess ->
            if (isSuccess) {
                showToast(getString(R.string.add_redeem_request_ok))
                EventLogger.sendEvent(
                    ReportEvent(
                        eventType = "redeem_cash_success",
                        costNumber = viewModel.cashInfoLive.value?.amount,
                        costUnit = "cash"
                    )
                )

                // Leaves the screen once the redeem succeeds, so a successful request is not
                // submitted twice from this form.
                activity?.onBackPressed()
            }
        })
    }

    // This screen has no positive dialog action.
    override fun onDialogPositive() {
    }

    /**
     * Opens the system location settings. The NEW_TASK flag starts that screen in its own task.
     */
    override fun onDialogNegative() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOCATION_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK that carries null data does nothing, so no redeem request is
                    // sent.
                    data?.let { intent ->
                        val location = LocationActivity.extractLocation(intent)
                        submitRedeem(location)
                    }
                }
                // Cancelling the location step only shows the message of a
                // LocationSettingException; no redeem request is made.
                Activity.RESULT_CANCELED -> showToast(LocationSettingException().localizedMessage)
            }
        }
    }

    /**
     * Called from the location result, with the address that LocationActivity found.
     */
    private fun submitRedeem(location: String = "") {
        // The inputs are read here, after the round trip to LocationActivity, and are not
        // re-checked. The blank checks in onClick are the only validation.
        val email = mBind.emailInput.text.toString()
        val paypalAccount = mBind.paypalAccountInput.text.toString()
        viewModel.startRedeemRequestByCash(location, email, paypalAccount)
    }

    override fun onClick(v: View?) {
        if (v == mBind.submitButton) {
            // isBlank treats whitespace-only input as empty. The field's own hint is shown as the
            // prompt, and the method returns before the location step starts.
            if (mBind.emailInput.text.toString().isBlank()) {
                showToast(mBind.emailInput.hint)
                return
            }

            if (mBind.paypalAccountInput.text.toString().isBlank()) {
                showToast(mBind.paypalAccountInput.hint)
                return
            }

            EventLogger.reportByName("click_submit_redeem_cash")
            // The redeem goes out from onActivityResult, once LocationActivity has the address.
            startActivityForResult(Intent(requireContext(), LocationActivity::class.java), REQUEST_LOCATION_CODE)
        }
    }
}
