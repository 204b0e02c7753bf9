package com.cydaza.rider.domain.user

/** The rider's work profile (GET rider/api/user's work_profile): where invoices go and how often reports come. */
data class WorkProfile(
    val defaultInvoiceAddress: InvoiceAddress? = null,
    val reportsFrequency: ReportsFrequency? = null,
    /** The invoicing address whose fiscal data form the tax details page shows. */
    val defaultInvoiceId: String? = null,
)

/** An invoicing address of the work profile, shown by its name. */
data class InvoiceAddress(val name: String)

/** How often the work profile's expense reports are sent; value is the server's word for it. */
enum class ReportsFrequency(val value: String) {
    WEEKLY("weekly"), MONTHLY("monthly"), UNKNOWN("unknown")
}
