/*
 * An object case of RewardState carrying no fields or behaviour.
 */
package app.reward.viewmodel

object EmptyRedeemState : RewardState()
