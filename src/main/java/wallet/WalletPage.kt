package wallet

import balancehistory.BalanceHistoryItem

/** A page of the wallet's movements, with the balance and the date it expires. */
data class WalletPage(val totalBalance: String, val expiryDate: String, val page: Page) {
    data class Page(val items: List<BalanceHistoryItem>, val currentPage: Int, val totalPages: Int)
}
