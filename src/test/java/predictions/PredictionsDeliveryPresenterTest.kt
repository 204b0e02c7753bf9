/*
 * Builds PredictionsDeliveryPresenter by calling HomeModule's, TaxiModule's, BannerModule's and
 * LoyaltyModule's provider methods directly. Their services come from a fresh StandIn, with a
 * SignedInRider over it and a GPS last-known fix in Madrid set on Robolectric's LocationManager
 * shadow. The view is a dynamic proxy that logs each call's method name and arguments into calls.
 * A JourneyNavigator object records every NavigationSource shown. Tests poll those logs with
 * waitUntil and read the latest call of a given name. The first test also builds the delivery
 * sheet's adapter by reflection, so it can lay out and tap a row.
 */
package predictions

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionItem
import app.analytics.events.PredictionsState
import app.injection.BannerModule
import app.injection.HomeModule
import app.injection.TaxiModule
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition
import app.banner.Banner
import app.banner.content.BannerViewContent
import app.di.LoyaltyModule
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.state.ServiceType
import app.telsalia.PredictionsDeliveryFragment
import app.telsalia.PredictionsDeliveryView
import app.ui.TextResource
import app.user.CurrentUserInteractor
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.data.taxi.TaxiRequestDefinition
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import cache.RxTieredCache
import geolocation.GetLocationUseCaseImpl
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.RendererAdapter
import com.solvovo.passenger.android.R
import start.StandInRiderApplication
import stubserver.StubServer
import suggestion.SuggestionsRepository
import suggestionapi.SuggestionsApiImpl
import testing.RecordingAnalytics
import testing.SignedInRider
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The delivery home, through PredictionsDeliveryPresenter as HomeModule's provideHomePresenter builds it
 * (with TaxiModule's and BannerModule's bindings) over the signed-in graph and the stand-in: with the rider
 * in Madrid it greets them, shows the vehicles and the places predicted around them (no special-location
 * banner); the journey being set up is a delivery from where the rider is, and a prediction tapped among
 * the delivery sheet's rows (PredictionsDeliveryFragment's list) is its destination, on to checkout. With
 * an approximate location it shows the delivery's low-accuracy banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class PredictionsDeliveryPresenterTest {

    /**
     * Every call on this proxy returns null, which is fine for methods returning objects or Unit;
     * a method returning a primitive would throw NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Tests destructure this in declaration order: rider, presenter, shown NavigationSources, then
     * logged view calls.
     */
    private data class Home(val rider: SignedInRider, val presenter: PredictionsDeliveryPresenter, val shown: List<NavigationSource>,
                       val calls: List<Pair<String, List<Any?>>>)

    /** The shown home's view: the presenter holds it weakly (BasePresenter.setView), as a fragment holds itself. */
    private lateinit var view: PredictionsDeliveryView

    /** The delivery home as HomeModule builds it, shown to a rider in Madrid with the given location permissions. */
    private fun openHome(vararg permissions: String): Home {
        // Each openHome makes its own StandIn, so each test's backend and signed-in rider are
        // separate.
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val schedulers = user.getSchedulersProvider()
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The vararg decides the precision on offer: the first test grants fine and coarse, the
        // second coarse only.
        shadowOf(rider.app).grantPermissions(*permissions)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known fix is Puerta del Sol's area (40.4168, -3.7038) with 20 m accuracy,
        // stamped with the current time.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        // Lists are CopyOnWriteArrayList because they are written from whatever thread the
        // presenter's subscriptions run on, while the test thread reads them in waitUntil.
        val shown = CopyOnWriteArrayList<NavigationSource>()
        // Dialogs are ignored; every sheet the presenter asks the journey navigator to show is
        // appended to shown.
        val journeys = object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        val home = HomeModule()
        // The provider calls run innermost first: API from the backend service, then resource,
        // then subscription.
        val taxis = TaxiModule().run { provideTaxiSubscription(schedulers, provideTaxiResource(provideTaxiApi(standIn.service(TaxiRequestDefinition::class)))) }
        val banners = BannerModule().run { provideGetBanners(provideBannerResource(provideBannerApi(standIn.service(BannerApiDefinition::class)))) }
        val predictions = BannerModule().provideGetPredictions(
            schedulers, SuggestionsRepository(SuggestionsApiImpl(standIn.service(SuggestionsApiDefinition::class)), RxTieredCache(emptyList()))
        )
        // Arguments follow provideHomePresenter's parameter order; unused proxies fill the
        // navigator, deeplink router and permission requester slots.
        val presenter = home.provideHomePresenter(
            home.provideDevicePositionUseCase(schedulers, app.getDevicePositionResource()), taxis, predictions,
            GetLocationUseCaseImpl(standIn.service(LocationsApiDefinition::class), schedulers),
            user.getNordaVanUI(), user.nordaVanActions(), journeys,
            home.providePredictionsNavigator(unused<Navigator2>(), user.viewStateWriter()), RecordingAnalytics(),
            app.getLocationStateSource(), CurrentUserInteractor(schedulers, app.getAppUserResource(), user.userRepository()),
            app.getTickerScheduler(), app.getReachability(), schedulers,
            LoyaltyModule().provideLoyaltyAvailability(user.loyaltyService(), app.getRemoteSettingsUseCase()),
            unused<DeeplinkRouter>(), banners, unused<PermissionRequester2>(), user.viewStateWriter(),
        )
        val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        // Boolean-returning view methods get false, and all others get null, so methods with
        // object or Unit results work and a boolean is never unboxed from null.
        view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PredictionsDeliveryView::class.java)) { _, method, args ->
            calls.add(method.name to args.orEmpty().toList())
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as PredictionsDeliveryView

        // Lifecycle hooks run in the order a shown fragment drives them, after the view is set.
        presenter.setView(view)
        presenter.viewWillAppear()
        presenter.onViewCreated()
        presenter.onStart()
        presenter.onResume()
        return Home(rider, presenter, shown, calls)
    }

    @Test
    fun theDeliveryHomeGreetsTheRiderAndSendsATappedPredictionToCheckout() {
        val (rider, presenter, shown, calls) = openHome(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // setState calls carry one argument each; the wait ends once predictions have loaded at
        // least once.
        rider.waitUntil { calls.any { (name, args) -> name == "setState" && args.single() is PredictionsState.PredictionsLoaded } }
        rider.waitUntil { calls.any { it.first == "showVehicles" } && calls.any { it.first == "hideBanner" } }

        // last(name) takes the most recent call with that name and requires it to have exactly one
        // argument.
        fun last(name: String) = calls.last { it.first == name }.second.single()
        assertEquals("Hello, ${rider.user.name}", (last("setTitle") as TextResource).resolve(rider.app))
        // From the latest loaded state, non-prediction rows are dropped and each prediction is
        // mapped to its location.
        val predicted = calls.map { it.second.singleOrNull() }.filterIsInstance<PredictionsState.PredictionsLoaded>().last().predictions
            .filterIsInstance<PredictionItem.Prediction>().map { it.location }
        assertEquals("Puerta del Sol", predicted.first().title)
        // The last showVehicles call must carry exactly three vehicles.
        assertEquals(3, (last("showVehicles") as Collection<*>).size)
        // The banner at Puerta del Sol is a special location's, which the delivery home does not show.
        assertTrue(calls.none { it.first == "showBanner" })
        // The origin is filled in asynchronously, so the wait comes before the service type is
        // checked.
        rider.waitUntil { user.getNordaVanUI().value.origin != null }
        assertEquals(ServiceType.Delivery, user.getNordaVanUI().value.serviceType)

        // The rows as the delivery sheet (PredictionsDeliveryFragment's adapter, the map fragment not hosted) shows them.
        val rows = calls.map { it.second.singleOrNull() }.filterIsInstance<PredictionsState.PredictionsLoaded>().last().predictions
        // The sheet is never attached; its presenter field is set by hand so the adapter's row
        // clicks reach the presenter built above.
        val sheet = PredictionsDeliveryFragment().also { it.presenter = presenter }
        // createAdapter is private, so it is called by reflection, and its result is cast without
        // a type check.
        @Suppress("UNCHECKED_CAST")
        val adapter = PredictionsDeliveryFragment::class.java.getDeclaredMethod("createAdapter")
            .apply { isAccessible = true }.invoke(sheet) as RendererAdapter<PredictionItem>
        val list = RecyclerView(rider.app).apply { layoutManager = LinearLayoutManager(rider.app); this.adapter = adapter }
        adapter.setItems(rows)
        // The list is measured at 1080×4000 px so every row is laid out from position 0. A child's
        // index then matches its adapter position only as long as all rows fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(rows.indexOfFirst { it is PredictionItem.Prediction })
        assertEquals("Puerta del Sol", row.findViewById<TextView>(R.id.predictionTitle)!!.text.toString())
        // The click sets the destination on NordaVan's UI state and shows Checkout; shown must
        // hold exactly that one entry.
        row.performClick()
        assertEquals("Puerta del Sol", user.getNordaVanUI().value.destination?.location?.title)
        assertEquals(listOf(NavigationSource.Journey.Preparation.Checkout), shown)
        // The running stub server records each request path, which shows the prediction request
        // was actually made.
        assertEquals(true, StubServer.running!!.received.any { it.path == "/rider/api/v2/places/predict" })
        rider.close()
    }

    @Test
    fun anApproximateLocationShowsTheDeliveryLowAccuracyBanner() {
        // With coarse permission only, the location is approximate.
        val (rider, _, _, calls) = openHome(Manifest.permission.ACCESS_COARSE_LOCATION)
        rider.waitUntil(30_000) { calls.any { it.first == "showBanner" } }
        val banner = calls.last { it.first == "showBanner" }.second.single() as BannerViewContent
        assertEquals("Your location is approximate: check your pickup address", banner.body?.resolve(rider.app))
        // The shown banner must be of type COERCE_LOCATION and carry the delivery low-accuracy
        // text.
        assertEquals(Banner.BannerType.COERCE_LOCATION, banner.type)
        rider.close()
    }
}
