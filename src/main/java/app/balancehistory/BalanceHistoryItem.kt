/*
 * Makes balancehistory.BalanceHistoryItem usable under the same name in app.balancehistory.
 */
package app.balancehistory

typealias BalanceHistoryItem = balancehistory.BalanceHistoryItem
