/*
 * Wires the preferences presenter from PreferencesDataModule against the StandIn preferences API.
 * It has no device position, a region API whose every fetch fails, a view that keeps the last
 * items set, and trampoline schedulers so each call completes in line. After the first load shows
 * the call option with its current subtitle, the test marks call_quiet selected in the models and
 * saves them through the save use case. It then reloads and checks that the server stored the
 * pick, that the list shows it active, and that the view state became long-lived.
 */
package com.cydaza.rider.presentation.preferences.injection

import androidx.fragment.app.FragmentActivity
import app.preference.PreferenceLoaderView
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.region.Region
import com.cydaza.rider.domain.region.RegionResource
import com.cydaza.rider.presentation.preferences.PreferenceOption
import com.cydaza.rider.presentation.preferences.PreferencesNavigator
import com.cydaza.rider.presentation.preferences.toPreferenceModel
import connectivity.ReachabilityMonitor
import io.reactivex.Observable
import journeytest.StandIn
import location.DevicePositionResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import region.RegionApi
import standin.StandInHost
import stubserver.PreferencesHandlers
import testing.TrampolineSchedulers
import cache.RxTieredCache

/** Setting a ride preference, through the presenter and use cases as PreferencesDataModule builds them. */
@RunWith(RobolectricTestRunner::class)
class PreferencesDataModuleTest {

    private val standIn = StandIn()
    private val module = PreferencesDataModule()
    /**
     * A new repository on each call. The load and the save each get their own, both carrying the
     * rider's token.
     */
    private fun repository() = module.providePreferencesResource(module.providePreferencesApi(
        module.providePreferencesApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))
    ))

    /** A device with no position yet: the closest region fails, and the list loads without it. */
    private val noPosition = object : DevicePositionResource {
        override fun isLocationEnabled() = false
        override fun getLastKnownPosition(): Point? = null
        override fun observePositions(): Observable<Point> = Observable.never()
    }
    /**
     * Every region fetch emits an error, which the presenter has to tolerate for the list to load.
     */
    private val noRegions = RegionResource(object : RegionApi {
        override fun fetchRegion(location: List<Double>): Observable<Region> = Observable.error(IllegalStateException())
    }, RxTieredCache())

    /**
     * Keeps the items from the latest setItems. Its state starts short-lived and can be replaced
     * by the presenter; named state is dropped and none is ever returned.
     */
    private val screen = object : PreferenceLoaderView {
        var shown: List<Any> = emptyList()
        override var state: TtlState = TtlState.ShortLivedState()
        override fun setItems(items: MutableList<Any>) { shown = items }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    @Test
    fun riderPicksQuietRideAndTheListShowsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The navigator needs a real fragment manager, hence the set-up activity; its view-state
        // writer discards whatever it is given.
        val navigator = PreferencesNavigator(activity.supportFragmentManager, object : ViewStateWriter {
            override fun saveState(view: kotlin.reflect.KClass<*>, viewState: viewstate.ViewState) = Unit
        })
        // The monitor checks the connection on a real io thread: on the trampoline its interval never returns.
        val presenter = module.providePreferencesPresenter(
            module.provideGetPreferencesUseCase(repository()),
            module.provideGetClosestRegionUseCase(noPosition, noRegions, TrampolineSchedulers),
            navigator, TrampolineSchedulers, ReachabilityMonitor(object : app.threading.SchedulersProvider by TrampolineSchedulers { override fun getIoScheduler() = io.reactivex.schedulers.Schedulers.io() }, object : connectivity.ConnectionService { override fun isNetworkAvailable() = true })
        )
        presenter.setView(screen)
        // The attach hook starts the load, and with trampoline schedulers the items are already
        // set when it returns.
        presenter.onAttachedHook()
        val call = screen.shown.filterIsInstance<PreferenceOption.CallOption>().single()
        assertEquals("Happy to chat", call.theSubtitle)

        val models = screen.shown.map { (it as PreferenceOption).toPreferenceModel() }
        // Only models that offer call_quiet are changed: in those, every option is deselected
        // except call_quiet, and the other models pass through as they are.
        val picked = models.map { model ->
            if (model.options.none { it.id == "call_quiet" }) model
            else model.copy(options = model.options.map { it.copy(isSelected = it.id == "call_quiet") })
        }
        // blockingFirst waits for the save to finish before the presenter reloads.
        module.provideSavePreferencesUseCase(TrampolineSchedulers, repository()).execute(picked, "").blockingFirst()
        presenter.retryLoad()

        // PreferencesHandlers records each user's picks keyed by option group, here call.
        assertEquals("call_quiet", PreferencesHandlers.picks[standIn.user.id]!!.options["call"])
        val shown = screen.shown.filterIsInstance<PreferenceOption.CallOption>().single()
        assertEquals("Quiet ride" to true, shown.theSubtitle to shown.isActive)
        // The reload switches the view's state to long-lived.
        assertEquals(TtlState.LongLivedState::class, screen.state::class)
    }
}
