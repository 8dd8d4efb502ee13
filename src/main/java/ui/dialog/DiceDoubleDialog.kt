/*
 * Shows a dialog that cannot be cancelled and offers to multiply an income. Tapping the container
 * plays a rewarded video, and when AdStateHolder notifies this observer the scroll picker spins to
 * a random reward from the argument list. Tapping the subtitle or the left button fades the dialog
 * out and reports the unchanged income instead. Both paths look up a listener on the parent
 * fragment first, then on the activity, and dismiss afterwards. The banner area is filled either
 * with a banner taken from BannerCache when retainContent is set, or with one loaded fresh when
 * today's flag allows it.
 */
package ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.platform.AdManager
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.symero.SymeRoApplication
import app.ui.base.BaseDialogFragment
import app.util.showToast
import app.util.ViewUtils
import app.game.Analytics
import app.dao.meta.AppConfigs
import app.common.AdStateHolder
import app.common.ClickThrottle
import com.symero.manager.banner.BannerCache
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import com.symero.ui.widget.BlendScrollPicker
import com.symero.ui.widget.ScrollPicker
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogDiceDoubleBinding
import java.util.Observable
import java.util.Observer
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class DiceDoubleDialog: BaseDialogFragment(), Observer, View.OnClickListener {

    private lateinit var binding: DialogDiceDoubleBinding
    /**
     * Read from the arguments in onCreate; spinPicker calls nextInt(rewardList.size), which throws
     * if the list is empty.
     */
    private lateinit var rewardList: ArrayList<QuestionRewardModel>
    /**
     * Set by spinPicker and read later in onSelected, so it stays 0 if the picker selects before
     * any spin.
     */
    private var rewardIndex: Int = 0
    private lateinit var income: NodelInfo
    /**
     * Returned unchanged in every listener callback, so the host can tell which request produced
     * the result.
     */
    private var requestCode = 0

    /**
     * onDialogShown3 fires in onViewCreated; onRewardPicked follows a spin, and onDoubleResult
     * follows the fade-out.
     */
    interface DiceDoubleDialogListener {
        fun onDialogShown3(requestCode: Int)
        fun onRewardPicked(earnings: NodelInfo, questionReward: QuestionRewardModel, isFromHomeTo: Boolean, requestCode: Int)
        fun onDoubleResult(earnings: NodelInfo, isFromHomeTo: Boolean, requestCode: Int)
    }

    companion object {
        /**
         * The keys must match those read in onCreate; isFromHomeTo is stored under
         * key_transfer_banner and becomes retainContent.
         */
        fun newInstance(list: ArrayList<QuestionRewardModel>, income: NodelInfo, requestCode: Int = 0, isFromHomeTo: Boolean = false): DiceDoubleDialog {
            val fragment = DiceDoubleDialog()
            val arg = Bundle()
            arg.putParcelableArrayList("key_reward_list", list)
            arg.putInt("key_request_code", requestCode)
            arg.putParcelable("key_income", income)
            arg.putBoolean("key_transfer_banner", isFromHomeTo)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it only closes through the
        // dismiss() calls below.
        isCancelable = false
        // The !! throws if the fragment was built without the arguments that newInstance puts in.
        rewardList = requireArguments().getParcelableArrayList<QuestionRewardModel>("key_reward_list")!!
        requestCode = requireArguments().getInt("key_request_code", 0)
        income = requireArguments().getParcelable("key_income")!!
        retainContent = requireArguments().getBoolean("key_transfer_banner", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dice_double, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent fragment takes priority over the activity; if neither implements the
        // interface, the callback is skipped.
        val dialogListener = if (parentFragment is DiceDoubleDialogListener)
                parentFragment as DiceDoubleDialogListener
            else if (activity is DiceDoubleDialogListener)
                activity as DiceDoubleDialogListener
            else null
        dialogListener?.onDialogShown3(requestCode)

        binding.subtitleText.setOnClickListener(this)
        binding.buttonLeft.setOnClickListener(this)
        binding.containerLayout.setOnClickListener(this)
        binding.setTitle(SymeRoApplication.instance.getString(R.string.dice_draw_before_video))
        binding.setNodeInfo(income)
        binding.titleText.typeface = Typeface.createFromAsset(SymeRoApplication.instance.resources.assets
            , "fonts/roboto_medium.ttf")
        binding.setExpanded(false)
        binding.setSelectedIndex(0)

        // Starts the delayed fade-in of the subtitle before the picker and banner are set up.
        animateNoThanks()

        setupPicker()

        // A cached banner is first detached from its old parent, because addView throws on a view
        // that already has a parent.
        if (retainContent) {
            contentHolder = BannerCache.create()
            contentHolder?.let { ad ->
                ViewUtils.removeFromParent(ad)
                binding.flBanner.addView(ad, 0)
            }
        } else {
            showBannerAd()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.containerLayout -> showVideoAd()
            binding.subtitleText, binding.buttonLeft -> {
                // Fades the whole root out over 1000 ms, then reports the unchanged income in
                // onAnimationEnd.
                binding.setExpanded(true)
                ObjectAnimator.ofFloat(binding.root, "alpha", 1.0f, 0.0f).apply {
                    duration = 1000
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            // The animation can end after the fragment is detached, and
                            // parentFragment, activity and dismiss would then be unusable.
                            if (!isAdded) return

                            // The shared banner is taken out of this layout before dismiss, so the
                            // dialog does not tear it down along with its views.
                            if (retainContent) {
                                binding.flBanner.removeView(contentHolder)
                            }

                            val dialogListener = if (parentFragment is DiceDoubleDialogListener)
                                    parentFragment as DiceDoubleDialogListener
                                else if (activity is DiceDoubleDialogListener)
                                    activity as DiceDoubleDialogListener
                                else null

                            dialogListener?.onDoubleResult(income, retainContent, requestCode)
                            dismiss()
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }.start()
            }
        }
    }

    /**
     * May be called off the main thread, so the UI work is posted through runOnUiThread; only
     * AdStateHolder notifications start the spin.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (!isAdded) return

        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (observable == AdStateHolder) {
                    binding.setSelectedIndex(1)
                    spinPicker()
                }
            }
        })
    }

    fun showVideoAd() {
        // Returns early while ClickThrottle reports that it is within its 3000 cooldown, so
        // repeated taps do not queue several videos.
        if (ClickThrottle.isWithinCooldown(3000)) return

        if (AdManager.isRewardedReady()) {
            AdStateHolder.apply {
                // Earlier observers are cleared so that only this dialog reacts, and it is
                // registered before showRewarded so the notification is not missed.
                deleteObservers()
                addObserver(this@DiceDoubleDialog)
            }

            AdManager.showRewarded()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }

    fun showBannerAd() {
        // Returns unless today's model exists and its flag is true; a missing model counts the
        // same as false.
        if ((AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.let{ model -> model.showPopUpsBannerPlaque } != true)
            return
        contentHolder = AdManager.createBanner(requireActivity(), ISBannerSize.BANNER)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.flBanner.addView(contentHolder, 0, layoutParams)
        // The listener is attached before loadBanner so that the loaded or failed callback reaches
        // it.
        contentHolder!!.run {
            setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug(
                        "${DiceDoubleDialog::class.java.simpleName}#onBannerAdLoaded",
                        "karma_ad")
                }

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // The failure callback may arrive off the main thread; clearing flBanner
                    // removes the empty banner view.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            binding.flBanner.removeAllViews()
                        }
                    })

                    Analytics.logDebug(
                        "${DiceDoubleDialog::class.java.simpleName}#onBannerAdLoadFailed",
                        "karma_ad")
                }

                override fun onBannerAdScreenPresented() {}

                override fun onBannerAdScreenDismissed() {}

                override fun onBannerAdClicked() {}

                override fun onBannerAdLeftApplication() {}
            })
            AdManager.loadBanner(this)
        }
    }

    fun setupPicker() {
        // Five slots in fixed order; index 2 holds the "x?" slot, whose title spinPicker
        // overwrites with the drawn reward's title.
        val data: MutableList<BlendScrollPicker.Item> = CopyOnWriteArrayList()
        val resources = SymeRoApplication.instance.resources
        data.add(BlendScrollPicker.Item("x1", BitmapFactory.decodeResource(resources, R.drawable.slot_double_yellow)))
        data.add(BlendScrollPicker.Item("x2", BitmapFactory.decodeResource(resources, R.drawable.slot_double_green)))
        data.add(BlendScrollPicker.Item("x?", BitmapFactory.decodeResource(resources, R.drawable.slot_double_blue)))
        data.add(BlendScrollPicker.Item("x3", BitmapFactory.decodeResource(resources, R.drawable.slot_double_red)))
        data.add(BlendScrollPicker.Item("x5", BitmapFactory.decodeResource(resources, R.drawable.slot_double_pink)))
        binding.scrollPicker.setData(data)
        // The user cannot drag the picker; it moves only through autoScrollToPosition in
        // spinPicker.
        binding.scrollPicker.setDisallowTouch(true)
        binding.scrollPicker.setOnSelectedListener(object : ScrollPicker.OnSelectedListener {
            // The index argument is ignored; the reward comes from rewardIndex. The dialog shows
            // that reward's node info, then after 1500 ms reports it and dismisses.
            override fun onSelected(picker: ScrollPicker<Any>?, index: Int) {
                binding.setNodeInfo(rewardList[rewardIndex].toNodeInfo())
                binding.root.postDelayed(object : Runnable {
                    override fun run() {
                        // The same detachment guard as in the fade-out path, since the 1500 ms
                        // delay can outlast the fragment.
                        if (!isAdded) return

                        if (retainContent) {
                            binding.flBanner.removeView(contentHolder)
                        }

                        // find dialog listener
                        val dialogListener = if (parentFragment is DiceDoubleDialogListener)
                                parentFragment as DiceDoubleDialogListener
                            else if (activity is DiceDoubleDialogListener)
                                activity as DiceDoubleDialogListener
                            else null

                        dialogListener?.onRewardPicked(income, rewardList[rewardIndex], retainContent, requestCode)

                        dismiss()
                    }
                }, 1500)
            }
        })
    }

    fun animateNoThanks() {
        // A missing config gives 0, and any value that is not positive falls back to 2000 ms: 0
        // gives 2000, while 3500 stays 3500.
        val length = (AppConfigs.getConfRepository().findFirst() as ConfModel?)?.let{ conf -> conf.noThanksDelayMilliseconds } ?: 0L

        val startTime = if (length > 0) length else 2000L
        val oaNoThanks = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0.0f, 1.0f)
        oaNoThanks.startDelay = startTime
        oaNoThanks.duration = 1000
        val set = AnimatorSet()
        set.play(oaNoThanks)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // The selected state turns on only after the subtitle is fully visible.
            override fun onAnimationEnd(animator: Animator) {
                binding.setSelected(true)
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // The set starts before the child's startDelay, so the subtitle is hidden here and
                // stays invisible during the delay.
                binding.subtitleText.alpha = 0.0f
                binding.setSelected(false)
            }
        })
        set.start()
    }

    private fun spinPicker() {
        val pickerData = binding.scrollPicker.data
        val random = Random()
        // The draw is uniform over the list; with 4 rewards, rewardIndex is 0 to 3.
        rewardIndex = random.nextInt(rewardList.size)
        val nextReward = rewardList[rewardIndex]
        (pickerData[2] as BlendScrollPicker.Item).title = nextReward.title
        // The data is set again so the picker shows the new title before it scrolls.
        binding.scrollPicker.setData(pickerData)
        // The scroll ends on the slot that was just retitled, and that selection calls onSelected.
        binding.scrollPicker.autoScrollToPosition(2, 2000)
    }
}
