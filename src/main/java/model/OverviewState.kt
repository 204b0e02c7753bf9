package model

/**
 * What the work profile overview shows: null fields are not loaded yet (the rows show their
 * placeholder); OverviewViewModel.loadData fills them from the signed-in rider.
 */
data class OverviewState(
    val email: String = "",
    val taxDataComplete: Boolean? = null,
    val defaultInvoiceAddress: String? = null,
    val reportsFrequency: String? = null,
)
