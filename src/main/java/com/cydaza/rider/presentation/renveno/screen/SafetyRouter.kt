/*
 * Builds the navigation host for this flow by registering seven feature routes on one
 * NavHostController. Each route gets the shared ViewModelFactory plus callbacks that turn its
 * events into controller calls. Forward moves navigate to routes from SafetyScreen, some built
 * with arguments, and back moves pop the stack. Two routes pass a string back to the previous
 * entry's savedStateHandle under "message". Only a back press on the SyviDex route calls
 * onFinishFlow and ends the flow.
 */
package com.cydaza.rider.presentation.renveno.screen

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.safetysettings.compose.addSafetySettingsRoute
import app.mirator.presentation.addMiraTorRoute
import viewmodel.ViewModelFactory
import profilephoto.addProfilePhotoRoute
import syvidex.addSyviDexRoute
import renveno.dynamicinfo.addDynamicInfoRoute
import renveno.info.addToolsInfoRoute
import renveno.tools.SafetyTool
import renveno.tools.addToolsRoute
import safety.home.SyviDexItem
import safety.settings.SafetyDestination

@Composable
fun SafetyRouter(
    modifier: Modifier = Modifier,
    startRoute: String,
    viewModelFactory: ViewModelFactory,
    onFinishFlow: () -> Unit,
) {
    // Remembered across recompositions, so every callback below captures the same controller.
    val controller = rememberNavController()
    // systemBarsPadding keeps content clear of the system bars, because the hosting Activity draws
    // edge-to-edge.
    NavHost(
        navController = controller,
        startDestination = startRoute,
        modifier = modifier.systemBarsPadding(),
        builder = {
            buildNavGraph(
                viewModelFactory,
                onFinishFlow,
                controller,
                this@NavHost,
            )
        }
    )
}

/**
 * this@NavHost inside the builder lambda is the NavGraphBuilder receiver passed here as
 * navGraphBuilder.
 */
fun buildNavGraph(
    viewModelFactory: ViewModelFactory,
    onFinishFlow: () -> Unit,
    controller: NavHostController,
    navGraphBuilder: NavGraphBuilder,
) {
    // Back from this route leaves the whole flow instead of popping one entry.
    navGraphBuilder.addSyviDexRoute(
        viewModelFactory = viewModelFactory,
        navigateToItem = { openSyviDexItem(controller, it) },
        onBackClicked = onFinishFlow
    )
    navGraphBuilder.addSafetySettingsRoute(
        viewModelFactory = viewModelFactory,
        onNavigate = { routeToDestination(controller, it) },
        onBack = { popBack(controller) }
    )
    navGraphBuilder.addToolsRoute(
        viewModelFactory = viewModelFactory,
        navigateToItem = { openSafetyTool(controller, it) },
        onBackClicked = { popFromSafetyTool(controller) }
    )
    navGraphBuilder.addToolsInfoRoute(
        viewModelFactory = viewModelFactory,
        onBackClicked = { popFromSyviDex(controller) }
    )
    navGraphBuilder.addDynamicInfoRoute(
        viewModelFactory = viewModelFactory,
        onBackClicked = { popFromSafetyTrip(controller) }
    )
    // Both lambdas are positional: the first only pops, and the second stores a message and then
    // pops.
    navGraphBuilder.addProfilePhotoRoute(
        viewModelFactory,
        { popFromSafetyContacts(controller) },
        { popWithSuccessMessage(controller, it) }
    )
    navGraphBuilder.addMiraTorRoute(
        viewModelFactory,
        { popFromSafetyReport(controller) },
        { popWithMessage(controller, it) }
    )

}

/**
 * The when covers every SyviDexItem case, so adding a new case means adding a branch here.
 */
fun openSyviDexItem(controller: NavHostController, syviDexItem: SyviDexItem) {
    when (syviDexItem) {
        SyviDexItem.Settings -> {
            controller.navigate(SafetyScreen.Settings.resolveMessage())
        }
        SyviDexItem.Tools -> {
            controller.navigate(
                SafetyScreen.Tools.route
            )
        }
        is SyviDexItem.DynamicItem -> {
            // Dynamic items open the DynamicInfo screen with the item's dynamicId.
            controller.navigate(
                SafetyScreen.DynamicInfo.resolveDynamicInfo(syviDexItem.dynamicId)
            )
        }
    }
}

/**
 * For ProfilePhoto, the destination's hasPhoto flag is built into the route.
 */
fun routeToDestination(controller: NavHostController, destination: SafetyDestination) {
    when (destination) {
        is SafetyDestination.ProfilePhoto -> {
            controller.navigate(SafetyScreen.ProfilePhoto.resolveProfilePhoto(destination.hasPhoto))
        }
        SafetyDestination.MiraTor -> {
            controller.navigate(SafetyScreen.MiraTor.route)
        }
    }
}

// Hands the message to the previous screen before going back to it.
fun popWithMessage(controller: NavHostController, message: String) {
    // If there is no previous entry, the safe calls skip storing the message, but popBackStack
    // still runs.
    controller.previousBackStackEntry?.savedStateHandle?.set(
        "message",
        message
    )
    controller.popBackStack()
}

fun popBack(controller: NavHostController) {
    controller.popBackStack()
}

/**
 * A single tool id goes straight to the MiraTor route, while any other id, for example "x", opens
 * the ToolsInfo route built with "x".
 */
fun openSafetyTool(controller: NavHostController, safetyToolsItemId: String) {
    if (safetyToolsItemId == SafetyTool.TRUSTED_CONTACT.id) {
        controller.navigate(
            SafetyScreen.MiraTor.route
        )
    } else {
        controller.navigate(
            SafetyScreen.ToolsInfo.resolveToolsInfo(safetyToolsItemId)
        )
    }
}

/**
 * This pop helper and the similar ones below each remove one entry; popBackStack returns false and
 * changes nothing when there is nothing to pop.
 */
fun popFromSafetyTool(controller: NavHostController) {
    controller.popBackStack()
}

fun popFromSyviDex(controller: NavHostController) {
    controller.popBackStack()
}


fun popFromSafetyTrip(controller: NavHostController) {
    controller.popBackStack()
}


fun popFromSafetyContacts(controller: NavHostController) {
    controller.popBackStack()
}

fun popWithSuccessMessage(controller: NavHostController, message: String) {
    // Uses the same "message" key as popWithMessage, so the receiving screen reads one key for
    // both cases.
    controller.previousBackStackEntry?.savedStateHandle?.set("message", message)
    controller.popBackStack()
}

fun popFromSafetyReport(controller: NavHostController) {
    controller.popBackStack()
}
