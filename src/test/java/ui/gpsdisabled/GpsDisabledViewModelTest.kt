/*
 * Checks that the GPS-disabled view model sends the rider back to the journey once location is
 * turned on. Robolectric's LocationManager shadow starts with location and the GPS provider off.
 * The view model is built with real GPS, category-bar and resource wiring, and a navigator that
 * records each NavigationSource it is asked to show. After onResumed nothing may be shown. Once
 * both settings are on and the providers-changed broadcast is handed in, exactly one GpsEnabled
 * must be shown.
 */
package ui.gpsdisabled

import android.app.Application
import android.content.Intent
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import androidlocation.LocationServiceImpl
import app.categorybar.selection.GetCategoryBarSelectionImpl
import app.device.updates.SubscribeToGpsUpdatesUseCaseImpl
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUIEditor
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import deviceposition.DevicePositionResourceImpl
import location.LocationProvidersChangedReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.AndroidResourceProvider
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import ui.UiSchedulerImpl
import java.lang.reflect.Proxy

/** GPS is off: the screen waits for it, and the journey screen comes back once the rider turns it on. */
@RunWith(RobolectricTestRunner::class)
class GpsDisabledViewModelTest {

    /**
     * Any interface T as a java.lang.reflect.Proxy whose every method answers null; T must be an
     * interface, since Proxy.newProxyInstance accepts only interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun turningGpsOnTakesTheRiderBackToTheJourney() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Both the global location switch and the GPS provider are turned off before the view
        // model exists, so its first look at the device finds GPS off.
        val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(false)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Holds, in order, each NavigationSource given to showCyveZo; displayDialog is ignored and
        // leaves no trace.
        val shown = mutableListOf<NavigationSource>()
        val navigator = object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        // The assertions come straight after onResumed and onReceive, so this wiring must finish
        // its work before those calls return.
        val viewModel = GpsDisabledViewModel(
            NordaVanUIEditor(NordaVanUIResource()),
            navigator,
            SubscribeToGpsUpdatesUseCaseImpl(DevicePositionResourceImpl(LocationServiceImpl(context, TrampolineSchedulers)), TrampolineSchedulers),
            GetCategoryBarSelectionImpl(UiSchedulerImpl(TrampolineSchedulers), TrampolineSchedulers),
            unused<CurrentUserUseCase>(),
            RecordingAnalytics(),
            AndroidResourceProvider(context),
            unused<ViewStateWriter>(),
        )

        viewModel.onResumed()
        assertEquals(emptyList<NavigationSource>(), shown)

        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The providers-changed broadcast is delivered by calling onReceive on a new receiver
        // directly, not by sending it through the context.
        LocationProvidersChangedReceiver().onReceive(context, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))

        // Equality with a one-item list fails on a missing navigation and also on a repeated one.
        assertEquals(listOf<NavigationSource>(NavigationSource.GpsEnabled), shown)
    }
}
