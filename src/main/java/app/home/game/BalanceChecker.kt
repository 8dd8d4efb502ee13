package app.home.game

import app.dao.meta.AppConfigs

interface BalanceChecker {
    /**
     * False when the config or its minimum is missing. Otherwise true at or above the minimum.
     */
    fun Long.meetsCashViewMin() = AppConfigs.confRepository.value?.cashViewMin?.let { this >= it } ?: false
    fun Long.meetsTokenViewMin() = AppConfigs.confRepository.value?.tokenViewMin?.let { this >= it } ?: false
}
