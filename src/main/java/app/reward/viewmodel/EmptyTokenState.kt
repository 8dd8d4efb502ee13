/*
 * A singleton RewardState case; one shared instance carries no data.
 */
package app.reward.viewmodel

object EmptyTokenState : RewardState()
