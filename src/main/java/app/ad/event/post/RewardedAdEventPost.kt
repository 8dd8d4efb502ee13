package app.ad.event.post

/**
 * Kept separate from AdEventPost; AdColonyAdLoader casts its AdEventPost listener to this type.
 */
interface RewardedAdEventPost {
	fun reportRewardedCompleted(platform: String, placementId: String?)
	fun reportRewardedCancel(platform: String, placementId: String?)
}
