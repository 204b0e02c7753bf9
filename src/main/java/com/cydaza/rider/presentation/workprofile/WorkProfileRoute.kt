package com.cydaza.rider.presentation.workprofile

/** The work profile flow's inner pages, by the routes their NavGraphBuilder extensions register. */
sealed class WorkProfileRoute(private val path: String) {
    data object Activation : WorkProfileRoute("work_profile/activation")

    fun build(): String = path
}
