package invoicemodel

import billing.BillingInvoice

/** A page of the company's invoices, or, for a company managed on the corporate site, where they are. */
data class InvoicesResult(val page: InvoicesPage?, val externalInvoicesUrl: String?)

/** The invoices of one page, which page it is and how many invoices there are in all. */
data class InvoicesPage(val currentPage: Int, val totalCount: Int, val invoices: List<BillingInvoice>)
