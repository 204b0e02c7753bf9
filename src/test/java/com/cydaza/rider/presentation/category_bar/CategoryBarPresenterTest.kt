/*
 * Assembles CategoryBarPresenter by hand from CategoryBarModule and the signed-in user's
 * component. It uses a JourneyNavigator that records each NavigationSource and a proxy view that
 * records each list passed to showItems. Location is switched on and a position is pushed into the
 * HereStream. The test then checks the four titles, that only the travel item is selected, and the
 * first analytics event. Selecting the second item must select delivery alone, navigate to
 * PredictionsDelivery and log the tap. Finally, a NordaVanPresenter built from the same selection
 * module must come to show the delivery action text.
 */
package com.cydaza.rider.presentation.category_bar

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.categorybar.di.CategoryBarModule
import app.categorybar.di.SelectCategoryBarItemUseCaseModule
import app.di.HelpTicketCounterModule
import app.di.MenuModule
import app.journey.events.NordaVanUIModule
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.nordavan.NordaVanPresenter
import app.state.ServiceType
import app.support.route.SupportSectionInformationProvider
import app.viewstate.InMemoryViewStateHolder
import clock.ClockModule
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import here.HereStream
import herelocation.HereLocation
import herelocation.HereLocationResult
import io.reactivex.Observable
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import position.GetDevicePositionUseCase
import ralrolor.RalroLorNavigator
import resources.AndroidResourceProvider
import standin.StandInHost
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import ui.CategoryBarItemModel
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The home's category bar, through CategoryBarPresenter as CategoryBarModule builds it over the
 * signed-in graph and the stand-in: once the rider is placed the bar shows its four categories,
 * journeys checked; choosing deliveries is the selection the home's sheets read (the no-service
 * sheet's delivery texts) and shows the delivery home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class CategoryBarPresenterTest {

    /** The shown view: the presenter holds it weakly (BasePresenter.setView), as a fragment holds itself. */
    private lateinit var view: CategoryBarView

    @Test
    fun choosingDeliveriesIsTheSelectionTheHomeReads() {
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val schedulers = user.getSchedulersProvider()
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Permissions, the location setting and the GPS provider are all switched on before the
        // presenter is built, so the shadowed LocationManager reports location as available to
        // whatever reads it during loading.
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The help-ticket counter is built with an API client carrying the StandIn's token and a
        // cache over the app clock. The same instance feeds both the support section provider and
        // the help-cache invalidation use case.
        val tickets = HelpTicketCounterModule().run {
            provideHelpTicketCounter(
                provideHelpTicketCounterApi(provideHelpTicketCounterApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment())),
                provideHelpTicketCounterCacheRepository(provideHelpTicketCounterCache(ClockModule().provideClock())),
            )
        }
        val analytics = RecordingAnalytics()
        // Collects every NavigationSource the presenter passes to showCyveZo. The copy-on-write
        // list can be read by the test while another thread appends to it.
        val shown = CopyOnWriteArrayList<NavigationSource>()
        val journeys = object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        // Opening an onboarding is ignored; nothing here asserts on it.
        val onboardings = object : RalroLorNavigator {
            override fun open(serviceType: ServiceType) = Unit
        }
        // The same HereStream goes to the available-sections use case and is fed positions below,
        // so its emissions reach the presenter.
        val hereStream: HereStream = user.hereStream()
        val presenter = CategoryBarModule().run {
            provideCategoryBarPresenter(
                SelectCategoryBarItemUseCaseModule().provideSelectCategoryBarItemUseCase(user.uiScheduler()),
                provideGetCategoryBarItemsUseCase(provideAvailableSectionsUseCase(hereStream), user.uiScheduler(), app.getLocationStateSource(), schedulers),
                journeys, onboardings, analytics, user.actionReader(),
                RalroLorModule().run { provideRalroLorStore(user.ralroLorResource(), provideRalroLorFlag(user.eventCounterResource()), schedulers) },
                app.getSupportUrlBuilder(),
                SupportSectionInformationProvider(
                    app.getSupportUrlBuilder(), tickets, user.supportChatSessionSupplier(),
                    MenuModule().provideSupportChatSession(user.supportChatSessionResource()),
                ),
                provideInvalidateHelpCacheUseCase(tickets, schedulers),
            )
        }
        // Each list the view is asked to show is appended here, so the newest list is always
        // last().
        val shownItems = CopyOnWriteArrayList<List<CategoryBarItemUI>>()
        // A dynamic proxy implements CategoryBarView: calls to showItems are recorded, and every
        // method call, showItems included, returns null.
        view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CategoryBarView::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "showItems") shownItems.add(args[0] as List<CategoryBarItemUI>)
            null
        } as CategoryBarView

        // The view must be set before loadItemsIfNeeded so the loaded items have somewhere to go.
        presenter.setView(view)
        presenter.loadItemsIfNeeded()
        // The position is emitted again on every poll until the first showItems arrives. That way
        // an emission made before the use case subscribes is not the only one.
        rider.waitUntil { hereStream.emit(Result.success(HereLocationResult(HereLocation("Madrid")))); shownItems.isNotEmpty() }
        // Titles are resolved from each item's string resource through the app, so the comparison
        // is with the text the rider would read.
        val titles = shownItems.last().map { rider.app.getString(it.titleResId) }
        assertEquals(listOf("Ride", "Delivery", "Services", "Help"), titles)
        assertEquals(listOf(CategoryBarItemModel.TravelItemModel), shownItems.last().filter { it.selected }.map { it.item })
        // Loading logs app-categorytab_loaded as the very first analytics event, before any tap.
        assertEquals("app-categorytab_loaded", analytics.events.first().name)

        // Index 1 is the delivery item, second in the order asserted above.
        presenter.onItemSelected(shownItems.last()[1])
        // The bar is shown again after a selection, so the newest list must hold exactly one
        // selected item, and that item must be delivery.
        rider.waitUntil { shownItems.last().single { it.selected }.item == CategoryBarItemModel.DeliveryItemModel }
        assertEquals(NavigationSource.PredictionsDelivery, shown.last())
        // The tap event carries exactly one property, whose value names the chosen category.
        assertEquals("delivery", analytics.events.last { it.name == "app-categorytab_tap" }.properties.values.single().value)

        // A second presenter, for the no-service sheet, built with a fresh selection use case from
        // the same module and a device position that never emits. Its action text is then read
        // from the delivery selection made above.
        val noServiceHere = NordaVanPresenter(
            NordaVanUIModule().provideResourceMapper(NordaVanUIResource()), journeys,
            object : GetDevicePositionUseCase {
                override fun getLastKnownPosition(): Point? = null
                override fun getDevicePosition(requiredAccuracy: Float): Observable<Point> = Observable.never()
            },
            SelectCategoryBarItemUseCaseModule().provideSelectCategoryBarItemUseCaseImpl(user.uiScheduler(), schedulers),
            analytics, InMemoryViewStateHolder(), AndroidResourceProvider(ApplicationProvider.getApplicationContext()), schedulers,
        )
        // onResumed starts the presenter; the wait then expects the delivery wording of its
        // action.
        noServiceHere.onResumed()
        rider.waitUntil { noServiceHere.state.action == "Order a delivery in another area" }
        // Closed here rather than in an @After, since the rider is created inside this test.
        rider.close()
    }
}
