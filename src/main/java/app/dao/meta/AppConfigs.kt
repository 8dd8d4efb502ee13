/*
 * Holds the ObjectBox-backed repositories for app state such as login, check-in, lotto, wheel,
 * scratch and reward data. Each repository is created lazily on the first call to its getter,
 * which opens its box from GlobalDao.appBoxStore, so that store must be set before any getter
 * runs. Callers reach the data only through the BoxRepository getters. clearAll wipes a chosen
 * subset of these boxes and leaves the rest in place.
 */
package app.dao.meta

import com.symero.spi.dao.SpecialRewardsModelAboutLastday
import com.symero.spi.dao.SpecialRewardsModelFromHomeData
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.AbParamInfo
import com.symero.spi.model.AdsConfigModel
import com.symero.spi.model.BindFacebookCard
import com.symero.spi.model.CheckInAlreadyModel
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.GamePlayCountModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.ScratcheModel
import com.symero.spi.model.WelcomeBackModel
import com.symero.spi.model.WheelInfo

object AppConfigs {
    // Set once the rating prompt has been answered in this launch
    val rateOncePerLaunchState = androidx.lifecycle.MutableLiveData<Boolean>()


    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * repository for each box.
     */
    private val lottoBaseInfoBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(LottoBaseInfo::class.java))
    }

    private val gamePlayCountBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(GamePlayCountModel::class.java))
    }

    private val bindFacebookCardBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(BindFacebookCard::class.java))
    }


    /**
     * Login data uses LoginInfoRepository, which overwrites a single row and keeps the previous
     * access token when the new one is blank.
     */
    private val loginInfoBox = lazy {
        LoginInfoRepository(GlobalDao.appBoxStore.boxFor(LoginInfo::class.java))
    }

    /**
     * Invited user rewards and scratche data use EntityRepository. Its put stores a new entity
     * under id 1, and its findFirst returns only the row with id 1.
     */
    private val invitedUserRewardBox = lazy {
        EntityRepository(GlobalDao.appBoxStore.boxFor(InvitedUserReward::class.java))
    }

    private val lottoUserResultBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(LottoUserResultModel::class.java))
    }

    private val abParamBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(AbParamInfo::class.java))
    }

    private val wheelInfoBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(WheelInfo::class.java))
    }

    private val checkInDbBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(CheckInDbModel::class.java))
    }
    private val checkInAlreadyBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(CheckInAlreadyModel::class.java))
    }


    private val welcomeBackBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(WelcomeBackModel::class.java))
    }

    private val adsConfigBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(AdsConfigModel::class.java))
    }

    private val confBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(ConfModel::class.java))
    }

    private val specialRewardsFromHomeBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(SpecialRewardsModelFromHomeData::class.java))
    }

    private val specialRewardsAboutLastdayBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(SpecialRewardsModelAboutLastday::class.java))
    }

    private val nodelInfoBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(NodelInfo::class.java))
    }

    private val todayBox = lazy {
        SingleBoxRepository(GlobalDao.appBoxStore.boxFor(TodayModel::class.java))
    }

    private val scratcheBox = lazy {
        EntityRepository(GlobalDao.appBoxStore.boxFor(ScratcheModel::class.java))
    }


    /**
     * 清空下面这些仓库中的数据
     *
     */
    fun clearAll() {
        // Eleven repositories are cleared. The AB param, ads config, conf, Facebook card,
        // NodelInfo, invited user reward and today repositories are not touched and keep their
        // rows. The clears run one after another with no shared transaction here, and each call
        // also creates its repository if that has not happened yet.
        getGamePlayCountRepository().clear()
        getLoginInfoRepository().clear()
        getLottoUserResultRepository().clear()
        getLottoBaseInfoRepository().clear()
        getWheelInfoRepository().clear()


        getCheckInDbRepository().clear()
        getCheckInAlreadyRepository().clear()


        getWelcomeBackRepository().clear()
        getSpecialRewardsFromHomeRepository().clear()
        getSpecialRewardsAboutLastdayRepository().clear()

        // For EntityRepository, clear is a direct removeAll on the box.
        getScratcheRepository().clear()
    }


    /**
     * Each getter returns the repository held by its lazy field and creates it on the first call.
     */
    fun getAbParamRepository(): BoxRepository<AbParamInfo> {
        return abParamBox.value
    }

    fun getAdsConfigRepository(): BoxRepository<AdsConfigModel> {
        return adsConfigBox.value
    }

    fun getCheckInAlreadyRepository(): BoxRepository<CheckInAlreadyModel> {
        return checkInAlreadyBox.value
    }

    fun getCheckInDbRepository(): BoxRepository<CheckInDbModel> {
        return checkInDbBox.value
    }

    fun getConfRepository(): BoxRepository<ConfModel> {
        return confBox.value
    }

    fun getBindFacebookCardRepository(): BoxRepository<BindFacebookCard> {
        return bindFacebookCardBox.value
    }

    fun getGamePlayCountRepository(): BoxRepository<GamePlayCountModel> {
        return gamePlayCountBox.value
    }


    fun getNodelInfoRepository(): BoxRepository<NodelInfo> {
        return nodelInfoBox.value
    }

    fun getInvitedUserRewardRepository(): BoxRepository<InvitedUserReward> {
        return invitedUserRewardBox.value
    }

    /**
     * The return type is the BoxRepository interface, but callers still get LoginInfoRepository's
     * single-row put rules.
     */
    fun getLoginInfoRepository(): BoxRepository<LoginInfo> {
        return loginInfoBox.value
    }

    fun getLottoUserResultRepository(): BoxRepository<LottoUserResultModel> {
        return lottoUserResultBox.value
    }


    fun getLottoBaseInfoRepository(): BoxRepository<LottoBaseInfo> {
        return lottoBaseInfoBox.value
    }

    fun getScratcheRepository(): BoxRepository<ScratcheModel> {
        return scratcheBox.value
    }

    fun getSpecialRewardsAboutLastdayRepository(): BoxRepository<SpecialRewardsModelAboutLastday> {
        return specialRewardsAboutLastdayBox.value
    }

    fun getSpecialRewardsFromHomeRepository(): BoxRepository<SpecialRewardsModelFromHomeData> {
        return specialRewardsFromHomeBox.value
    }

    fun getTodayRepository(): BoxRepository<TodayModel> {
        return todayBox.value
    }

    fun getWelcomeBackRepository(): BoxRepository<WelcomeBackModel> {
        return welcomeBackBox.value
    }


    fun getWheelInfoRepository(): BoxRepository<WheelInfo> {
        return wheelInfoBox.value
    }

}
