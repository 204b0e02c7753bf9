package app.analytics.events

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerProvider
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.di.LoyaltyModule
import app.navigation5.DeeplinkRouter
import app.predictions.PredictionsRepositoryImpl
import app.user.CurrentUserInteractor
import app.user.ShowToolTipInteractor
import assets.GetAvailableAssets
import bannertracking.BannerTrackingManager
import cache.CacheDatabase
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.data.taxi.TaxiRequestDefinition
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem
import com.cydaza.rider.presentation.states.injector.PromotionalBadgeModule
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule
import com.solvovo.passenger.android.R
import deviceposition.DevicePositionUpdatesImpl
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
import start.StandInRiderApplication
import stubserver.StubServer
import suggestion.SuggestionsRepository
import suggestionapi.SuggestionsApiImpl
import taxi.TaxiRepository
import taxi.api.TaxiApiImpl
import taxi.subscription.SubscribeToAvailableTaxisUseCaseImpl
import testing.RecordingAnalytics
import testing.SignedInRider
import viewstate.StateReader
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The home's first sheet, through PredictionsPresenter built as HomeModule builds it over the signed-in
 * graph and the stand-in: with the rider in Madrid it greets them, offers the services there (the
 * selected one's header in the search box) and lists the places predicted around them, as rows of the
 * sheet's list (PredictionsFragment's adapter, the map fragment itself not hosted); a tapped prediction
 * row is the destination of the journey being set up, whose origin is the place the rider is at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class PredictionsPresenterTest {

    /** The shown view: the presenter holds it weakly (BasePresenter.setView), as a fragment holds itself. */
    private lateinit var view: HomeView

    /**
     * Every method of the returned proxy answers null, which is why it only fills parameters whose
     * calls on this path need no primitive answer.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theHomeGreetsTheRiderAndShowsTheServicesAndPlacesAroundThem() {
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val schedulers = user.getSchedulersProvider()
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The rider's position comes from this last-known GPS fix, so the permissions, the
        // location switch and the provider are all turned on before it is set.
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        // Built as HomeServicesModule does, with a database tier and a memory tier; the same
        // resource then feeds both the home-service use case and the interactor passed to the
        // presenter.
        val homeServices = HomeServicesModule().run {
            val clock = ClockModule().provideClock()
            provideHomeServicesResource(
                provideHomeServicesApi(provideHomeServicesApiDefinition(app.getEnvironment(), user.apiClient())),
                provideHomeServicesRepository(
                    provideDatabaseCacheDataSource(clock, providesDataSerializer(), CacheDatabase.getInstance(rider.app)),
                    provideInMemoryCacheDataSource(clock)
                )
            )
        }
        val analytics = RecordingAnalytics()
        // Thread-safe lists, because the presenter's callbacks write to them while the test thread
        // polls them in waitUntil.
        val shown = CopyOnWriteArrayList<NavigationSource>()
        val journeys = object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            // Only the screens the presenter asks to show are kept; dialogs are dropped.
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        val tooltips = ShowToolTipInteractor(user.toolTipRepository(), schedulers)
        val presenter = PredictionsPresenter(
            user.getNordaVanUI(), user.nordaVanActions(), DevicePositionUpdatesImpl(schedulers, app.getDevicePositionResource()),
            SubscribeToAvailableTaxisUseCaseImpl(schedulers, TaxiRepository(TaxiApiImpl(standIn.service(TaxiRequestDefinition::class)))),
            PredictionsRepositoryImpl(schedulers, SuggestionsRepository(SuggestionsApiImpl(standIn.service(SuggestionsApiDefinition::class)), RxTieredCache(emptyList()))),
            GetLocationUseCaseImpl(standIn.service(LocationsApiDefinition::class), schedulers),
            unused<PredictionsNavigator>(), journeys, analytics, app.getLocationStateSource(),
            CurrentUserInteractor(schedulers, app.getAppUserResource(), user.userRepository()),
            PromotionalBadgeModule().run { providePromotionalBadgeUseCase(providePromotionalBadgeResource(providePromotionalBadgeApi(app.getRemoteSettings()))) },
            schedulers, app.getResourceProvider(), app.getTickerScheduler(), app.getReachability(), unused(),
            HomeServicesModule().provideHomeServiceUseCase(schedulers, homeServices),
            HomeServicesModule().provideHomeServiceInteractor(homeServices, schedulers), unused(),
            user.melvoVelStateUseCase(), user.melvoVelCreationCommands(), unused<DeeplinkRouter>(), app.getAnnouncer(),
            unused<BannerProvider>(), unused<GetAvailableAssets>(),
            RalroLorModule().run { provideRalroLorStore(user.ralroLorResource(), provideRalroLorFlag(user.eventCounterResource()), schedulers) },
            unused(), unused<PermissionRequester2>(), app.getRemoteSettingsUseCase(), tooltips, user.toolTipRepository(),
            app.getExperimentVariantUseCase(), unused<StateReader>(),
            LoyaltyModule().provideLoyaltyAvailability(user.loyaltyService(), app.getRemoteSettingsUseCase()),
            LoyaltyModule().provideTooltipVariant(tooltips, app.getExperimentVariantUseCase(), user.userRepository()),
            user.syncAdvertisementsUseCase(), user.viewStateWriter(), BannerTrackingManager(analytics),
        )
        val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        // Every call on the view is recorded with its arguments, so the test can look up the last
        // call of any method by name.
        view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeView::class.java)) { _, method, args ->
            calls.add(method.name to args.orEmpty().toList())
            // A proxy returning null for a primitive boolean would fail when unboxed, so boolean
            // methods answer false and everything else null.
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as HomeView

        presenter.setView(view)
        presenter.viewWillAppear()
        rider.waitUntil { calls.any { (name, args) -> name == "render" && args.single() is PredictionsState.PredictionsLoaded } }
        // Both waits are needed: the predictions and the product groups arrive through separate
        // calls.
        rider.waitUntil { calls.any { it.first == "showProductGroups" } }

        // Takes the single argument of the latest call with that name and throws if there is none
        // or more than one.
        fun last(name: String) = calls.last { it.first == name }.second.single()
        assertEquals("Hello, ${rider.user.name}", last("setTitle"))
        val services = (last("showProductGroups") as List<*>).map { (it as AssetSelectorItem.AssetItem).title }
        assertTrue(services.size > 1)
        val rows = (last("render") as PredictionsState.PredictionsLoaded).predictions
        // The rows may start with items of other kinds, so the first Prediction's index is also
        // its position in the adapter.
        val first = rows.indexOfFirst { it is PredictionItem.Prediction }
        // The tap sets the destination of the journey being prepared, so the test first waits for
        // the origin to be filled in from the rider's position.
        rider.waitUntil { user.getNordaVanUI().value.origin != null }

        // The presenter is assigned so that rows built by this fragment's adapter pass taps on to
        // it.
        val sheet = PredictionsFragment().also { it.presenter = presenter }
        @Suppress("UNCHECKED_CAST")
        val adapter = PredictionsFragment::class.java.getDeclaredMethod("createPredictionAdapter")
            .apply { isAccessible = true }.invoke(sheet) as RendererAdapter<PredictionItem>
        val list = RecyclerView(rider.app).apply { layoutManager = LinearLayoutManager(rider.app); this.adapter = adapter }
        adapter.setItems(rows)
        // Exact 1080 by 4000 pixels lays out enough children without scrolling that child index
        // `first` is the row at adapter position `first`.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(first)
        assertEquals("Puerta del Sol", row.findViewById<TextView>(R.id.predictionTitle)!!.text.toString())

        // The click reaches the presenter straight away, so the destination and the shown screen
        // are checked without waiting.
        row.performClick()
        assertEquals("Puerta del Sol", user.getNordaVanUI().value.destination?.location?.title)
        assertEquals(listOf(NavigationSource.Journey.Preparation.Checkout), shown)
        assertTrue(StubServer.running!!.received.any { it.path == "/rider/api/v2/places/predict" })
        assertTrue(analytics.events.any { it.name == "app-journey_here_view" })
        rider.close()
    }
}
