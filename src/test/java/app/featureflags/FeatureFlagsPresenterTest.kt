/*
 * Wires a FeatureFlagResource the way FeatureFlagModule does. It combines the flag API built on
 * StandInHost, a cache repository with a database and a memory tier, and a repository of locally
 * modified flags. Both caches use the same CacheDatabase and clock. FeatureFlagsPresenter's local
 * resource, coordinator and repository all sit on that one resource, so an override made through
 * the presenter shows in resource.getFlag. The Screen view keeps the last list shown and each
 * updated flag. The test attaches the view, toggles an override, then syncs.
 */
package app.featureflags

import androidx.test.core.app.ApplicationProvider
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.domain.featureflag.FeatureFlag
import com.cydaza.rider.presentation.splash.injector.FeatureFlagModule
import featureflag.FeatureFlagKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import standin.StandInHost
import testing.RecordingAnalytics
import testing.TrampolineSchedulers

/** The admin feature flags screen's presenter over the flags FeatureFlagModule builds from the backend. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsPresenterTest {

    private val module = FeatureFlagModule()
    private val clock = ClockModule().provideClock()
    /**
     * A single database instance backs both the flag cache and the store of local overrides.
     */
    private val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
    private val resource = module.provideFeatureFlagResource(
        module.provideFeatureFlagApi(module.provideFeatureFlagApiDefinition(StandInHost.client(), StandInHost.environment())),
        module.provideFeatureFlagCacheRepository(
            module.provideFeatureFlagDatabaseCache(database, module.provideFeatureFlagCacheKeySerializer(), clock),
            module.provideFeatureFlagMemoryCache(clock),
        ),
        module.provideLocallyModifiedFeatureFlagRepository(
            module.provideLocallyModifiedFeatureFlagDatabaseCache(database, module.provideLocallyModifiedFeatureFlagSerializer(), clock),
            module.provideLocallyModifiedFeatureFlagMemoryCache(clock),
        ),
        RecordingAnalytics(),
    )
    /**
     * The three collaborators are built from the same resource, so the presenter and the test's
     * direct getFlag calls see the same flags.
     */
    private val presenter = FeatureFlagsPresenter(
        module.provideFeatureFlagLocalResource(TrampolineSchedulers, resource),
        module.provideFeatureFlagCoordinator(TrampolineSchedulers, resource),
        FeatureFlagModule2().provideFeatureFlagRepository(TrampolineSchedulers, resource),
    )

    /**
     * flags is replaced on each showFeatureFlags call. updated keeps only the new value of each
     * flag change.
     */
    private class Screen : FeatureFlagsView {
        var flags: List<FeatureFlag> = emptyList()
        val updated = mutableListOf<FeatureFlag>()
        override var state: TtlState = TtlState.InitialState()
        override fun showFeatureFlags(items: List<FeatureFlag>) { flags = items }
        override fun onFeatureFlagUpdated(old: FeatureFlag, new: FeatureFlag) { updated += new }
        override fun showUpdateError() = Unit
        override fun showLoadError() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    @Test
    fun theBackendsFlagsShowAndAnOverrideHoldsUntilTheNextSync() {
        val screen = Screen()
        presenter.setView(screen)
        // Attaching loads the backend's flags into the view: KTU_EXPERIENCE off, then
        // K_AUCTION_ENABLED on.
        presenter.onAttachedHook()
        assertEquals(listOf(FeatureFlag(FeatureFlagKey.KTU_EXPERIENCE, false), FeatureFlag(FeatureFlagKey.K_AUCTION_ENABLED, true)), screen.flags)

        // Toggling the first flag turns it from false to true and marks it overrideLocally.
        presenter.toggleFlagOverride(screen.flags[0])
        assertEquals(FeatureFlag(FeatureFlagKey.KTU_EXPERIENCE, true, overrideLocally = true), screen.updated.single())
        assertTrue(resource.getFlag(FeatureFlagKey.KTU_EXPERIENCE).isActive())

        // Syncing drops the local override, so KTU_EXPERIENCE returns to the backend's false in
        // both the view and the resource.
        presenter.onSyncFeatureFlagsPressed()
        assertEquals(listOf(false, true), screen.flags.map { it.isActive() })
        assertEquals(false, resource.getFlag(FeatureFlagKey.KTU_EXPERIENCE).isActive())
    }
}
