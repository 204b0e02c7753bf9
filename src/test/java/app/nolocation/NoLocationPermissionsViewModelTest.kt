/*
 * Builds NoLocationPermissionsViewModel from hand-made collaborators and checks the text it shows
 * a delivery rider, how it handles the permission answer and how it hands over to ordering in
 * another area. The journey resource holds a NordaVanUI with the Delivery service type and feeds
 * both the flow and the resource mapper that NordaVanUIModule provides. A dynamic proxy stands in
 * for the permission requester and answers each requestLocation with the current value of answer,
 * so the test changes that field between taps. Navigator calls are collected in shown, and
 * settings openings are counted in settingsOpened.
 */
package app.nolocation

import analytics3.AnalyticsTrackerBase
import androidx.test.core.app.ApplicationProvider
import app.journey.events.NordaVanUIModule
import app.journey.focus.DravaTecParams
import app.journey.focus.FocusPoint
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUI
import app.state.ServiceType
import app.user.CurrentUserUseCase
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.AndroidResourceProvider
import java.lang.reflect.Proxy

/** Location not allowed: the state's view model, built as NordaVanViewModelModule builds it. */
@RunWith(RobolectricTestRunner::class)
class NoLocationPermissionsViewModelTest {

    private val shown = mutableListOf<NavigationSource>()
    private var settingsOpened = 0
    /**
     * answer is read on each request, so changing it between taps changes the reply that the next
     * tap gets.
     */
    private var answer = PermissionRequester2.PermissionResult.GRANTED
    /**
     * The Delivery service type is why the description and the action speak of a delivery.
     */
    private val journey = NordaVanUIResource().apply { currentModel = NordaVanUI(serviceType = ServiceType.Delivery) }
    private val states = InMemoryViewStateHolder()

    private val viewModel = NoLocationPermissionsViewModel(
        NordaVanUIModule().provideJourneyFlow(journey),
        NordaVanUIModule().provideResourceMapper(journey),
        object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        },
        // The device's permission dialog, answering as the rider does.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionRequester2::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "requestLocation") (args[0] as (PermissionRequester2.PermissionResult) -> Unit)(answer)
            null
        } as PermissionRequester2,
        object : CurrentUserUseCase {
            // "Ana" is the first name that the description below addresses.
            override fun getCurrentUser() = DomainUser("rider-1", "Ana", "Ruiz", "ana@mail.test", PhoneNumber("+34", "600"))
            override fun getCurrentUserSingle() = io.reactivex.Single.just(getCurrentUser())
        },
        object : NoLocationPermissionsNavigator { override fun navigateToSettings() { settingsOpened++ } },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTrackerBase::class.java)) { _, _, _ -> null } as AnalyticsTrackerBase,
        AndroidResourceProvider(ApplicationProvider.getApplicationContext()),
        states,
    )

    @Test
    fun riderAllowsLocationOrOrdersInAnotherArea() {
        // The texts are checked after onResumed has run.
        viewModel.onResumed()
        assertEquals(
            "Ana, allow the app to use your location to pick up your delivery near you.",
            viewModel.state.description,
        )
        assertEquals("Order a delivery in another area", viewModel.state.action)

        // The first tap, answered GRANTED, shows Predictions; the second, answered DENIED, opens
        // settings once and shows nothing new, so shown holds a single entry.
        viewModel.onClickActivatePermissions()
        answer = PermissionRequester2.PermissionResult.DENIED
        viewModel.onClickActivatePermissions()
        assertEquals(listOf<NavigationSource>(NavigationSource.Predictions), shown)
        assertEquals(1, settingsOpened)

        // Choosing another area sets the alternative screen on the journey model, saves an origin
        // focus for the next screen and shows the another-area screen.
        viewModel.orderForAnotherAreaSelected()
        assertEquals(NavigationSource.Journey.ForAnotherArea.CyveZo, shown.last())
        assertEquals(NavigationSource.Journey.ForAnotherArea.NordaVanUi, journey.currentModel.altSelectedScreen)
        // The saved params are read back by their class and must focus the origin.
        assertEquals(DravaTecParams(FocusPoint.ORIGIN), states.consumeState<DravaTecParams>(DravaTecParams::class))
    }
}
