package app.nordania

import billing.BillingInvoice

/**
 * Represents the state of the My Company Invoices screen.
 *
 * @property isLoading Whether the invoices are currently being loaded.
 * @property currentPage The current page number for pagination.
 * @property canPaginate Whether more pages can be loaded.
 * @property externalInvoicesUrl The URL to the external invoices, if available.
 * @property sections The invoices grouped into sections.
 * @property showError Whether to show an error message.
 */
data class MyCompanyNordaNiaState(
    val isLoading: Boolean = false,
    val currentPage: Int = 1,
    val canPaginate: Boolean = false,
    val externalInvoicesUrl: String? = null,
    val sections: Map<String, List<BillingInvoice>> = emptyMap(),
    val showError: Boolean = false,
)
