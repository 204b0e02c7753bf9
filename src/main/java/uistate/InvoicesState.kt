package uistate

import invoicemodel.InvoiceItem

/** The work profile's invoices page: the invoices loaded so far under their month, and the last page asked for. */
data class InvoicesState(
    val isLoading: Boolean = false,
    val page: Int = 0,
    val hasMorePages: Boolean = false,
    val invoices: Map<String, List<InvoiceItem>> = emptyMap(),
)

/** What the invoices page does once: open a receipt or the help page, or tell that a receipt failed. */
sealed class InvoicesEvent {
    data class OpenReceipt(val url: String) : InvoicesEvent()
    data class OpenHelp(val url: String) : InvoicesEvent()
    data object ReceiptError : InvoicesEvent()
}
