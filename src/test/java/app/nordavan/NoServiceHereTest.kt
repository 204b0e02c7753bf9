package app.nordavan

import analytics3.AnalyticsTrackerBase
import androidx.test.core.app.ApplicationProvider
import app.categorybar.selection.GetCategoryBarSelectionImpl
import app.journey.events.NordaVanUIModule
import app.journey.focus.DravaTecParams
import app.journey.focus.FocusPoint
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import position.GetDevicePositionUseCase
import resources.AndroidResourceProvider
import testing.TrampolineSchedulers
import ui.CategoryBarItemModel
import ui.UiSchedulerImpl
import java.lang.reflect.Proxy

/** No service where the rider is: the state's view model (NordaVanPresenter) as its module builds it. */
@RunWith(RobolectricTestRunner::class)
class NoServiceHereTest {

    private val tracked = mutableListOf<Any>()
    private val shown = mutableListOf<NavigationSource>()
    private val journey = NordaVanUIResource()
    private val states = InMemoryViewStateHolder()
    /**
     * This single instance is both selected on by the test and read by the selection use case
     * passed to the presenter.
     */
    private val categoryBar = UiSchedulerImpl(TrampolineSchedulers)

    private val viewModel = NordaVanPresenter(
        NordaVanUIModule().provideResourceMapper(journey),
        object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        },
        object : GetDevicePositionUseCase {
            // There is no last known position, and the position stream never emits.
            override fun getLastKnownPosition(): Point? = null
            override fun getDevicePosition(requiredAccuracy: Float): Observable<Point> = Observable.never()
        },
        GetCategoryBarSelectionImpl(categoryBar, TrampolineSchedulers),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTrackerBase::class.java)) { _, method, args ->
            if (method.name == "trackEvent") tracked.add(args[0])
            null
        } as AnalyticsTrackerBase,
        states,
        AndroidResourceProvider(ApplicationProvider.getApplicationContext()),
        TrampolineSchedulers,
    )

    @Test
    fun deliveryRiderOrdersInAnotherArea() {
        // Delivery is selected before onResumed, so the texts checked next are the delivery ones.
        categoryBar.selectCategoryBarItem(CategoryBarItemModel.DeliveryItemModel)
        viewModel.onResumed()
        assertEquals(
            "Deliveries can't be picked up in this area. Move the pickup point or order in another area.",
            viewModel.state.description,
        )
        assertEquals("Order a delivery in another area", viewModel.state.action)

        // One tap yields exactly one tracked event, the alternative screen, an origin focus and
        // one navigation.
        viewModel.onConfirmClicked()
        // Each tracked argument is cast to AnalyticsEvent to read its name; any other type fails
        // the test.
        assertEquals(listOf("app-no_cydaza_order_new_zone_tap"), tracked.map { (it as analytics3.AnalyticsEvent).name })
        assertEquals(NavigationSource.Journey.ForAnotherArea.NordaVanUi, journey.currentModel.altSelectedScreen)
        assertEquals(DravaTecParams(FocusPoint.ORIGIN), states.consumeState<DravaTecParams>(DravaTecParams::class))
        assertEquals(listOf<NavigationSource>(NavigationSource.Journey.ForAnotherArea.CyveZo), shown)
    }
}
