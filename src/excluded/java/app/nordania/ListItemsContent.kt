/*
 * Draws the invoice at a lazy-list index as an item that passes it to the click callback.
 */
package app.nordania

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import billing.BillingInvoice

class ListItemsContent(
    val items: List<BillingInvoice>,
    val onClick: (BillingInvoice) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Throws if the index is outside items.
        val invoice = items[index]
        showInvoiceItem(invoice, onClick)
    }
}
