/*
 * Shows the passed rewards as three cards and reports which card was turned, always under the one
 * request code. newInstance packs the list and code into arguments, and onCreate unpacks them.
 * onViewCreated binds the list and wires each card to drawCard with its index. drawCard binds the
 * chosen reward, sends the reward and claim callbacks, then dismisses a second later. The claimed
 * flag, set by the first turn, blocks any further turn and tells onDismiss whether to report a
 * close instead.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.QuestionRewardBinding
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import games.money.free.rewards.lucky.dice.R

/**
 * The question-mark gift: three face-down cards, the player turns one and gets its reward. Back
 * closes it without a reward. Callbacks go to the parent fragment, else to the activity.
 */
class DrawCardDialog : BaseDialogFragment() {
    private lateinit var binding: QuestionRewardBinding
    private lateinit var rewards: ArrayList<QuestionRewardModel>
    private var requestCode = 0
    /**
     * Set once by the first valid turn and never cleared. After that, taps do nothing and
     * dismissal sends no close callback.
     */
    private var claimed = false

    interface Listener {
        fun onQuestionReward(reward: QuestionRewardModel, videoShown: Boolean, requestCode: Int)
        fun onQuestionClaim(requestCode: Int)
        fun onQuestionClose(requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog must be built through newInstance, or the missing list fails here.
        rewards = requireArguments().getParcelableArrayList("key_reward_list")!!
        requestCode = requireArguments().getInt("key_request_code")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_draw_card, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setQuestions(rewards)
        binding.setSelected(false)
        // The three card covers, left to right
        listOf(binding.layoutTop, binding.layoutMiddle, binding.layoutBottom).forEachIndexed { i, card ->
            card.setOnClickListener { drawCard(i) }
        }
    }

    private fun drawCard(index: Int) {
        // A card with no reward behind it does nothing and leaves the dialog open. For example,
        // with only two rewards a tap on index 2 is ignored.
        if (claimed || index >= rewards.size) return
        claimed = true
        val reward = rewards[index]
        binding.setPosition(index)
        binding.setRewardCount(index)
        binding.setNodeInfo(NodelInfo(unit = reward.unit, number = reward.number))
        binding.setSelected(true)
        // The reward callback always comes before the claim callback, and videoShown is always
        // false from this dialog.
        listener()?.onQuestionReward(reward, false, requestCode)
        listener()?.onQuestionClaim(requestCode)
        // Leaves the turned card on screen for a moment
        binding.root.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1000L)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!claimed) {
            listener()?.onQuestionClose(requestCode)
        }
        super.onDismiss(dialog)
    }

    /**
     * The parent fragment is asked first. A parent that is not a Listener falls through to the
     * activity, and with neither, the callbacks are dropped.
     */
    private fun listener(): Listener? = parentFragment as? Listener ?: activity as? Listener

    companion object {
        fun newInstance(rewards: ArrayList<QuestionRewardModel>, requestCode: Int): DrawCardDialog {
            return DrawCardDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_reward_list", rewards)
                    putInt("key_request_code", requestCode)
                }
            }
        }
    }
}
