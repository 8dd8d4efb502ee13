/*
 * Loads a Tapjoy rewarded placement as a suspending call. It checks the config, polls until the
 * Tapjoy SDK reports connected, then turns the placement listener into a cancellable coroutine.
 * The coroutine resumes with the placement on onContentReady and fails on a setUserID failure, a
 * no-fill result or a request failure. Every callback that resumes checks isActive first, so only
 * the first outcome counts. The listener stays registered after the call returns, so click and
 * dismiss events still reach the event post, the load callback and the model's live data later.
 */
package app.tapjoy.ad

import app.ad.event.post.RewardedAdEventPost
import app.ad.event.post.AdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdErrorMessage
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ui.base.ActivityRef
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.dao.meta.AppConfigs
import com.applovin.mediation.adapter.MaxAdapterError
import com.symero.ad.adload.AdMutableLiveData
import com.symero.spi.model.AdItemConfig
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stateless loader; everything each load needs lives in local values captured by the listener.
 */
class TapjoyAdLoadWorker : AdLoader {

    /**
     * Returns the model only after the placement reports its content ready; any of the error paths
     * below throws to the caller instead.
     */
    override suspend fun load(
        config: AdItemConfig,
        activityRef: ActivityRef,
        adapters: Set<Any>,
        loadCallback: AdLoadCallback
    ): AdResult {
        // 广告平台必须是tapjoy
        if (!config.isTargetAd("tapjoy")) {
            Analytics.logError("广告平台platform必须是tapjoy", "karma_ad")
            // Rejection happens before any SDK call, so a wrong platform never touches Tapjoy
            // state.
            throw IllegalArgumentException("ad placement id must is tapjoy")
        }
        // 广告id
        val placementIdentity = config.placementId
        // A blank id such as "  " is rejected the same way as null, and both throw
        // NullPointerException.
        if (placementIdentity.isNullOrBlank()) {
            Analytics.logError("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        // 等待Tapjoy连接完成
        while (Tapjoy.isConnected() == false) {
            // 间隔50毫秒
            delay(50 /* ms */)
        }
        // The polling loop above has no timeout, so this point is reached only once the SDK is
        // connected or the coroutine is cancelled.
        Analytics.logDebug(
            "TapjoyAdLoadWorker suspendCoroutine befer",
            "karma_ad"
        )
        // If adapters holds no AdEventPost this is null, and the click and reward reports below
        // are skipped.
        val eventPost = adapters.filterIsInstance<AdEventPost>().firstOrNull()
        // 创建广告holder
        val ad = TapjoyRewardedAdModel()
        // 设置广告id
        ad.info.adPlacementId = placementIdentity
        // A mutable holder lets the listener, which is built inside the getPlacement call, read
        // the placement that call returns.
        val placementRef = Ref.ObjectRef<TJPlacement?>()
        // The block sets up callbacks and returns at once; suspension lasts until one of the
        // listener methods resumes the continuation.
        val placement: TJPlacement = suspendCancellableCoroutine { continuation ->

            Analytics.logDebug(
                "TapjoyAdLoadWorker suspendCoroutine 1",
                "karma_ad"
            )

            // The login repository must hold a record; otherwise !! throws inside this block and
            // the load fails with that exception.
            val uid = AppConfigs.getLoginInfoRepository().findFirst()!!.uid
            Analytics.logWarning(
                "TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->开始setUserID耗时操作，conf=${config}",
                "karma_ad"
            )
            // Success only logs and does not resume, so loading carries on in parallel; a later
            // failure can still end the load before content is ready.
            Tapjoy.setUserID(uid.toString(), object : TJSetUserIDListener {
                override fun onSetUserIDFailure(error: String?) {
                    if (continuation.isActive) {
                        Analytics.logError(
                            "TapjoyAdLoadWorker->onSetUserIDFailure($error),uid=$uid，conf=${config}",
                            "karma_ad"
                        )
                        // A null error message becomes an empty string.
                        continuation.resumeWithException(AdErrorMessage(error ?: ""))
                    }
                }

                override fun onSetUserIDSuccess() {
                    if (continuation.isActive) {
                        Analytics.logWarning(
                            "TapjoyAdLoadWorker->onSetUserIDSuccess,uid=$uid，conf=${config}",
                            "karma_ad"
                        )
                    }
                }
            })
            // The activity is set before the placement is created and requested.
            Tapjoy.setActivity(activityRef)
            // The returned placement is stored before requestContent runs at the end of this
            // block, so onContentReady can read it.
            placementRef.element = Tapjoy.getPlacement(
                placementIdentity,
                object : TJPlacementListener {
                    override fun onRequestSuccess(placement: TJPlacement) {
                        // Available content only logs here; the coroutine keeps waiting for
                        // onContentReady.
                        when (placement.isContentAvailable) {
                            /** 用于通知应用程序已准备好展示的内容  */
                            true -> {
                                Analytics.logInfo(
                                    "TapjoyAdLoadWorker onRequestSuccess($placement)->Rewarded request succeeded->ad = $ad",
                                    "karma_ad"
                                )
                            }
                            /** 用于通知应用程序内容不可用 */
                            false -> {
                                Analytics.logWarning(
                                    "TapjoyAdLoadWorker onRequestSuccess($placement)->Rewarded request failed->ad = $ad",
                                    "karma_ad"
                                )
                                // Missing content is reported with the no-fill code from
                                // MaxAdapterError.
                                if (continuation.isActive) {
                                    continuation.resumeWithException(
                                        AdErrorCode(
                                            MaxAdapterError.NO_FILL.errorCode
                                        )
                                    )
                                }
                            }
                        }
                    }

                    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
                        Analytics.logError(
                            "TapjoyAdLoadWorker onRequestFailure($placement,$error)->ad = $ad," +
                                    "error = ${error?.code},msg = ${error?.message}",
                            "karma_ad"
                        )

                        if (continuation.isActive) {
                            // A null error maps to code -1.
                            continuation.resumeWithException(AdErrorCode(error?.code ?: -1))
                        }
                    }

                    /** 点击广告内容时调用  */
                    override fun onClick(placement: TJPlacement?) {
                        Analytics.logInfo(
                            "TapjoyAdLoadWorker onClick($placement)->ad = $ad",
                            "karma_ad"
                        )
                        // Clicks come after load has returned, so reporting goes through the
                        // captured eventPost.
                        eventPost?.reportClick(
                            "tapjoy",
                            placementIdentity
                        )
                    }

                    override fun onContentDismiss(placement: TJPlacement?) {
                        Analytics.logInfo(
                            "TapjoyAdLoadWorker onContentDismiss($placement?.name)->" +
                                    "rewardCloseActionAdLive->ad = $ad",
                            "karma_ad"
                        )
                        (eventPost as? RewardedAdEventPost)?.reportRewardedCompleted(
                            "tapjoy",
                            placementIdentity
                        )
                        // loadCallback.onAdLoaded runs here, when the content is dismissed, and
                        // then true is posted to the model's live data.
                        loadCallback.onAdLoaded(activityRef, ad)
                        (ad.adLiveData as AdMutableLiveData<AdLiveDataEvent<Boolean>>)
                            .setValueOrDefer(AdLiveDataEvent(true), false)
                    }

                    override fun onContentReady(placement: TJPlacement?) {
                        Analytics.logInfo(
                            "TapjoyAdLoadWorker onContentReady($placement)->ad = $ad",
                            "karma_ad"
                        )

                        if (continuation.isActive) {
                            // Reads the holder, not the callback argument; the holder is set
                            // because getPlacement returned before requestContent.
                            continuation.resume(placementRef.element!!)
                        }
                    }

                    override fun onContentShow(placement: TJPlacement?) {
                        Analytics.logInfo(
                            "TapjoyAdLoadWorker onContentShow($placement)->ad = $ad",
                            "karma_ad"
                        )
                    }

                    override fun onPurchaseRequest(
                        placement: TJPlacement?,
                        actionRequest: TJActionRequest?,
                        productId: String?
                    ) {
                        // Purchase requests are only logged and never affect the continuation.
                        Analytics.logError(
                            "TapjoyAdLoadWorker onPurchaseRequest($placement,$actionRequest,$productId)->" +
                                    "ad = $ad",
                            "karma_ad"
                        )
                    }

                    override fun onRewardRequest(
                        placement: TJPlacement?,
                        actionRequest: TJActionRequest?,
                        itemId: String?,
                        quantity: Int
                    ) {
                        // Reward requests are only logged; the reward completion report is sent
                        // from onContentDismiss.
                        Analytics.logInfo(
                            "TapjoyAdLoadWorker onRewardRequest($placement,$actionRequest,$itemId,$quantity)->" +
                                    "ad = $ad",
                            "karma_ad"
                        )
                    }

                })
            // If the holder is null, no request is sent, and only a setUserID failure or
            // cancellation ends the wait.
            placementRef.element?.requestContent()


            Analytics.logDebug(
                "TapjoyAdLoadWorker suspendCoroutine 2",
                "karma_ad"
            )
        }
        Analytics.logDebug(
            "TapjoyAdLoadWorker suspendCoroutine after",
            "karma_ad"
        )
        // The model takes the placement object only after a successful resume.
        ad.info.adObj = placement
        return ad
    }
}
