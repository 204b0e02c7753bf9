/*
 * Immutable view state for a balance history screen: balanceHistory is null by default, which
 * differs from an empty list, and paging starts at page 1.
 */
package app.balance

import app.ixdenia.WalletSource
import app.balancehistory.BalanceHistoryItem
import app.viewstate.ViewState

data class BalanceHistoryState(
  val totalBalanceFormatted: String = "",
  val expiryDate: String = "",
  val balanceHistory: List<BalanceHistoryItem>? = null,
  val isLoading: Boolean = false,
  val currentPage: Int = 1,
  val canPaginate: Boolean = false,
  val source: WalletSource = WalletSource.MENU_BALANCE
) : ViewState
