/*
 * A sealed root for reward states, so when expressions over it can be exhaustive.
 */
package app.reward.viewmodel

sealed class RewardState
