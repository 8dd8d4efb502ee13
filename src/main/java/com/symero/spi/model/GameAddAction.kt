/*
 * Exposes the type, timestamp, day string and name of a game add action.
 */
package com.symero.spi.model

interface GameAddAction {
    val gameAddActionType: String
    val gameAddActiontTimestampFromHomeData: Long
    val gameAddActiontTodayFromHomeData: String
    val gameAddActionName: String
}
