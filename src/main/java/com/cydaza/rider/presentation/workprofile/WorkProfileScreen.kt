package com.cydaza.rider.presentation.workprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import viewmodel.ViewModelFactory

/**
 * The work profile flow's host: startRoute opens creation or edit. The flow's pages (overview,
 * registration, fiscal data, invoicing) and their view models stay out of the build with the work
 * profile domain (app.workprofile3), so each route shows an empty page for now.
 */
@Composable
fun WorkProfileScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModelFactory: ViewModelFactory,
    startRoute: String,
    finishWorkProfile: () -> Unit,
    onNavigateToWebView: (String) -> Unit,
    onNavigateToExternalLink: (String) -> Unit,
) {
    NavHost(navController = navController, startDestination = startRoute, modifier = modifier) {
        composable(WorkProfileRoutes.Root.route()) { Box(Modifier.fillMaxSize()) }
        composable(WorkProfileRoutes.Creation.route()) { Box(Modifier.fillMaxSize()) }
        composable(WorkProfileRoutes.Edit.route()) { Box(Modifier.fillMaxSize()) }
    }
}
