/*
 * Loads a Tapjoy offer wall placement once the Tapjoy user id has been set. The loader checks the
 * config and waits for the Tapjoy SDK to report a connection. It then takes a mutex shared by all
 * instances, so only one coroutine at a time calls Tapjoy.setUserID, and a shared isUserIdSet flag
 * lets later loads skip that call. After the id step resumes, the request goes to the wrapped
 * TapjoyAdLoadWorker, and its result is cast to TapjoyRewardedAdModel.
 */
package app.tapjoy.ad

import app.ad.preload.AdErrorMessage
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.game.Analytics
import app.dao.meta.AppConfigs
import com.symero.spi.model.AdItemConfig
import com.symero.spi.model.LoginInfo
import app.ui.base.ActivityRef
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TapjoyOfferWallAdLoadWorker(
    private val worker: TapjoyAdLoadWorker = TapjoyAdLoadWorker()
) : AdLoader {

    override suspend fun load(
        config: AdItemConfig,
        activityRef: ActivityRef,
        onLoaded: Set<Any>,
        adLoadCallback: AdLoadCallback
    ): AdResult {
        // The lambda runs only when the check fails: it logs, then require throws
        // IllegalArgumentException with the returned message.
        require(config.isTargetAd("tapjoy")) {
            Analytics.logError("广告平台platform必须是tapjoy", "karma_ad")
            "ad placement id must is tapjoy"
        }

        val adPlacementId = config.placementId
        if (adPlacementId.isNullOrBlank()) {
            Analytics.logError("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        // Tapjoy must be connected before the user id can be set
        while (!Tapjoy.isConnected()){
            // Polls every 50 ms with no upper limit; delay is cancellable, so cancelling the
            // calling coroutine is what ends a wait for a connection that never succeeds.
            delay(50)
        }

        Analytics.logDebug("TapjoyOfferWallAdLoadWorker->loadAd->setUserID前，开始获取锁，conf=${config}", "karma_ad"
        )
        // The lock is held across the whole suspension, so a second caller waits until the first
        // setUserID callback arrives, then sees the flag and resumes at once.
        mutex.withLock {
            Analytics.logDebug("TapjoyOfferWallAdLoadWorker->获取锁成功，conf=${config}", "karma_ad")
            // On a failure callback the exception leaves withLock, which releases the lock, and
            // the flag stays false, so the next load tries again.
            suspendCancellableCoroutine<Boolean> { cont ->
                if (isUserIdSet && cont.isActive) {
                    Analytics.logDebug("TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->已经成功SetUserID，直接开始请求，conf=${config}", "karma_ad"
                    )
                    cont.resume(true)
                } else {
                    val uid = AppConfigs.getLoginInfoRepository().findFirst()?.uid
                    Analytics.logDebug("TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->开始setUserID耗时操作，conf=${config}", "karma_ad"
                    )
                    Tapjoy.setUserID(
                        uid.toString(),
                        SetUserIdCallback(cont, uid, config)
                    )
                }
            }
        }
        Analytics.logDebug("TapjoyOfferWallAdLoadWorker->开始请求积分墙,conf=${config}", "karma_ad")

        return worker.load(
            config,
            activityRef,
            onLoaded,
            adLoadCallback
        ) as TapjoyRewardedAdModel
    }

    companion object {
        /**
         * Kept in the companion object, so the lock and the flag are shared by every loader in the
         * process.
         */
        private val mutex by lazy { Mutex() }
        private var userIdSet: Boolean = false
        var isUserIdSet: Boolean
            get() = userIdSet
            set(value) {
                userIdSet = value
            }

    }

    /**
     * Passes Tapjoy's listener result back to the suspended load; the isActive checks stop a
     * callback that arrives after cancellation from resuming the continuation.
     */
    private class SetUserIdCallback(
        private val cont: CancellableContinuation<Boolean>,
        private val uid: Long?,
        private val config: AdItemConfig
    ) : TJSetUserIDListener {
        override fun onSetUserIDSuccess() {
            if (cont.isActive) {
                Analytics.logDebug("TapjoyOfferWallAdLoadWorker->onSetUserIDSuccess,uid=$uid，conf=${config}", "karma_ad"
                )
                isUserIdSet = true
                cont.resume(true)
            }
        }

        override fun onSetUserIDFailure(message: String?) {
            if (cont.isActive) {
                Analytics.logError("TapjoyOfferWallAdLoadWorker->onSetUserIDFailure($message),uid=$uid，conf=${config}", "karma_ad"
                )
                // A null failure message becomes empty text in the error.
                cont.resumeWithException(AdErrorMessage(message ?: ""))
            }
        }
    }
}
