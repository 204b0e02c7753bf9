package com.cydaza.rider.presentation.workprofile

/**
 * The work profile's navigation routes: Root hosts the flow, Creation starts a new work profile
 * and Edit opens the existing one (WorkProfileActivity picks one from its launching intent).
 */
sealed class WorkProfileRoutes(private val path: String) {
    data object Root : WorkProfileRoutes("work_profile")
    data object Creation : WorkProfileRoutes("work_profile/creation")
    data object Edit : WorkProfileRoutes("work_profile/edit")
    data object InvoicingRoute : WorkProfileRoutes("work_profile/invoicing")
    data object FiscalData : WorkProfileRoutes("work_profile/fiscal_data")

    fun route(): String = path
}
