/*
 * Defines a fixed sample special reward with 10000 token income, reachable from Java as
 * SpecialRewardModelKt.
 */
@file:JvmName("SpecialRewardModelKt")

package com.symero.spi.model

val testRewardAd = SpecialRewardModel(
    "specialAdsReward",
    "1570674694302",
    NodelInfo(unit = "token", number = 10000),
    timestamp = 1570674694302L,
    today = "2019-10-09",
    title = "title",
    content = "content")
