/*
 * Shows one stage of a CherryMilesModel's rewards in a dialog that cannot be cancelled, with an
 * icon spinning until the user taps. newInstance stores the model and stage as arguments, onCreate
 * reads them back, and onViewCreated binds them and starts the animation. The first tap runs a
 * timed sequence that swaps the icon, reveals the subtitle, and then reports the claim to a parent
 * fragment or activity listener before dismissing. A banner ad is added only when today's config
 * allows it, and it is removed again if it fails to load.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.dao.meta.AppConfigs
import app.game.Analytics
import com.ironsource.mediationsdk.logger.IronSourceError
import app.platform.AdManager
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.base.BaseDialogFragment
import app.ui.binding.CherryStageBinding
import com.symero.spi.model.CherryMilesModel
import games.money.free.rewards.lucky.dice.R

class CherryRewardDialog : BaseDialogFragment() {
    companion object {
        /**
         * The stage index travels as an argument so it survives recreation, and onCreate reads
         * both values under the same keys.
         */
        fun newInstance(cherryMilesModel: CherryMilesModel, position: Int): CherryRewardDialog =
            CherryRewardDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("key_cherry_miles_model", cherryMilesModel)
                    putInt("key_cherry_miles_stage", position)
                }
            }
    }

    interface CherryRewardDialogListener {
        fun onRewardClaimed(cherryMilesModel: CherryMilesModel, stage: Int)
    }

    private lateinit var mBinding: CherryStageBinding
    /**
     * Turns the end icon endlessly about its own centre at a constant speed, one full turn every
     * 2000 ms, and onDestroyView stops it by clearing the view's animation.
     */
    private val rotateAnimation = RotateAnimation(
        0f,
        360f,
        RotateAnimation.RELATIVE_TO_SELF,
        0.5f,
        RotateAnimation.RELATIVE_TO_SELF,
        0.5f,
    ).apply {
        duration = 2000
        fillAfter = true
        interpolator = LinearInterpolator()
        repeatMode = Animation.RESTART
        repeatCount = Animation.INFINITE
    }
    private lateinit var mCherryMilesModel: CherryMilesModel
    private var stage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the only exit is the tap
        // sequence that ends in dismiss.
        isCancelable = false
        // This throws if the model argument is absent, so the dialog must be built through
        // newInstance.
        mCherryMilesModel = requireArguments().getParcelable("key_cherry_miles_model")!!
        stage = requireArguments().getInt("key_cherry_miles_stage")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_cherry_reward, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        mBinding.iconEnd.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.iconEnd.startAnimation(rotateAnimation)
        mBinding.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first tap on the root posts the three-step sequence; later taps are ignored.
                mBinding.rootLayout.setOnClickListener(null)
                mBinding.setProgress(1)
                onRewardTapped()
            }

        })
        // stage indexes rewards directly, so a null list or an index outside it throws here.
        mBinding.cherryStage = mCherryMilesModel.rewards!![stage]
        mBinding.position = stage
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // No banner is created when there is no today record or when its showPopUpsBannerPlaque
        // flag is false.
        val todayModel = AppConfigs.getTodayRepository().findFirst() ?: return
        if (!todayModel.showPopUpsBannerPlaque) return

        contentHolder = AdManager.createBanner(
            requireActivity(),
            ISBannerSize.BANNER
        )
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Index 0 inserts the banner ahead of the container's existing children, full width and
        // wrapping its height.
        mBinding.container.addView(contentHolder, 0, params)
        val container = contentHolder!!
        container.bannerListener = object : BannerListener {
            override fun onBannerAdClicked() {}
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // The view removal goes through runOnUiThread and is skipped once the dialog has
                // no activity, and the debug log is written either way.
                if (activity != null) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            mBinding.container.removeAllViews()
                        }

                    })
                }
                Analytics.logDebug(
                    "${this@CherryRewardDialog.javaClass.simpleName}#onBannerAdLoadFailed",
                    "karma_ad"
                )
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug(
                    "${this@CherryRewardDialog.javaClass.simpleName}#onBannerAdLoaded",
                    "karma_ad"
                )
            }

            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        }
        AdManager.loadBanner(container)
    }

    /**
     * Posts three callbacks on the root view, 1000, 2000 and 3000 ms after the tap. The first
     * swaps the start icon for the stage's drawable, the second hides that icon and shows the
     * subtitle, and the third notifies the listener and dismisses.
     */
    private fun onRewardTapped() {
        mBinding.root.postDelayed(object : Runnable {
            override fun run() {
                mBinding.iconStart.setImageDrawable(
                    mCherryMilesModel.rewards!![stage].getDrawable(
                        stage,
                        false
                    )
                )
            }

        }, 1000)

        mBinding.root.postDelayed(object : Runnable {
            override fun run() {
                mBinding.iconStart.visibility = View.GONE
                mBinding.labelSubtitle.visibility = View.VISIBLE
            }

        }, 2000)

        mBinding.root.postDelayed(object : Runnable {
            override fun run() {
                // The parent fragment is preferred over the activity, and if neither implements
                // the interface the claim goes unreported but the dialog still closes.
                val listener = when {
                    parentFragment is CherryRewardDialogListener -> parentFragment as CherryRewardDialogListener
                    activity is CherryRewardDialogListener -> activity as CherryRewardDialogListener
                    else -> null
                }
                listener?.onRewardClaimed(mCherryMilesModel, stage)
                dismiss()
            }

        }, 3000)
    }
}
