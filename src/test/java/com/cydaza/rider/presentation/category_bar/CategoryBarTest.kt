package com.cydaza.rider.presentation.category_bar

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.widget.LinearLayout
import androidx.core.view.children
import app.categorybar.di.CategoryBarModule
import app.categorybar.di.SelectCategoryBarItemUseCaseModule
import app.di.HelpTicketCounterModule
import app.di.MenuModule
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.state.ServiceType
import app.support.route.SupportSectionInformationProvider
import clock.ClockModule
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import herelocation.HereLocation
import herelocation.HereLocationResult
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import ralrolor.RalroLorNavigator
import standin.StandInHost
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * The category bar's views over CategoryBarPresenter as CategoryBarModule builds it (signed-in graph,
 * stand-in): the bar shows one item per category, ride checked; a tap checks the tapped item alone and
 * shows its home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class CategoryBarTest {

    @Test
    fun theBarShowsTheCategoriesAndATapSelectsOne() {
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val schedulers = user.getSchedulersProvider()
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val tickets = HelpTicketCounterModule().run {
            provideHelpTicketCounter(
                provideHelpTicketCounterApi(provideHelpTicketCounterApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment())),
                provideHelpTicketCounterCacheRepository(provideHelpTicketCounterCache(ClockModule().provideClock())),
            )
        }
        val shown = CopyOnWriteArrayList<NavigationSource>()
        val journeys = object : JourneyNavigator {
            override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        val onboardings = object : RalroLorNavigator {
            override fun open(serviceType: ServiceType) = Unit
        }
        val hereStream = user.hereStream()
        val presenter = CategoryBarModule().run {
            provideCategoryBarPresenter(
                SelectCategoryBarItemUseCaseModule().provideSelectCategoryBarItemUseCase(user.uiScheduler()),
                provideGetCategoryBarItemsUseCase(provideAvailableSectionsUseCase(hereStream), user.uiScheduler(), app.getLocationStateSource(), schedulers),
                journeys, onboardings, RecordingAnalytics(), user.actionReader(),
                RalroLorModule().run { provideRalroLorStore(user.ralroLorResource(), provideRalroLorFlag(user.eventCounterResource()), schedulers) },
                app.getSupportUrlBuilder(),
                SupportSectionInformationProvider(
                    app.getSupportUrlBuilder(), tickets, user.supportChatSessionSupplier(),
                    MenuModule().provideSupportChatSession(user.supportChatSessionResource()),
                ),
                provideInvalidateHelpCacheUseCase(tickets, schedulers),
            )
        }
        val bar = CategoryBar(rider.app)
        bar.container = object : PresenterProvider {
            override fun getPresenterProviders() = mapOf<Class<out StatefulScreen>, Provider<BasePresenter<*>>>(CategoryBar::class.java to Provider { presenter })
        }
        val items = bar.findViewById<LinearLayout>(R.id.itemsContainer)!!

        bar.onCreate(null)
        bar.onStop()
        rider.waitUntil { hereStream.emit(Result.success(HereLocationResult(HereLocation("Madrid")))); items.childCount == 4 }
        val itemViews = items.children.map { it as CategoryBarItemView }.toList()
        assertEquals(listOf("Ride", "Delivery", "Services", "Help"), itemViews.map { it.contentDescription })
        assertEquals(listOf(true, false, false, false), itemViews.map { it.isChecked })

        itemViews[1].performClick()
        assertEquals(listOf(false, true, false, false), itemViews.map { it.isChecked })
        assertEquals(NavigationSource.PredictionsDelivery, shown.last())
        rider.close()
    }
}
