/*
 * Shows the redemption screen for one gift card, which is opened with the card and an optional
 * active-redeem string as intent extras. onCreate binds the layout, registers the LiveData
 * observers and then passes the extras to the view model's prepareRedeem. The redeem state it
 * posts sets the bound texts, and the same state decides what a tap on the redeem button does. In
 * the token state, a non-blank input opens LocationActivity for a result, and the returned
 * location plus the input text go to startRedeemRequestByToken. A true success value logs an
 * event, sets RESULT_OK and finishes, which is what RewardTokenActivity waits for before
 * reloading.
 */
package com.symero.activity.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.event.report.EventLogger
import app.event.NeedsAdState
import app.event.UiState
import app.reward.viewmodel.RewardViewModel
import app.error.ForcedExitException
import app.error.NotLoggedInException
import app.ui.base.ActivityRef
import app.ui.base.BaseDialogFragment
import app.reward.viewmodel.EmptyCashState
import app.reward.viewmodel.EmptyTokenState
import app.reward.viewmodel.RewardState
import app.reward.viewmodel.RewardDetailViewModel
import app.reward.viewmodel.EmptyHistoryState
import app.reward.viewmodel.EmptyRedeemState
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import app.schema.ui.screen.statusbar.StatusBarHelper
import app.util.showToast
import com.symero.activity.home.LuckyHomeActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.business.location.LocationActivity
import com.symero.spi.model.GiftCard
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ActivityRewardDetailBinding

class RewardDetailActivity : ActivityRef(), View.OnClickListener,
    DialogCallback {

    lateinit var mBind: ActivityRewardDetailBinding
    private val loadingHelper = DialogHelper()
    /**
     * Fetched through ViewModelProvider(this), so it is scoped to this activity and the same
     * instance is returned after a configuration change.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(RewardDetailViewModel::class.java)
    }
    val tokenViewModel by lazy {
        ViewModelProvider(this).get(RewardViewModel::class.java)
    }

    private val gotItText by lazy { getString(R.string.got_it) }
    private val confirmText by lazy { getString(R.string.confirm) }
    private val freeTokensText by lazy { getString(R.string.free_tokens) }
    private val businessDaysText by lazy { getString(R.string.gift_card_business_days) }
    private val encouragePlayText by lazy { getString(R.string.encourage_play) }
    private val restockedText by lazy { getString(R.string.the_prize_will_be_restocked_soon) }

    private fun formatGiftCardWait(activeRedeemGiftCard: String?): String =
        getString(R.string.gift_card_wait, activeRedeemGiftCard)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every listener and observer below reads mBind, so it has to be assigned before any of
        // them is registered.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward_detail)
        StatusBarHelper.setup(this)

        mBind.redeemButton.setOnClickListener(this)
        mBind.closeIcon.setOnClickListener(this)

        observeViewModel()
        // getGiftCardFrom throws when the extra is missing, so this screen must be started with an
        // intent built by createIntent.
        intent.also {
            val giftCardInfo = getGiftCardFrom(it)
            val activeRedeemGiftCard = getActiveRedeemFrom(it)
            mViewModel.prepareRedeem(giftCardInfo, activeRedeemGiftCard)
        }
    }

    private fun observeViewModel() {
        mViewModel.cardInfoLive.observe(this, Observer<GiftCard> {
            mBind.setGiftCard(it)
        })
        // Any state other than NeedsAdState closes the loading dialog, so a dialog opened for an
        // ad state stays up until the next state of another kind arrives. The one-argument call
        // uses the default values declared on DialogCallback.
        mViewModel.getEvents.observe(this, Observer<UiState> {
            when (it) {
                is NeedsAdState -> showLoadingWithTxtDialog(this)
                else -> dismissLoading(this)
            }
        })
        // A NotLoggedInException closes the screen with no message. Every other error is shown as
        // a toast with its message.
        mViewModel.errorEvents.observe(this, Observer<Exception> {
            when (it) {
                is NotLoggedInException -> finish()
                else -> showToast(it.message)
            }
        })
        // False values are ignored, and only true finishes the screen. costNumber is null if no
        // card info has been posted yet.
        mViewModel.successLive.observe(this, Observer<Boolean> {
            if (it) {
                showToast(getString(R.string.add_redeem_request_ok))
                val reportEvent = ReportEvent(
                    eventType = "redeem_tokens_success",
                    costNumber = mViewModel.cardInfoLive.value?.priceToken,
                    costUnit = "token"
                )
                EventLogger.sendEvent(reportEvent)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // Each state writes its own strings into code and name. Only EmptyTokenState sets expanded
        // to true, and it is also the only state in which onClick reads codeInput.
        mViewModel.redeemState.observe(this, Observer<RewardState> {
            when (it) {
                is EmptyTokenState -> {
                    mBind.setCode(confirmText)
                    mBind.setExpanded(true)
                    mBind.setName(businessDaysText)
                }

                is EmptyRedeemState -> {
                    mBind.setCode(gotItText)
                    mBind.setExpanded(false)
                    // When activeRedeemLive has no value yet, an empty string is formatted into
                    // the wait message.
                    mBind.setName(formatGiftCardWait(
                        mViewModel.activeRedeemLive.value ?: ""
                    ))
                }

                is EmptyCashState -> {
                    mBind.setCode(freeTokensText)
                    mBind.setExpanded(false)
                    mBind.setName(encouragePlayText)
                }

                is EmptyHistoryState -> {
                    mBind.setCode(gotItText)
                    mBind.setExpanded(false)
                    mBind.setName(restockedText)
                }
            }
        })
    }

    /**
     * Called from the location result, with the address it got back.
     */
    private fun submitEmail(addressGson: String? = "") {
        // The text is read again when the location result arrives, so it is whatever the field
        // holds then, not necessarily what onClick checked.
        val email = mBind.codeInput.text.toString()
        // A null location is sent as an empty string.
        mViewModel.startRedeemRequestByToken(addressGson ?: "", email)
    }

    private val locationRequestCode = 1233
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results carrying any other request code are passed to super only and otherwise ignored.
        if (requestCode == locationRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK with null data submits nothing.
                    data?.let { submitEmail(LocationActivity.extractLocation(it)) }
                }
                Activity.RESULT_CANCELED -> {
                    // Any result code other than OK or CANCELED is ignored.
                    showToast(ForcedExitException().localizedMessage)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == mBind.redeemButton) {
            // The button's action follows the current redeem state. A null state, as before
            // prepareRedeem has posted one, falls into the else branch and goes back.
            when (mViewModel.redeemState.value) {
                is EmptyTokenState -> {
                    // check email
                    val email = mBind.codeInput.text
                    // isBlank is true for empty or whitespace-only input. In that case the field's
                    // hint is used as the toast text.
                    if (email.isBlank()) {
                        showToast(mBind.codeInput.hint)
                        return
                    } else {
                        EventLogger.reportByName("click_submit_redeem_gift_card")
                        // the e-mail is submitted from onActivityResult, with the user's location
                        startActivityForResult(Intent(this, LocationActivity::class.java), locationRequestCode)
                    }
                }
                is EmptyCashState -> {
                    val intent = Intent(this, LuckyHomeActivity::class.java).also {
                        // CLEAR_TOP together with SINGLE_TOP brings back an existing
                        // LuckyHomeActivity in this task and finishes the activities above it,
                        // this one included. The intent is delivered to that instance instead of
                        // creating a new one.
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    startActivity(intent)
                }
                else -> {
                    onBackPressed()
                }
            }
        } else if (v == mBind.closeIcon) {
            onBackPressed()
        }
    }

    fun openLocationSettings() {
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
            // NEW_TASK opens the system settings screen in its own task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        loadingHelper.showLoadingWithTxtDialog(
            activityOrFragment,
            txt,
            cancelEnable
        )
    }

    fun dismissLoading(activityOrFragment: LifecycleOwner) {
        loadingHelper.dismiss(activityOrFragment)
    }

    companion object {

        /**
         * The two extras are read back by getGiftCardFrom and getActiveRedeemFrom, which use the
         * same private keys.
         */
        fun createIntent(ctx: Context, giftCardInfo: GiftCard, activeRedeemGiftCard: String?): Intent =
            Intent(ctx, RewardDetailActivity::class.java).also {
                it.putExtra(KEY_GIFT_CARD_INFO, giftCardInfo)
                it.putExtra(KEY_ACTIVE_REDEEM, activeRedeemGiftCard)
            }

        /**
         * The !! throws a NullPointerException when the intent has no gift card under this key.
         */
        fun getGiftCardFrom(intent: Intent) =
            intent.getParcelableExtra<GiftCard?>(KEY_GIFT_CARD_INFO)!!

        /**
         * Returns null when no active redeem string was passed.
         */
        fun getActiveRedeemFrom(intent: Intent) =
            intent.getStringExtra(KEY_ACTIVE_REDEEM)

        private const val KEY_GIFT_CARD_INFO = "KEY_GIFT_CARD_INFO"
        private const val KEY_ACTIVE_REDEEM = "KEY_ACTIVE_REDEEM"
    }
}
