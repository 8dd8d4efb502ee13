/*
 * Top-level string constants naming ad sources and reward units; each is a compile-time value, so
 * any code comparing against them matches on the exact text.
 */
package com.symero.spi.model

const val AD_PLATFORM_DISPLAY = "display"
const val AD_PLATFORM_GOOGLE = "google"
const val AD_PLATFORM_IRON_SOURCE = "ironsource"
/**
 * Most interstitial variants reuse a base key with an "_in" suffix.
 */
const val AD_PLATFORM_IRON_SOURCE_INTERSTITIAL = "ironsource_in"
const val AD_PLATFORM_HYPR_MX = "draratix"
const val AD_PLATFORM_INMOB = "inmobi"
const val AD_PLATFORM_TAPJOY = "tapjoy"
const val AD_PLATFORM_MOPUB = "mopub"
const val AD_PLATFORM_FYBER_AD = "fyber_ad"
const val AD_PLATFORM_FACEBOOK = "facebook"
const val AD_PLATFORM_FACEBOOK_BANNER = "facebook_banner"
const val AD_PLATFORM_FACEBOOK_INTERSTITIAL = "facebook_in"
const val AD_PLATFORM_CHARTBOOST = "chartboost"
const val AD_PLATFORM_FYBER = "fyber"
const val AD_PLATFORM_APPLOVIN = "applovin"
const val AD_PLATFORM_APPLOVIN_MAX = "max"
const val AD_PLATFORM_APPLOVIN_MAX_BANNER = "max_banner"
const val AD_PLATFORM_APPLOVIN_INTERSTITIAL = "applovin_in"
const val AD_PLATFORM_UNITYADS = "unityads"
const val AD_PLATFORM_UNITYADS_INTERSTITIAL = "unityads_in"
const val AD_PLATFORM_MINTEGRAL = "mintegral"
const val AD_PLATFORM_MINTEGRAL_INTERSTITIAL = "mintegral_in"
/**
 * Same value as AD_PLATFORM_MINTEGRAL_INTERSTITIAL, so the two names are interchangeable in any
 * comparison.
 */
const val AD_PLATFORM_MINTEGRAL_IN = "mintegral_in"
const val AD_PLATFORM_INTERSTITIAL = "admob_in"
const val AD_PLATFORM_VUNNGLE_INTERSTITIAL = "vungle_in"
const val AD_PLATFORM_VUNNGLE = "vungle"
const val AD_PLATFORM_ADCOLONY = "adcolony"
const val AD_PLATFORM_ADCOLONY_INTERSTITIAL = "adcolony_in"
const val AD_POllFish = "pollfish"


const val UNIT_CASH = "cash"  // 现金
const val UNIT_TOKEN = "token" // 积分
const val UNIT_CARD = "card"  // 卡片
const val UNIT_CLOVER = "clover"  // 三叶草
/**
 * A digit held as a String, so it matches the text "7", not the Int 7.
 */
const val UNIT_SEVEN = "7"
const val UNIT_CHERRY = "cherry"
const val UNIT_TIMES = "times" // 次数
/**
 * Differs from UNIT_TIMES by its prefix, so each stands as its own unit key.
 */
const val UNIT_SLOT_TIMES = "slot_times"
