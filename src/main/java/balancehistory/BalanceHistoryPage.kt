/*
 * Lets balance-history code use the wallet's page type under its own name.
 */
package balancehistory

typealias BalanceHistoryPage = wallet.WalletPage
