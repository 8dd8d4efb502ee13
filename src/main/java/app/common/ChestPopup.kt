/*
 * Shows a small bubble popup above an anchor view that describes a chest stage: its cherry count
 * and its reward, with a dollar or gold icon depending on whether the reward is cash. The popup
 * size comes from two dimension resources, and the popup closes on outside touches. It is shown
 * from a Runnable posted to the anchor, so the anchor has been laid out and reports its real size.
 * It is skipped if the Activity context is finishing.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.stats.format.NumberFormatter
import com.symero.SymeRoApplication
import com.symero.spi.model.CherryStageModel
import games.money.free.rewards.lucky.dice.R

object ChestPopup
{
    fun showChestPrompt(context: Context, anchor: View, cherryStageModel: CherryStageModel)
    {
        val popView = LayoutInflater.from(context.applicationContext).inflate(R.layout.popup_chest_prompt, null)
        val tvCloverValue = popView.findViewById<View>(R.id.tv_clover_value) as TextView
        tvCloverValue.text = NumberFormatter.formatCherry(cherryStageModel.cherry.toLong())

        val tvReward = popView.findViewById<View>(R.id.tv_reward) as TextView
        tvReward.text = NumberFormatter.formatNodeInfo(cherryStageModel.income)

        // income must be non-null, because the force unwrap throws NullPointerException when it is
        // null.
        val drawable = SymeRoApplication.instance.getDrawable(if (cherryStageModel.income!!.isCahsh())
        {
            R.drawable.icon_dollar_small
        }
        else
        {
            R.drawable.icon_gold_small
        })

        tvReward.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val itemWidth = context.resources.getDimensionPixelSize(R.dimen.bg_bubble_chest_width)
        val itemHeight = context.resources.getDimensionPixelSize(R.dimen.bg_bubble_chest_height)
        // The fixed width and height set here decide the popup's size, since the view was inflated
        // without a parent.
        val popupWindow = PopupWindow(popView, itemWidth, itemHeight)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popupWindow.setOnDismissListener(NoOpDismissListener)

        anchor.post(Runnable {

            // Centres the popup horizontally over the anchor; for example, an anchor 300 px wide
            // and a popup 200 px wide give x = 50.
            val x = (anchor.width - itemWidth) / 2
            // showAsDropDown places the popup below the anchor, so shifting it up by the anchor
            // height plus the popup height puts it directly above; for example, anchor 100 and
            // popup 80 give y = -180.
            val y = -itemHeight - anchor.height

            // 如果activity已经关闭，就不弹出window
            if (context is Activity)
            {
                if (context.isFinishing)
                {
                    return@Runnable
                }
            }

            popupWindow.showAsDropDown(anchor, x, y, Gravity.START or Gravity.TOP)
        })
    }

    object NoOpDismissListener : PopupWindow.OnDismissListener
    {
        override fun onDismiss()
        {
        }
    }
}
