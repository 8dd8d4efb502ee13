/*
 * Describes one display entry (order, name, visibility, text state, resources and progress) and
 * resolves its colour and drawable through the application instance. The companion builds state
 * text for check-in and roulette entries from the first record in each repository, formatting
 * localized strings with that record's counts.
 */
package com.symero.spi.model

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

import app.home.ForegroundTracker
import app.dao.meta.AppConfigs

data class ExtraModel(
        var order: Int = -1,
        val name: String,
        var show: Boolean = false,//default not show
        var title: String? = null,
        var state: String? = null,
        var stateFromRemote: Boolean = false,
        var resId: Int = 0,
        val bgRes: Int,
        var colorRes: Int,
        var progress: Int = 0,
        var max: Int = 0
) {

    /**
     * colorRes must be a valid colour resource id, and it is looked up again against the
     * application resources on each call.
     */
    fun getColor() = SymeRoApplication.instance.resources.getColor(colorRes)

    fun getDrawable() = SymeRoApplication.instance.getDrawable(bgRes)

    companion object {

        // In the background this returns the unchecked text without reading the repository.
        // Otherwise it formats the checked text with continueCheckInDays and milestoneEnd, and
        // uses 0 and 7 when no record is stored.
        fun getCheckinState(): String {
            if (ForegroundTracker.isBackground) {
                return SymeRoApplication.instance.resources.getString(R.string.tokens_desc_checkin_unchecked)
            } else {
                val checkInModel = AppConfigs.getCheckInDbRepository().findFirst()
                if (checkInModel != null) {
                    val string = SymeRoApplication.instance.resources.getString(R.string.tokens_desc_checkin_checked, checkInModel.continueCheckInDays, checkInModel.milestoneEnd)
                    if (string != null) {
                        return string
                    } else {
                        return SymeRoApplication.instance.resources.getString(R.string.tokens_desc_checkin_checked, 0, 7)
                    }
                } else {
                    return SymeRoApplication.instance.resources.getString(R.string.tokens_desc_checkin_checked, 0, 7)
                }
            }
        }

        // Returns an empty string when no wheel record is stored. Otherwise it formats the free
        // spins left against the total free spins.
        fun getRouletteState(): String {
            val wheelInfo = AppConfigs.getWheelInfoRepository().findFirst()
            return if (wheelInfo != null) {
                SymeRoApplication.instance.getString(R.string.tokens_desc_lucky_wheel, wheelInfo.freeTimesLeft, wheelInfo.freeTimes)
            } else {
                ""
            }
        }
    }
}
