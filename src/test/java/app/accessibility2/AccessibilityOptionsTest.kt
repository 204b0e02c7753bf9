package app.accessibility2

import app.accessibility.ui.AccessibilityOptionState
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.ClockModule
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import fd.AccessibilityApiDataSource
import journeytest.StandIn
import lh.AccessibilityOptionsStoreImpl
import lh.GetAccessibilityOptionsUseCaseImpl
import lh.PostAccessibilityOptionUseCaseImpl
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import testing.RecordingAnalytics
import testing.TrampolineSchedulers

/** The accessibility screen: the rider's options from the server, and switching one on. */
@RunWith(RobolectricTestRunner::class)
class AccessibilityOptionsTest {

    private val rider = StandIn()
    private val analytics = RecordingAnalytics()
    private val schedulers = TrampolineSchedulers
    /**
     * The same clock feeds both the memory cache and its TTL policy, so entries age on one
     * timeline.
     */
    private val clock = ClockModule().provideClock()

    /** The store as AccessibilityModule builds it, with its memory tier (whose items carry no version). */
    private val store = AccessibilityOptionsStoreImpl(
        AccessibilityApiDataSource(rider.service(AccessibilityApiDefinition::class, publicApi = true)),
        RxTieredCache(listOf(InMemoryCacheDataSource<String, AccessibilityOption>(1, clock,
            listOf(TtlExpirationPolicy.create(clock))))),
    )

    /**
     * Only the shown lists and the restart count are checked; the state hooks do nothing and
     * getState2 always answers null.
     */
    private val screen = object : AccessibilityOptionsView {
        val shown = mutableListOf<List<AccessibilityOptionState>>()
        var restartAlerts = 0
        override var state: TtlState = TtlState.InitialState()
        override fun showRestartAlert() { restartAlerts++ }
        override fun showOptions(options: List<AccessibilityOptionState>) { shown += options }
        override fun showLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /**
     * The view is set before onAttachedHook, so the presenter has somewhere to show results when
     * loading starts.
     */
    private fun openScreen() = AccessibilityOptionsPresenter(
        analytics,
        GetAccessibilityOptionsUseCaseImpl(store, schedulers),
        PostAccessibilityOptionUseCaseImpl(schedulers, store),
    ).apply { setView(screen); onAttachedHook() }

    /**
     * Casts every entry, so it only works once the latest list holds options rather than Hidden
     * placeholders.
     */
    private fun shownOptions() = screen.shown.last().map { it as AccessibilityOptionState.Option }

    @Test
    fun openingShowsPlaceholdersThenTheRidersOptions() {
        rider.backend.accessibility[rider.user.id] = mutableSetOf("wheelchair")

        openScreen()

        // Two Hidden placeholders are shown first, before the server's three options arrive.
        assertEquals(listOf(AccessibilityOptionState.Hidden, AccessibilityOptionState.Hidden), screen.shown.first())
        // Options keep the server's order, with only wheelchair on, as stored for this user above.
        assertEquals(listOf("hearing_impaired" to false, "wheelchair" to true, "guide_dog" to false), shownOptions().map { it.key to it.enabled })
        assertEquals("app-menu_accessibility_view", analytics.events.single().name)
    }

    @Test
    fun switchingAnOptionOnSavesItAndAWorkInProgressOneAsksForARestart() {
        val presenter = openScreen()
        val hearing = shownOptions().first { it.key == "hearing_impaired" }

        presenter.onOptionToggled(hearing.copy(enabled = true))
        // A work-in-progress option is built from the hearing one with its key changed, instead of
        // being picked from the shown list.
        presenter.onOptionToggled(hearing.copy(key = "guide_dog", enabled = true, wip = true))
        // A second presenter over the same store: its list has to reflect both saves.
        openScreen()

        assertEquals(setOf("hearing_impaired", "guide_dog"), rider.backend.accessibility[rider.user.id])
        assertEquals(setOf("hearing_impaired", "guide_dog"), shownOptions().filter { it.enabled }.map { it.key }.toSet())
        // Only the work-in-progress toggle asks for a restart, so the count is 1 after two
        // toggles.
        assertEquals(1, screen.restartAlerts)
        // Exactly one authorised GET across both opens: the second open is answered from the
        // store's cache, not the server.
        assertEquals(1, rider.server.received.count { it.method == "GET" && it.path.endsWith("accessibility_options") && it.header("Authorization") == "Bearer ${rider.token}" })
    }
}
