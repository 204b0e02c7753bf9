package com.cydaza.rider.presentation.workprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import viewmodel.ViewModelFactory
import reports.frequency.addReportsFrequencyRoute
import workprofile.addActivationRoute
import workprofile.invoicing.addInvoicingRoute
import workprofile.overview.addOverviewRoute

/**
 * The work profile flow's host: startRoute opens creation or edit. Creation creates the rider's
 * work profile (activation) and goes on to the overview, which edit opens; a failed creation closes
 * the flow (its error page waits in src/excluded). The overview's invoices and reports frequency
 * rows open their pages; a receipt opens outside the app. The other pages (registration, fiscal
 * data) and their view models stay out of the build, so the overview's row that leads to them does
 * nothing.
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
        navigation(startDestination = WorkProfileRoute.Activation.build(), route = WorkProfileRoutes.Creation.route()) {
            addActivationRoute(
                viewModelFactory = viewModelFactory,
                onCreationSuccess = {
                    navController.navigate(WorkProfileRoutes.Edit.route()) {
                        popUpTo(WorkProfileRoutes.Creation.route()) { inclusive = true }
                    }
                },
                onCreationError = finishWorkProfile,
            )
        }
        navigation(startDestination = "overview?message={message}", route = WorkProfileRoutes.Edit.route()) {
            addOverviewRoute(
                viewModelFactory = viewModelFactory,
                seeFiscalDataClicked = {},
                invoicesClicked = { navController.navigate(WorkProfileRoutes.InvoicingRoute.route()) },
                reportsFrequencyClicked = { navController.navigate(WorkProfileRoute.ReportsFrequencyDestination.route()) },
                onBackClicked = finishWorkProfile,
                onHelpClicked = onNavigateToWebView,
            )
            addReportsFrequencyRoute(viewModelFactory = viewModelFactory, onBackClicked = { navController.popBackStack() })
            addInvoicingRoute(
                viewModelFactory = viewModelFactory,
                onBackClicked = { navController.popBackStack() },
                onHelpClicked = onNavigateToWebView,
                onNavigateToReceipt = onNavigateToExternalLink,
            )
        }
    }
}
