/*
 * Keeps per-placement queues of loaded ads and decides when to request more, under per-placement
 * time limits. updateConfigs splits the ad configs into three kinds: parallel, ungrouped serial
 * and grouped serial. preloadNextAd then launches one coroutine per parallel config, plus a
 * mutex-guarded waterfall for the ungrouped list and for each group. Each successful load is
 * appended to its placement's queue in adsQueues and signalled with true on loadFlow, while
 * lastRequestTimes and persisted AdIntervalDao records throttle the next attempt. initialize must
 * run before any load, because requestAd2 uses the factory it sets; getReadyPlacementIds reads the
 * queues back in config order.
 */
package app.ad.preload

import android.os.SystemClock
import app.ui.base.ActivityRef
import app.ad.event.post.PlatformAdEventPost
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.util.toDebugString
import app.util.launchWithTryCatch
import app.dao.meta.AdIntervalDao
import com.symero.spi.dao.AdIntervalModel
import com.symero.spi.model.AdItemConfig
import androidx.lifecycle.MutableLiveData
import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.sync.withLock

/**
 * Implements AdLoadCallback so requestAd2 can pass this helper to each ad's load call as its
 * callback.
 */
class AdHelperImpl : AdLoadCallback {

    /**
     * Set only by initialize; because it is lateinit, reading it earlier (as requestAd2 does)
     * throws.
     */
    private lateinit var factory: AdFactory
    /**
     * Receives AdLiveDataEvent(true) after every successful request, including one whose ad was
     * already queued; nothing here posts false.
     */
    private val loadResultFlow = MutableLiveData<AdLiveDataEvent<Boolean>>()
    // Key is placementId
    // 键为placementId
    private val adsQueues = mutableMapOf<String, Queue<AdResult>>()

    // Key is placementId
    // 键为placementId
    private val lastRequestTimes = mutableMapOf<String, Long>()

    /**
     * Replaced wholesale by initialize; findListener picks the first PlatformAdEventPost in it,
     * and requestAd2 hands the whole set to each load.
     */
    private val adEventPosts = mutableSetOf<Any>()
    /**
     * Configs with adsParallel set; preloadNextAd requests each of them in its own coroutine.
     */
    private val parallelConfigs = mutableListOf<AdItemConfig>()
    /**
     * All configs in the order given to updateConfigs; that order decides which placements count
     * as ahead in countAheadAds and the order of getReadyPlacementIds.
     */
    private val configs = mutableListOf<AdItemConfig>()

    /**
     * Serial configs without an adGroup, loaded as one waterfall under mutex.
     */
    private val ungroupedConfigs = mutableListOf<AdItemConfig>()
    /**
     * Serial configs keyed by adGroup, each list kept in config order and run under its own mutex
     * from groupMutexes.
     */
    private val groupedConfigs = mutableMapOf<String, MutableList<AdItemConfig>>()

    /**
     * Serialises the waterfall of ungroupedConfigs, so a second preloadNextAd call suspends
     * instead of running the same list at the same time.
     */
    private val mutex by lazy {
        kotlinx.coroutines.sync.Mutex()
    }


    /**
     * Filled by updateConfigs for each group name and never cleared, so preloadNextAd can look a
     * group's mutex up with !!.
     */
    private val groupMutexes = mutableMapOf<String, kotlinx.coroutines.sync.Mutex>()
    private val ecpmByPlacement = mutableMapOf<String, Float?>()

    val loadFlow: MutableLiveData<AdLiveDataEvent<Boolean>>
        get() = this.loadResultFlow

    override fun onAdLoaded(activity: ActivityRef?, abstractAd: AdResult) {
        synchronized(adsQueues) {
            for (entry in adsQueues) {
                val adsQueue = entry.value
                val contains = adsQueue.contains(abstractAd)
                if (contains) {
                    if (abstractAd.isExpired) {
                        adsQueue.remove(abstractAd)
                    }
                    activity?.let {
                        abstractAd.destroy(it)
                    }
                    Analytics.logInfo(
                        "destroyAbstractAd(${activity}," +
                                "${abstractAd})" +
                                "->removedAndDestoryAd=$abstractAd", "sample_ad"
                    )
                    break
                }
            }
        }
    }

    /**
     * Returns the first PlatformAdEventPost passed to initialize, or null; used to report which
     * adapter served each successful load.
     */
    fun findListener() =
        adEventPosts
            .filterIsInstance<PlatformAdEventPost>()
            .firstOrNull()

    /**
     * Returns the placement ids, in config order, whose queue holds at least one ad with a
     * rewarded video; null when no configs are set, and an empty list when none is ready. While
     * scanning, it also destroys and drops expired ads that have no rewarded video; ads that have
     * one are not checked for expiry.
     */
    fun getReadyPlacementIds(activity: ActivityRef, hasVpn: Boolean): List<String>? {
        if (configs.isEmpty()) {
            return null
        }
        val readyIds = mutableListOf<String>()
        for (adsConfig in configs) {
            val placementId = adsConfig.placementId
            // Placements of the draratix platform are never reported as ready.
            if (("draratix" == adsConfig.platform)) {
                continue
            }
            if (placementId != null && adsQueues.containsKey(placementId)) {
                val adsQueue = adsQueues[placementId]
                if (adsQueue != null && adsQueue.size > 0) {
                    val iterator = adsQueue.iterator()
                    var readyAd: AdResult? = null
                    while (iterator.hasNext()) {
                        val adResult = iterator.next()
                        if (adResult.hasRewardedVideo()) {
                            // Only the first rewarded ad is needed, but the loop keeps going so
                            // later expired ads are still cleaned up.
                            if (readyAd == null) {
                                readyAd = adResult
                            }
                            continue
                        }
                        if (adResult.isExpired) {
                            adResult.destroy(activity)
                            iterator.remove()
                            continue
                        }
                    }
                    if (readyAd != null) {
                        readyIds.add(placementId)
                    }
                }
            }
        }
        return readyIds
    }

    /**
     * Counts ads with a rewarded video in the queues of every config listed before placementId.
     * Example: configs A, B, C with 2 rewarded ads queued for A and 1 for B give 3 for C. If
     * placementId is not in configs, all configured queues are counted.
     */
    private fun countAheadAds(placementId: String): Int {
        var count = 0
        for (config in configs) {
            val pid = config.placementId
            if (placementId == pid) {
                return count
            }
            if (pid != null && adsQueues.containsKey(pid)) {
                val queue = adsQueues[pid]
                 if(queue!=null && queue.size>0){
                     for (adResult in queue) {
                         if (adResult.hasRewardedVideo()) count++
                     }
                 }

            }
        }
        return count
    }

    /**
     * True when any config in the list has a non-empty queue, whatever the state of the ads in it;
     * a null or empty list gives false.
     */
    private fun hasAnyCached(configs: List<AdItemConfig>?): Boolean {
        if (configs.isNullOrEmpty()) {
            return false
        }
        for (c in configs) {
            val pid = c.placementId
            if (pid != null) {
                val queue = adsQueues[pid]
                if (!queue.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Limited while the persisted record's lastErrorTimes plus minNextRequestInterval lies after
     * now; an error stored at 1,000 ms with a 500 ms interval blocks until 1,500 ms. No record
     * means not limited.
     */
    private fun isIntervalLimited(now: Long, platform: String?, placementId: String): Boolean {
        val intervalModel = AdIntervalDao.findByPlatform(platform ?: "", placementId)
        return intervalModel != null && intervalModel.lastErrorTimes + intervalModel.minNextRequestInterval > now
    }

    fun destroyRewardedAds(activity: ActivityRef) {
        val iterator = AdRegistry.registry.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Entries are matched by the activity's class name, so each entry stored under that
            // name is destroyed and removed.
            if (entry.key == activity.javaClass.name) {
                val adResultRemoved = entry.value
                adResultRemoved.destroy(activity)
                iterator.remove()
                Analytics.logInfo(
                    "onRewardedDestroy(${activity.javaClass.simpleName})->removedAd=$adResultRemoved",
                    "sample_ad"
                )
            }
        }
    }

    /**
     * Forwards the resume to every registered ad, whatever key it was stored under.
     */
    fun resumeAds(activity: ActivityRef) {
        AdRegistry.registry.forEach {
            it.value.onActivityResume(activity)
        }
    }

    /**
     * Forwards the pause to every registered ad, whatever key it was stored under.
     */
    fun pauseAds(activity: ActivityRef) {
        AdRegistry.registry.forEach {
            it.value.onActivityPause(activity)
        }
    }

    /**
     * Does nothing until updateConfigs has stored configs. Parallel configs are launched first and
     * return at once; the serial waterfalls follow, each in its own coroutine.
     */
    fun preloadNextAd(activity: ActivityRef) {
        if (configs.isEmpty()) {
            return
        }
        Analytics.logDebug("preloadNextAd($activity)", "sample_ad")
      


        for (conf in parallelConfigs) {
            val placementId = conf.placementId
            if (placementId.isNullOrBlank()) continue

            val adsQueue = adsQueues[placementId]
            // Skips a placement whose queue already holds cacheCount ads; an empty queue is never
            // skipped here, even when cacheCount is 0.
            if (!adsQueue.isNullOrEmpty() && adsQueue.size >= conf.cacheCount) {
                Analytics.logInfo(
                    "preloadNextAd($activity)->不满足条件跳过：（adsQueue.isNullOrEmpty() || adsQueue.size < conf.cacheCount） = adsQueue.size = ${adsQueue.size}",
                    "sample_ad"
                )
                continue
            }

            // An aheadCacheEnough of 0 means the default 3: once earlier placements have 3 or more
            // rewarded ads queued, this one is not requested.
            val aheadIdle = conf.aheadCacheEnough.takeIf { it != 0 } ?: 3
            if (countAheadAds(placementId) >= aheadIdle) {
                Analytics.logInfo("placementId=$conf 排在之前的可用广告数量够了，跳过此次并行请求", "sample_ad")
                continue
            }

            // Seeding 0 lets the first request pass, since 0 plus requestInterval lies before the
            // current time.
            if (!lastRequestTimes.containsKey(placementId)) {
                lastRequestTimes[placementId] = 0
            }
            val now = System.currentTimeMillis()
            // lastRequestTimes holds the time from which requestInterval is measured. A request is
            // allowed only once the stored time plus requestInterval is not after now, so storing
            // a future time lengthens the wait.
            val reqLimited = lastRequestTimes[placementId]!! + conf.requestInterval > now
            val adLimited = isIntervalLimited(now, conf.platform, placementId)


            if (reqLimited || adLimited) {
                Analytics.logInfo(
                    "placementId=$conf 和上次请求时间间隔没有超过限制 ${conf.requestInterval}，跳过此次请求",
                    "sample_ad"
                )
                continue
            }

            // Marks the request as started before the coroutine runs, so another preloadNextAd
            // call within requestInterval plus 600 ms skips this placement while the load is
            // pending.
            lastRequestTimes[placementId] = now + 600L
            Analytics.logInfo("load placementId= $placementId  请求开始", "sample_ad")

            // 每个placement独立维护cooldown，互不影响

            activity.launchWithTryCatch {
                var cooldown = false
                try {
                    Analytics.logDebug("requestAd($conf)", "sample_ad")
                    val startTime = SystemClock.elapsedRealtime()
                    Analytics.logInfo("load placementId= $placementId  请求开始 1", "sample_ad")
                    // Suspends until the ad loads; a failure is thrown and handled in the catch
                    // below.
                    val ad = requestAd2(activity, conf)
                    Analytics.logInfo("load placementId= $placementId  请求开始 2", "sample_ad")
                    val endTime = SystemClock.elapsedRealtime()
                    val platform = ad.mediationAdapterClassName
                    findListener()?.reportEvent(platform, conf.platform, placementId)
                    // Queues are created on first success and keep ads in load order; an ad
                    // already present is not added twice.
                    val adsQueue = adsQueues.getOrPut(placementId) { ArrayDeque() }
                    if (!adsQueue.contains(ad)) {
                        adsQueue.add(ad)
                    } else {
                        Analytics.logInfo(
                            "preloadNextAd->adsQueue2中已存在对象" + (
                                ad
                            ).toDebugString() + ",跳过add操作", "sample_ad"
                        )
                    }

                    // setValue is LiveData's main-thread setter, so this line relies on the
                    // launched coroutine running on the main thread.
                    loadResultFlow.setValue(AdLiveDataEvent(true))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Analytics.logInfo("preloadNextAd->Exception:" + e.message, "sample_ad")
                    if (e is LoadTooFrequentException) {
                        // FB加载异常进入半个小时冷却期
                        val now2 = System.currentTimeMillis()
                        // Chosen so that the stored time plus requestInterval equals now2 plus 30
                        // minutes: the placement stays blocked for 30 minutes from the error,
                        // whatever its requestInterval.
                        lastRequestTimes[placementId] = 30L * 60L * 1000L + now2 - conf.requestInterval
                        // Also persists the 30-minute limit through AdIntervalDao, which
                        // isIntervalLimited checks alongside lastRequestTimes.
                        AdIntervalDao.save(AdIntervalModel("facebook",30L * 60L * 1000L,placementId,now2))
                        cooldown = true
                    } else if (e is AdErrorCode) {
                        // Same arithmetic with requestErrorWait: an error at time T blocks the
                        // placement until T plus requestErrorWait.
                        lastRequestTimes[placementId] = System.currentTimeMillis() + conf.requestErrorWait - conf.requestInterval
                        cooldown = true
                    }
                } finally {
                    Analytics.logInfo("load placementId= $placementId  请求开始 3", "sample_ad")
                    // Without a cooldown, the next request waits the normal requestInterval from
                    // now; a cooldown keeps the longer value set in the catch.
                    if (!cooldown) {
                        Analytics.logInfo("load placementId= $placementId  请求开始 4", "sample_ad")
                        lastRequestTimes[placementId] = System.currentTimeMillis()
                    }
                }
            }
        }

        // Each serial list runs under its own mutex, so different groups and the ungrouped list
        // can load at the same time while each list loads one ad at a time.
        preloadNextSerialAd(ungroupedConfigs, activity, mutex)
        groupedConfigs.forEach { (groupId, groupConfigs) ->
            val groupMutex = groupMutexes[groupId]!!
            preloadNextSerialAd(groupConfigs, activity, groupMutex)
        }
    }

    /**
     * Runs the list as a waterfall inside one coroutine: configs are tried in order, and the first
     * successful load ends the pass. The whole pass is skipped when any placement in the list
     * already has a queued ad.
     */
    fun preloadNextSerialAd(
        adList: List<AdItemConfig>,
        activity: ActivityRef,
        mutex: kotlinx.coroutines.sync.Mutex
    ) {
        if (adList.isEmpty()) return
        Analytics.logDebug("preloadNextAd($activity)", "sample_ad")

        activity.launchWithTryCatch {
            mutex.withLock {

                // 组内快速判断：任意一个成功后立即退出
                if (hasAnyCached(adList)) {
                    Analytics.logInfo("mApplovinCacheAd 已存在，跳过此次请求", "sample_ad")
                    return@withLock
                }

                 // Skip checks mirror the parallel path, except that cacheCount is not consulted
                 // here.
                 for (conf in adList) {
                    val placementId = conf.placementId
                    if (placementId.isNullOrBlank()) {
                        Analytics.logInfo(
                            "preloadNextAd($activity)->placementId=$placementId,不满足条件跳过：placementId.isNullOrBlank() = true",
                            "sample_ad"
                        )
                        continue
                    }

                    val aheadIdle = conf.aheadCacheEnough.takeIf { it != 0 } ?: 3
                    if (countAheadAds(placementId) >= aheadIdle) {
                        Analytics.logInfo(
                            "placementId=$conf 排在之前的可用广告数量够了，跳过此次并行请求",
                            "sample_ad"
                        )
                        continue
                    }

                    if (!lastRequestTimes.containsKey(placementId)) {
                        lastRequestTimes[placementId] = 0
                    }
                    val now = System.currentTimeMillis()
                    val reqLimited =
                        lastRequestTimes[placementId]!! + conf.requestInterval > now
                    if (reqLimited || isIntervalLimited(now, conf.platform, placementId)) {
                        Analytics.logInfo(
                            "placementId=$conf 和上次请求时间间隔没有超过限制 ${conf.requestInterval}，跳过此次请求",
                            "sample_ad"
                        )
                        continue
                    }

                    // Blocks the placement for 600,000 ms plus requestInterval while the load
                    // runs; the finally below always replaces this with the current time.
                    lastRequestTimes[placementId] = now + 600L * 1_000L

                    try {
                        Analytics.logDebug("requestAd($conf)", "sample_ad")
                        val startTime = SystemClock.elapsedRealtime()
                        val ad = requestAd2(activity, conf)
                        val endTime = SystemClock.elapsedRealtime()
                        val platform = ad.mediationAdapterClassName
                        findListener()?.reportEvent(platform, conf.platform, placementId)
                        val adsQueue = adsQueues.getOrPut(placementId) { ArrayDeque() }
                        if (!adsQueue.contains(ad)) {
                            adsQueue.add(ad)
                        } else {
                            Analytics.logInfo(
                                "preloadNextAd->adsQueue2中已存在对象${ad.toDebugString()},跳过add操作",
                                "sample_ad"
                            )
                        }
                        loadResultFlow.setValue(AdLiveDataEvent(true))
                        // A success stops the waterfall; the finally still runs first and stamps
                        // the request time.
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Analytics.logInfo("preloadNextAd->Exception:" + e.message, "sample_ad")
                    } finally {
                        lastRequestTimes[placementId] = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Creates the ad through the factory set by initialize, then loads it, passing the event posts
     * and this helper as the load callback. The loaded AdResult is returned, or the load's
     * exception propagates to the caller.
     */
    suspend fun requestAd2(activity: ActivityRef, adsConfig: AdItemConfig): AdResult =
        factory.createAd(activity,adsConfig)
            .load(adsConfig, activity, adEventPosts, this@AdHelperImpl)

    /**
     * Must run before any preload: it sets the factory and replaces the event posts with the given
     * set's contents.
     */
    fun initialize(
        factory: AdFactory,
        adEventPosts: Set<out Any>
    ) {
        this.factory = factory
        this.adEventPosts.clear()
        this.adEventPosts.addAll(adEventPosts)
    }

    /**
     * Rebuilds every config list from the new list, keeping its order; null or empty leaves all
     * lists empty, which turns preloadNextAd and getReadyPlacementIds into no-ops. Queues, request
     * times, ecpmByPlacement and group mutexes are kept, so a group name seen before reuses its
     * mutex.
     */
    fun updateConfigs(configs: List<AdItemConfig>?) {
        parallelConfigs.clear()
        ungroupedConfigs.clear()
        groupedConfigs.clear()
        this.configs.clear()
        if (configs.isNullOrEmpty()) {
            return
        }
        this.configs.addAll(configs)

        configs.forEach { conf ->
            val placementId = conf.placementId
            val ecpm = conf.ecpm
            if (!placementId.isNullOrBlank()) {
                ecpmByPlacement[placementId] = ecpm
            }
            // adsParallel decides the path: true goes to parallelConfigs, false to the serial
            // lists keyed by adGroup, where a blank group counts as ungrouped.
            if (!conf.adsParallel) {
                val group = conf.adGroup
                if (group.isNullOrBlank()) {
                    ungroupedConfigs.add(conf)
                } else {
                    val list = groupedConfigs.getOrPut(group) { mutableListOf() }
                    list.add(conf)
                    groupMutexes.getOrPut(group) { kotlinx.coroutines.sync.Mutex() }
                }
            } else {
                parallelConfigs.add(conf)
            }
        }
    }
}
