/*
 * Opens the ObjectBox store the way the app does and checks what its repositories keep. openStore
 * builds a store from ModelSchemas on the application's context. Each test assigns that store to
 * GlobalDao.appBoxStore, and closeStore shuts whichever store is assigned after the test. The
 * first test writes through AppConfigs, closes the store, opens it again and reads back through
 * fresh repositories on the new boxes. The second checks how SingleBoxRepository and
 * EntityRepository store records.
 */
package app.dao.meta

import android.app.Application
import app.schema.model.ModelSchemas
import com.symero.spi.dao.LottoDayModel
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.CheckInAlreadyModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LottoUserResultModel
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The local store as the app opens it (ModelSchemas' model, the app's files dir, GlobalDao.appBoxStore)
 * and the repositories on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStoreTest {

    private fun openStore(): BoxStore =
        ModelSchemas.buildSchemaModule().androidContext(RuntimeEnvironment.getApplication()).build()

    @After
    fun closeStore() {
        // Closes the store the test left assigned, which in the first test is the reopened one.
        GlobalDao.appBoxStore.close()
    }

    /** AppConfigs binds its repositories to the first store it sees, so only this test uses it. */
    @Test
    fun appConfigsRepositoriesKeepWhatWasPutAcrossAReopenedStore() {
        GlobalDao.appBoxStore = openStore()
        AppConfigs.getLoginInfoRepository().put(LoginInfo(name = "Ann", accessToken = "token-1", cash = 120L, uid = 7L))
        // a later login without a token keeps the stored token and the one record
        AppConfigs.getLoginInfoRepository().put(LoginInfo(name = "Ann B", cash = 150L, uid = 7L))
        val lottoDay = LottoDayModel("2026-12-15", "Dec 15", 1_765_800_000_000L)
        // Nested values, the day object and the flags, are stored with the record and compared
        // whole after the reopen.
        AppConfigs.getTodayRepository().put(
            TodayModel(today = "2026-12-14", todayLeftTime = 5_000L, lottoDayInfo = lottoDay, showPromo = true, videoHeartWorth = 3)
        )
        AppConfigs.getLottoUserResultRepository().put(LottoUserResultModel(day = "2026-12-13", numbers = mutableListOf(4, 8, 15, 16)))
        assertEquals("Ann B", AppConfigs.getLoginInfoRepository().findFirst()?.name)
        GlobalDao.appBoxStore.close()

        GlobalDao.appBoxStore = openStore()
        // Fresh repositories on the new store's boxes, since AppConfigs still holds the closed
        // store.
        val logins = LoginInfoRepository(GlobalDao.appBoxStore.boxFor(LoginInfo::class.java)).getAll()
        assertEquals(1, logins.size)
        assertEquals("Ann B", logins[0].name)
        // The second put carried no token, yet the first put's token survives.
        assertEquals("token-1", logins[0].accessToken)
        // Cash comes from the second put: 150, not 120.
        assertEquals(150L, logins[0].cash)
        val today = SingleBoxRepository(GlobalDao.appBoxStore.boxFor(TodayModel::class.java)).findFirst()!!
        assertEquals("2026-12-14", today.today)
        assertEquals(5_000L, today.todayLeftTime)
        assertEquals(lottoDay, today.lottoDayInfo)
        assertTrue(today.showPromo)
        assertEquals(3, today.videoHeartWorth)
        val result = SingleBoxRepository(GlobalDao.appBoxStore.boxFor(LottoUserResultModel::class.java)).findFirst()!!
        assertEquals(listOf(4, 8, 15, 16), result.numbers)
    }

    @Test
    fun singleBoxRepositoryReplacesItsRecordAndEntityRepositoryStoresUnderIdOne() {
        GlobalDao.appBoxStore = openStore()
        val checkIns = SingleBoxRepository(GlobalDao.appBoxStore.boxFor(CheckInAlreadyModel::class.java))
        checkIns.put(CheckInAlreadyModel(checkInDay = "2026-12-13"))
        checkIns.put(CheckInAlreadyModel(checkInDay = "2026-12-14"))
        // Two puts leave only the second record.
        assertEquals(listOf("2026-12-14"), checkIns.getAll().map { it.checkInDay })

        val rewards = EntityRepository(GlobalDao.appBoxStore.boxFor(InvitedUserReward::class.java))
        rewards.put(InvitedUserReward(userBaseInfo = LoginInfo(name = "Bob", uid = 9L)))
        // The first record put is stored under id 1.
        assertEquals(1L, rewards.findFirst()?.id)
        assertEquals("Bob", rewards.findFirst()?.userBaseInfo?.name)
    }
}
