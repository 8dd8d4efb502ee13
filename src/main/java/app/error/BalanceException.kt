/*
 * API exception with code -1 for an insufficient balance.
 */
package app.error

class BalanceException : ApiException(-1, "Sorry, your balance is not enough to do this.")
