/*
 * Keeps the daily play count and check-in state in single-record repositories from AppConfigs,
 * taking the stored "today" string as the current day. recordPlay counts plays for that day.
 * needsCheckIn compares that day with the last check-in days, and saveCheckIn records a completed
 * check-in.
 */
package app.stats.format

import app.dao.meta.AppConfigs
import app.game.Analytics
import com.symero.spi.model.CheckInAlreadyModel
import com.symero.spi.model.GamePlayCountModel

object CheckInTracker {
    


    fun recordPlay(
        dayStr: String = AppConfigs.getTodayRepository().findFirst()?.today ?: ""
    ): GamePlayCountModel {

        val repo = AppConfigs.getGamePlayCountRepository()
        var model = repo.findFirst()

        if (model == null) {
            model = GamePlayCountModel(0L, dayStr, 1)
        } else {
            // A new day resets the count to 1 instead of adding; for example, day "A" with count
            // 3, called with "B", becomes count 1 on "B".
            if (model.day == dayStr) {
                model.count += 1
            } else {
                model.day = dayStr
                model.count = 1
            }
        }
        repo.put(model)
        return model
    }

    /**
     * 本地是否需要签到（日期变化且未签过）
     */
    fun needsCheckIn(): Boolean {
        // With no check-in record at all, this returns false, so no check-in is requested until
        // such a record exists.
        val dailyCheckInDbModel = AppConfigs.getCheckInDbRepository().findFirst() ?: return false
        val day = dailyCheckInDbModel.lastCheckInDay

        val todayModel = AppConfigs.getTodayRepository().findFirst()
        val today = todayModel?.today

        if (today.isNullOrBlank()) {
            Analytics.logDebug("fail to get the date")
            return false
        }

        val checkInAlreadyModel = AppConfigs.getCheckInAlreadyRepository().findFirst()
        val checkInAlreadyDay = checkInAlreadyModel?.checkInDay

        return today != day && today != checkInAlreadyDay
    }

    /** 记录签到完成 */
    fun saveCheckIn(lastDay: String) {
        AppConfigs.getCheckInAlreadyRepository().put(CheckInAlreadyModel(checkInDay = lastDay))
    }
}
