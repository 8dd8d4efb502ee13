/*
 * Lays the passed rewards under three tappable cards and lets exactly one be opened. It reports
 * that open, and then on dismissal it reports the state of all three cards. smash marks its card
 * in smashed, shows it through selectedIndex and closes the dialog a second later. onDismiss sends
 * smashed however the dialog was closed, so a cancel reports three falses.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.DialogDiceDrawBinding
import com.symero.spi.model.QuestionRewardModel
import games.money.free.rewards.lucky.dice.R

/**
 * The fist gift: three covered cards (the dice draw layout), each hiding one of the rewards. The
 * player punches one open and gets its reward. Callbacks go to the parent fragment, else to the
 * activity.
 */
class FistRewardDialog : BaseDialogFragment() {
    private lateinit var binding: DialogDiceDrawBinding
    private lateinit var rewards: ArrayList<QuestionRewardModel>
    private var requestCode = 0
    /**
     * Holds one flag per card, left to right, and at most one is ever true. After the middle card
     * is opened it reads false, true, false.
     */
    private val smashed = mutableListOf(false, false, false)

    interface Listener {
        fun onFistReward(requestCode: Int, idx: Int)
        fun onFistsSmashed(requestCode: Int, smashedList: List<Boolean>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewards = requireArguments().getParcelableArrayList("key_reward_list")!!
        requestCode = requireArguments().getInt("key_request_code")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dice_draw, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.questionRewards = rewards
        // -1 selects no card, so every card stays covered until a tap.
        binding.selectedIndex = -1
        // the three cards take taps
        binding.flagOne = true
        // Marks every binding expression dirty so the new values reach the views.
        binding.invalidateAll()
        // The three cards, left to right
        listOf(binding.headerLayout, binding.contentLayout, binding.footerLayout).forEachIndexed { i, card ->
            card.setOnClickListener { smash(i) }
        }
        // A cancel also passes through onDismiss, so it reports the untouched flags.
        binding.cancelText.setOnClickListener { dismiss() }
    }

    private fun smash(index: Int) {
        // Any earlier open blocks the rest. An index past the reward list, such as 2 with two
        // rewards, does nothing.
        if (smashed.contains(true) || index >= rewards.size) return
        smashed[index] = true
        binding.selectedIndex = index
        binding.invalidateAll()
        listener()?.onFistReward(requestCode, index)
        // Leaves the opened reward on screen for a moment
        binding.root.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1000L)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismissal: the delayed one after an open, back, or cancel.
        listener()?.onFistsSmashed(requestCode, smashed)
        super.onDismiss(dialog)
    }

    /**
     * The parent fragment is asked first, then the activity. With neither being a Listener, the
     * callbacks are dropped.
     */
    private fun listener(): Listener? = parentFragment as? Listener ?: activity as? Listener

    companion object {
        fun newInstance(rewards: ArrayList<QuestionRewardModel>, requestCode: Int): FistRewardDialog {
            return FistRewardDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_reward_list", rewards)
                    putInt("key_request_code", requestCode)
                }
            }
        }
    }
}
