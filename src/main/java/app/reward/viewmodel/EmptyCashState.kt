/*
 * A stateless singleton case of RewardState, compared by identity.
 */
package app.reward.viewmodel

object EmptyCashState : RewardState()
