/*
 * A non-cancelable dialog fragment that spins a light image and reports shown, confirm and cancel
 * events with its request code. The listener is the parent fragment if it implements
 * RoadblockDialogListener, otherwise the activity. The events go to that listener when the dialog
 * is shown and when either button is tapped, and both buttons then dismiss the dialog. When
 * today's stored config enables it, the dialog also loads an IronSource banner into its banner
 * container.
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
import app.dao.meta.AppConfigs
import app.game.Analytics
import app.ui.base.BaseDialogFragment
import app.ui.binding.RoadblockDialogBinding
import com.symero.spi.dao.TodayModel
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * 拦截弹框
 */
class RoadblockDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and read by onViewCreated, loadBanner and onDestroyView, so it must not
     * be touched before the view exists.
     */
    private lateinit var mBinding : RoadblockDialogBinding

    /**
     * Passed back unchanged in every listener call, so one listener can tell several dialogs
     * apart.
     */
    private var requestCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps do not close it; only the close button or the video button dismisses it.
        isCancelable = false
        // requireArguments throws if the dialog was built without arguments. newInstance always
        // supplies them, and a missing key reads as 0.
        requestCode = requireArguments().getInt(KEY_REQUEST_CODE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RoadblockDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The rotation repeats forever, so it is stopped before the view is torn down.
        mBinding.lightImage.clearAnimation()
        super.onDestroyView()

    }

    /**
     * Rotates a full turn about the view's center.
     */
    private val spinAnimation: RotateAnimation = RotateAnimation(
        0F, 360F,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 2000 // 动画持续时间（毫秒）
        fillAfter = true // 动画结束后保持状态
        interpolator = LinearInterpolator() // 设置线性插值器，使动画匀速旋转
        repeatMode = Animation.RESTART // 重复模式（可选）
        repeatCount = Animation.INFINITE // 重复次数（可选）
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置旋转动画
        mBinding.lightImage.startAnimation(spinAnimation)

        (parentFragment as? RoadblockDialogListener ?: activity as? RoadblockDialogListener)?.onShown(requestCode)

        // The video area confirms before dismissing, so the listener sees the choice while the
        // dialog is still attached.
        mBinding.containerVideo.setOnClickListener {
            (parentFragment as? RoadblockDialogListener ?: activity as? RoadblockDialogListener)?.onConfirm(requestCode)
            dismiss()
        }

        // The close button reports cancel and then dismisses.
        mBinding.closeButton.setOnClickListener {
            (parentFragment as? RoadblockDialogListener ?: activity as? RoadblockDialogListener)?.onCancel(requestCode)
            dismiss()
        }
        loadBanner()
    }

    /**
     * Returns without a banner when no today record exists or its showPopUpsBannerPlaque flag is
     * false.
     */
    fun loadBanner(){
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        if (todayModel == null || !todayModel.showPopUpsBannerPlaque)return
        contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
        val containerLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Index 0 places the banner first in the container, at full width.
        mBinding.bannerContainer.addView(contentHolder, 0, containerLayoutParams)


        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                // Removes the banner on the UI thread. If the dialog is no longer attached to an
                // activity, nothing is removed.
                activity?.runOnUiThread { mBinding.bannerContainer.removeAllViews() }
                Analytics.logDebug(
                    RoadblockDialog::class.java.simpleName + "#onBannerAdLoadFailed",
                    "karma_ad"
                )
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug(
                    RoadblockDialog::class.java.simpleName + "#onBannerAdLoaded",
                    "karma_ad"
                )
            }

            // These callbacks are required by BannerListener and are left empty.
            override fun onBannerAdScreenPresented() {
            }

            override fun onBannerAdClicked() {
            }

            override fun onBannerAdScreenDismissed() {
            }

            override fun onBannerAdLeftApplication() {
            }
        })
        IronSource.loadBanner(contentHolder)
        
    }

    /**
     * Callbacks for the dialog's three events, each given the request code from newInstance.
     */
    interface RoadblockDialogListener {
        fun onShown(requestCode: Int)
        fun onCancel(requestCode: Int)
        fun onConfirm(requestCode: Int)
    }

    companion object {
        private const val KEY_REQUEST_CODE = "key_request_code"
        /**
         * Stores the request code in arguments, so onCreate can read it back after the fragment is
         * recreated.
         */
        fun newInstance(requestCode: Int = 0): RoadblockDialog {
            return RoadblockDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_REQUEST_CODE, requestCode)
                }
            }
        }
    }
}
