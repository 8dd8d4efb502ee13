package app.reward.viewmodel

/**
 * A singleton RewardState case with no data, matched by identity.
 */
object EmptyHistoryState : RewardState()
