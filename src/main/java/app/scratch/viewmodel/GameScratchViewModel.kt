/*
 * Prepares data for a scratch-card screen: refresh builds the grid of Fan tiles for a
 * GameItemScratcheModel and publishes it along with the model, fetchLoginInfo publishes stored
 * login info, and session messages are relayed to messageLiveData. The four LiveData are created
 * on first access through the factory objects at the bottom. The session observer registered in
 * init stays attached until onCleared removes it, and forwards a message only while the session is
 * not finished.
 */
package app.scratch.viewmodel

import app.dao.meta.AppConfigs
import app.game.GameConfigRepository
import app.state.StateLiveData
import androidx.lifecycle.Observer
import app.ui.base.BaseViewModel
import app.util.getDrawableIdentifier
import app.util.launchWithTryCatch
import app.wheel.model.Fan
import app.wheel.model.IconFan
import app.wheel.model.TextFan
import com.symero.SymeRoApplication
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.ScratchItem
import com.symero.spi.model.ScratcheModel
import java.util.Objects

class GameScratchViewModel : BaseViewModel() {

    val scratcheModelLiveData: StateLiveData<ScratcheModel> by lazy(ScratcheModelLiveDataFactory)
    val resultsLiveData: StateLiveData<List<Fan>> by lazy(ResultsLiveDataFactory)
    val loginLiveData: StateLiveData<LoginInfo> by lazy(LoginLiveDataFactory)
    val messageLiveData: StateLiveData<String> by lazy(MessageLiveDataFactory)

    /**
     * Set by refresh before its background work starts, so it holds the latest requested model
     * even if that work fails.
     */
    var currentModel: GameItemScratcheModel? = null
        private set

    val observer: Observer<String> by lazy {
        object : Observer<String> {

            override fun onChanged(value: String) {
                if (!SymeRoApplication.instance.session.isFinished()) messageLiveData.update(value)
            }
        }
    }

    init {
        SymeRoApplication.instance.session.observeForever(observer)
    }

    override fun onCleared() {
        super.onCleared()
        SymeRoApplication.instance.session.removeObserver(observer)
    }

    fun refresh(model: GameItemScratcheModel) {
        currentModel = model

        // A missing scratch group config is reported through errorEvents and nothing is published.
        launchWithTryCatch {
            val scratcheModel = model.scratcheModel
            val config = GameConfigRepository.findScratchGroup(scratcheModel.name)

            if (config == null) {
                errorEvents.value = NullPointerException("ScratchGroupConfig不能为空")

                return@launchWithTryCatch
            }

            val scratchItems = GameConfigRepository.getScratchItems.items
            val results = mutableListOf<Fan>()

            // Fewer than three targets adds a leading text tile with the income value, or an empty
            // string when income is null.
            if (scratcheModel.targetCount < 3) {
                val incomeString = scratcheModel.income?.getScratchViewValueString() ?: ""
                val textFan = TextFan(incomeString)

                results += textFan
            }

            val targetImageResId = SymeRoApplication.instance.getDrawableIdentifier(config.targetImageResFileName)

            for (i in 0 until scratcheModel.targetCount) results += IconFan(targetImageResId)

            // Fills the grid up to nine tiles; e.g. targetCount 2 gives 1 text + 2 target tiles,
            // so six random item tiles follow. With nine or more targets nothing is added and the
            // list is not trimmed to nine.
            var needCount = 9 - results.size

            if (needCount >= 1) {
                val scratchItemsSet = mutableSetOf<ScratchItem>()

                // random() throws on an empty list, so this loop needs at least one scratch item.
                while (needCount >= 1) {
                    var item: ScratchItem? = null

                    // Up to five draws to find an item not used yet; the last draw is kept either way
                    for (i in 0 until 5) {
                        item = scratchItems.random()

                        if (!scratchItemsSet.contains(item)) {
                            scratchItemsSet += item

                            break
                        }
                    }

                    // When all five draws hit used items, item is the last of them, so this tile
                    // repeats an earlier one.
                    val imageResId = SymeRoApplication.instance.getDrawableIdentifier(item!!.imageResFileName)
                    val iconFan = IconFan(imageResId)

                    results += iconFan

                    needCount--
                }
            }

            resultsLiveData.update(results.toList())
            scratcheModelLiveData.update(scratcheModel)
        }
    }

    fun fetchLoginInfo() {
        // Reads the first stored login info and publishes it to loginLiveData.
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst() as LoginInfo

        Objects.requireNonNull(loginInfo, "登陆信息不能为null")

        loginLiveData.update(loginInfo)
    }

    /**
     * Each factory object is the initializer handed to lazy for one LiveData above, so that
     * LiveData is built on its first read.
     */
    private object ScratcheModelLiveDataFactory : () -> StateLiveData<ScratcheModel> {

        override fun invoke() = StateLiveData<ScratcheModel>()
    }

    private object ResultsLiveDataFactory : () -> StateLiveData<List<Fan>> {

        override fun invoke() = StateLiveData<List<Fan>>()
    }

    private object LoginLiveDataFactory : () -> StateLiveData<LoginInfo> {

        override fun invoke() = StateLiveData<LoginInfo>()
    }

    private object MessageLiveDataFactory : () -> StateLiveData<String> {

        override fun invoke() = StateLiveData<String>()
    }
}
