/*
 * Shows a reward dialog for a game's income while the income update goes to the server, then
 * reports the outcome to the parent fragment or the host activity. newInstance puts the info and
 * request code into the arguments. onCreate reads them and finishes at once when the income is not
 * positive. onViewCreated binds the stored login info and posts startAnim, or logs the user out
 * and opens the login screen when none is stored. In startAnim, the network call and an
 * AnimatorSet each count down a shared two-count latch, and the listener is called only after both
 * are done. Coroutines run in a MainScope that onDetach cancels.
 */
package ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.databinding.DataBindingUtil
import app.common.DimenUtils
import app.common.ScreenUtils
import app.dao.meta.AppConfigs
import app.marker.LoginInfoChangedEvent
import app.network.ApiGateway
import app.stats.format.NumberFormatter
import app.ui.animation.FrameAnimationHelper
import app.ui.base.BaseDialogFragment
import app.ui.binding.ProfileBinding
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.SymeRoApplication
import com.symero.activity.launch.LuckyLoginActivity
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import games.money.free.rewards.lucky.dice.R
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

class GameValueDialog : BaseDialogFragment(), CoroutineScope {

    /**
     * Delegating to scope means everything this fragment launches is cancelled by the cancel()
     * call in onDetach; the getter reads scope lazily, so declaring scope below is fine.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        /**
         * The keys here must match those read in onCreate, and requestCode is passed back
         * unchanged to both listener callbacks, so callers can tell several dialogs apart.
         */
        fun newInstance(info: UpdateGameValueInfo, requestCode: Int = 0): GameValueDialog {
            val dialog = GameValueDialog()
            val args = Bundle()
            args.putParcelable("key_update_info", info)
            args.putInt("key_request_code", requestCode)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * MainScope uses a SupervisorJob on the main dispatcher, so a failing child does not cancel
     * its siblings.
     */
    private val scope = MainScope()

    /**
     * Looked up on parentFragment first, then on activity; when neither implements it, no callback
     * is made but the dialog is still dismissed.
     */
    interface GameValueListener {
        fun onGameFinished(requestCode: Int, updateGameValueInfo: UpdateGameValueInfo?)
        fun onGameError(requestCode: Int, e: Exception)
    }

    private lateinit var mUpdateGameValueInfo: UpdateGameValueInfo
    private lateinit var mIncome: NodelInfo
    private var loginDeferred: Deferred<LoginInfo>? = null
    private var requestCode: Int = 0

    // Released once by the update request and once by the end of the animation.
    private val countDownLatch = CountDownLatch(2)

    /**
     * Set in onCreateView and used by every later callback, including animator listeners, which
     * check isAdded before touching it.
     */
    private lateinit var mBinding: ProfileBinding

    private lateinit var mFrameAnimationHelper: FrameAnimationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainContent = false
        // The cast throws if the argument is missing, so the dialog must be created through
        // newInstance.
        mUpdateGameValueInfo = arguments?.getParcelable<UpdateGameValueInfo>("key_update_info") as UpdateGameValueInfo
        requestCode = arguments?.getInt("key_request_code", 0) ?: 0
        mIncome = mUpdateGameValueInfo.income

        // With no positive income there is nothing to animate or send, so the listener is told at
        // once with the given request code.
        if (mIncome.number <= 0) {
            val listener = when {
                parentFragment is GameValueListener -> parentFragment as GameValueListener
                activity is GameValueListener -> activity as GameValueListener
                else -> null
            }
            if (listener != null) {
                listener.onGameFinished(requestCode, mUpdateGameValueInfo)
            }
            // Dismissed even when no listener was found, so the caller never waits on this dialog.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val step4Binding: ProfileBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_game_finished, container, false)
        // The binding is the only view reference the other methods use.
        mBinding = step4Binding

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the firework frames held by the helper; the explicit gc request follows so they
        // can be reclaimed sooner.
        mFrameAnimationHelper.release()
        System.gc()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling the scope stops the startAnim coroutine at its next suspension, so no
        // listener callback arrives after detach.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        setupFonts()

        // The helper plays the frame ids from loadFireworkFrameIds on avatarImage.
        mFrameAnimationHelper = object : FrameAnimationHelper(mBinding.avatarImage) {
            override fun getFrameResources(): IntArray {
                return loadFireworkFrameIds()
            }
        }

        // The cash and token in this stored record are the base that the shown totals add the
        // income to.
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst()
        if (loginInfo != null) {
            mBinding.loginInfo = loginInfo
            mBinding.nodelInfo = mIncome

            // Posting delays startAnim until after layout, so the position and height of
            // congratulationsValueTv are measured values rather than zero.
            view.post {
                startAnim(view, loginInfo)
            }
        } else {
            // With no stored login, the dialog cannot show a balance; CLEAR_TASK together with
            // NEW_TASK removes the existing task so the login activity starts fresh.
            SymeRoApplication.instance.logout()
            startActivity(
                Intent(
                    view.context,
                    LuckyLoginActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            dismiss()
        }
    }

    override fun onSafeInsetsChanged(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        val resources = SymeRoApplication.instance.resources
        // Example: a 80 px top inset and a 120 px bg_balance_height put the guideline at 200 px;
        // with no inset it sits at top_height alone.
        if (safeInsetTop > 0) {
            mBinding.topGuideline.setGuidelineBegin(
                safeInsetTop + resources.getDimensionPixelSize(
                    R.dimen.bg_balance_height
                )
            )
        } else {
            mBinding.topGuideline.setGuidelineBegin(resources.getDimensionPixelSize(R.dimen.top_height))
        }
    }

    private fun setupFonts() {
        val resources = SymeRoApplication.instance.resources
        // Both value texts load the same bold font from assets; each createFromAsset call builds a
        // new Typeface.
        mBinding.dollarValueTv.typeface =
            Typeface.createFromAsset(resources.assets, "fonts/roboto_bold.ttf")
        mBinding.goldValueTv.typeface =
            Typeface.createFromAsset(resources.assets, "fonts/roboto_bold.ttf")
    }

    fun startAnim(view: View, loginInfo: LoginInfo) {
        launchWithTryCatch {
            // The whole info is sent, the returned LoginInfo is saved, and only then is one latch
            // count released; if the call throws, that count is skipped and the error is rethrown
            // at loginDeferred.await below.
            loginDeferred = ioAsync {
                val updateGameValueReq = UpdateGameValueReq(mUpdateGameValueInfo)
                val info: LoginInfo =
                    ApiCallHelper.execute(ApiGateway.userService.updateGameValue(updateGameValueReq))
                AppConfigs.getLoginInfoRepository().put(info)
                countDownLatch.countDown()
                info
            }

            // The flag chooses the cash or gold views for every animation below and the formatter
            // used for the final total.
            val cahsh = mIncome.isCahsh()
            // Example with a 1080 px screen at density 3: cash gives -540 + 462 = -78 px, gold
            // gives 540 - 210 = 330 px of horizontal travel.
            val moveDistance = if (cahsh) {
                -ScreenUtils.getScreenWidth(view.context) / 2f + DimenUtils.dpToPx(154f)
            } else {
                ScreenUtils.getScreenWidth(view.context) / 2f - DimenUtils.dpToPx(70f)
            }

            val location = IntArray(2)
            mBinding.congratulationsValueTv.getLocationOnScreen(location)

            // Moving by the negative of this brings the view's centre to 37dp below the top of the
            // screen; e.g. top 900 px, height 100 px, density 3 gives 900 + 50 - 111 = 839 px
            // upward.
            val moveDistanceY = location[1] + mBinding.congratulationsValueTv.height / 2f -
                    DimenUtils.dpToPx(37f)

            // Centring the pivot makes the scale to zero shrink toward the middle of the text
            // while it flies.
            mBinding.congratulationsValueTv.pivotY = mBinding.congratulationsValueTv.height / 2f

            // This animator has no target or listener, so inside the set it only holds back the
            // main group for 1200 ms.
            val delayPlayBole = ValueAnimator.ofInt(0, 43).apply {
                duration = 1200L
            }

            val topValuePlay = ObjectAnimator.ofFloat(
                if (cahsh) mBinding.dollarValueTv else mBinding.goldValueTv,
                "translationY",
                -DimenUtils.dpToPx(30f),
                0f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
            }

            val moveContainerX = ObjectAnimator.ofFloat(
                mBinding.congratulationsValueTv,
                "translationX",
                0f,
                moveDistance
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
            }

            val moveContainerY = ObjectAnimator.ofFloat(
                mBinding.congratulationsValueTv,
                "translationY",
                0f,
                -moveDistanceY
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The shown total is the income plus the locally stored balance, not the
                    // server's reply, and it appears as the text arrives at the top.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isAdded) {
                            if (cahsh) {
                                mBinding.dollarValueTv.text =
                                    NumberFormatter.formatCashNoUnit(mIncome.number + loginInfo.cash)
                            } else {
                                mBinding.goldValueTv.text =
                                    NumberFormatter.formatToken(mIncome.number + loginInfo.token)
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            val scaleCongratulationsX = ObjectAnimator.ofFloat(
                mBinding.congratulationsValueTv,
                "scaleX",
                1f,
                0f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
            }

            val scaleCongratulationsY = ObjectAnimator.ofFloat(
                mBinding.congratulationsValueTv,
                "scaleY",
                1f,
                0f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
            }

            val sparkleLeftAnim = ObjectAnimator.ofFloat(
                mBinding.sparkleLeft, "alpha",
                1f, 0f
            ).apply {
                duration = 500L
            }

            val sparkleRightAnim = ObjectAnimator.ofFloat(
                mBinding.sparkleRight, "alpha",
                1f, 0f
            ).apply {
                duration = 500L
            }

            val iconDroplAnim = ObjectAnimator.ofFloat(
                if (cahsh) mBinding.dollarIcon else mBinding.goldIcon,
                "translationY",
                -DimenUtils.dpToPx(42f),
                0f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
            }

            val iconDroplAnimAlpha = ObjectAnimator.ofFloat(
                if (cahsh) mBinding.dollarIcon else mBinding.goldIcon,
                "alpha",
                1f, 0f
            ).apply {
                startDelay = 500L
                duration = 500L
            }

            // Timeline: 0–1200 ms delay, 1200–1700 ms the grouped moves, scales and fades,
            // 1700–2200 ms the icon drop, then after its own 500 ms start delay the icon fades out
            // until about 3200 ms.
            val animatorSet = AnimatorSet()
            animatorSet.play(delayPlayBole)
            animatorSet.play(topValuePlay)
                .with(moveContainerX)
                .with(moveContainerY)
                .with(scaleCongratulationsX)
                .with(scaleCongratulationsY)
                .with(sparkleLeftAnim)
                .with(sparkleRightAnim)
                .after(delayPlayBole)
            animatorSet.play(iconDroplAnim).after(moveContainerX)
            animatorSet.play(iconDroplAnimAlpha).after(iconDroplAnim)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // This is the second of the two latch counts; it is released even if the
                    // request is still pending.
                    this@launchWithTryCatch.ioAsync {
                        countDownLatch.countDown()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            mFrameAnimationHelper.start()
            animatorSet.start()
            // await blocks its thread, so it runs inside ioAsync and is awaited as a Deferred,
            // leaving the main thread free to run the animation.
            val animDeferred = ioAsync {
                countDownLatch.await()
            }
            try {
                // Awaiting the request first makes any network or parsing error surface here and
                // go to the catch branch.
                loginDeferred?.await()
                animDeferred.await()
                val listener = when {
                    parentFragment is GameValueListener -> parentFragment as GameValueListener
                    activity is GameValueListener -> activity as GameValueListener
                    else -> null
                }
                if (listener != null) {
                    listener.onGameFinished(requestCode, mUpdateGameValueInfo)
                }
                dismiss()
                // Posted after the result was saved by the request, so subscribers that reload the
                // login info see the new balance.
                EventBus.getDefault().post(LoginInfoChangedEvent())
            } catch (e: Exception) {
                e.printStackTrace()
                // Releases any share of the latch still held so the waiting IO thread ends.
                while (countDownLatch.count > 0) countDownLatch.countDown()
                // Failure uses the same listener lookup as success, but reports through
                // onGameError with the caught exception.
                val listener = when {
                    parentFragment is GameValueListener -> parentFragment as GameValueListener
                    activity is GameValueListener -> activity as GameValueListener
                    else -> null
                }
                if (listener != null) {
                    listener.onGameError(requestCode, e)
                }
                dismiss()
            }
        }
    }


    /**
     * Copies the resource ids of firework_frames in order, using -1 for any entry that is not a
     * resource, and recycles the TypedArray once the ids are copied.
     */
    private fun loadFireworkFrameIds(): IntArray {
        val typedArray: TypedArray =
            SymeRoApplication.instance.resources.obtainTypedArray(R.array.firework_frames)
        val frameIds = IntArray(typedArray.length())
        for (i in frameIds.indices) {
            frameIds[i] = typedArray.getResourceId(i, -1)
        }
        typedArray.recycle()
        return frameIds
    }
}
