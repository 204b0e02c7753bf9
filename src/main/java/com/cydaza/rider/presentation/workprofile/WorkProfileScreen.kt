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
import workprofile.fiscaldata.addFiscalDataRoute
import workprofile.invoicing.addInvoicingRoute
import workprofile.overview.addOverviewRoute

/**
 * The work profile flow's host: startRoute opens creation or edit. Creation creates the rider's
 * work profile (activation) and goes on to the overview, which edit opens; a failed creation closes
 * the flow (its error page waits in src/excluded). The overview's tax details, invoices and reports
 * frequency rows open their pages; saved tax details lead back to the overview; a receipt opens
 * outside the app. The registration page stays out of the build.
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
                seeFiscalDataClicked = { navController.navigate(WorkProfileRoutes.FiscalData.route()) },
                invoicesClicked = { navController.navigate(WorkProfileRoutes.InvoicingRoute.route()) },
                reportsFrequencyClicked = { navController.navigate(WorkProfileRoute.ReportsFrequencyDestination.route()) },
                onBackClicked = finishWorkProfile,
                onHelpClicked = onNavigateToWebView,
            )
            addFiscalDataRoute(
                viewModelFactory = viewModelFactory,
                onCreationSuccess = { navController.popBackStack() },
                onCreationError = {},
                onBackClicked = { navController.popBackStack() },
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
