/*
 * Checks whether a cash or token balance reaches its configured minimum; false with no config.
 */
package app.home.game

import app.dao.meta.AppConfigs

interface BalanceChecker {
    fun Long.meetsCashViewMin() = AppConfigs.getConfRepository().findFirst()?.cashViewMin?.let { this >= it } ?: false
    fun Long.meetsTokenViewMin() = AppConfigs.getConfRepository().findFirst()?.tokenViewMin?.let { this >= it } ?: false
}
