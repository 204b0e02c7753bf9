package app.noshow

import analytics3.AnalyticsTrackerBase
import app.journey.state3.QuaneVan
import app.journey4.JourneyEndHandler
import app.map.MapPoint
import app.map.action.MapAction
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import drivercancel.di.DriverCancelViewModelModule
import journeytest.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import java.lang.reflect.Proxy

/** The rider did not show up: the no-show screen's view model as its module builds it. */
@RunWith(RobolectricTestRunner::class)
class NoShowViewModelTest {

    private val standIn = StandIn()
    private val tracked = mutableListOf<Any>()
    private val ended = mutableListOf<String>()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTrackerBase::class.java)) { _, method, args ->
        if (method.name == "trackEvent") tracked.add(args[0])
        null
    } as AnalyticsTrackerBase

    @Test
    fun screenShowsThePickupAndTheRiderEndsTheJourney() {
        val journey = standIn.journey("no show", "driver-x")
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val viewModel = DriverCancelViewModelModule().provideViewModel(holder, object : JourneyEndHandler { override fun endJourney(journeyId: String) { ended.add(journeyId) } }, analytics) as NoShowViewModel
        val actions = mutableListOf<MapAction>()
        val collecting = CoroutineScope(Dispatchers.Main.immediate).apply { launch { viewModel.eventFlow.collect { actions.add(it) } } }

        viewModel.onScreenShown()
        viewModel.onActionTapped()
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()

        assertEquals(listOf(NoShowScreen.NoShowView), tracked)
        val center = actions.single() as MapAction.CenterMapAtPoint
        assertEquals(MapPoint(40.4203, -3.7058), center.point)
        assertEquals(listOf(journey.id), ended)
    }
}
