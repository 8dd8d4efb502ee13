package app.ad.event.post

/**
 * Kept separate from AdEventPost; the loaders report rewards only to a listener of this type.
 */
interface RewardedAdEventPost {
	fun reportRewardedCompleted(platform: String, placementId: String?)
	fun reportRewardedCancel(platform: String, placementId: String?)
}
