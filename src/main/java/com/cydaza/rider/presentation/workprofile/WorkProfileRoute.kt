package com.cydaza.rider.presentation.workprofile

/** The work profile flow's inner pages, by the routes their NavGraphBuilder extensions register. */
sealed class WorkProfileRoute(private val path: String) {
    data object Activation : WorkProfileRoute("work_profile/activation")
    data object ReportsFrequencyDestination : WorkProfileRoute("work_profile/reports_frequency")

    fun build(): String = path
    fun route(): String = path
}
