/*
 * Drives the deprecation presenter from DeprecationModule against a recording view. Each open
 * builds a presenter for one build flavor, attaches the view, runs the attach hook, and then taps
 * the store button. The tests check the title and button label the view receives, the package sent
 * to the store, and the analytics events. They also check that two other flavors get a different
 * title.
 */
package deprecation

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import appbuild.AppBuildResourceImpl
import com.cydaza.rider.presentation.deprecation.injector.DeprecationModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import testing.RecordingAnalytics

/** The deprecation screen's presenter, as DeprecationModule provides it to DeprecationActivity. */
@RunWith(RobolectricTestRunner::class)
class DeprecationPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val analytics = RecordingAnalytics()

    /**
     * Records what the presenter shows and which package it opens; the state hooks do nothing.
     */
    private class Screen : DeprecationView {
        val shown = mutableListOf<DeprecationUi>()
        val storeOpened = mutableListOf<String>()
        override var state: TtlState = TtlState.InitialState()
        override fun openAppStore(appPackage: String) { storeOpened += appPackage }
        override fun showDeprecation(state: DeprecationUi) { shown += state }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /**
     * setView comes before onAttachedHook, so the view is in place when the hook runs;
     * openStoreApp comes last, as the button tap.
     */
    private fun open(flavor: String) = Screen().also { screen ->
        DeprecationModule().providePresenter(AppBuildResourceImpl("store", flavor, "production", false), analytics).apply {
            setView(screen)
            onAttachedHook()
            openStoreApp()
        }
    }

    @Test
    fun anOutdatedBuildAsksForAnUpdateAndTheButtonOpensTheStore() {
        val screen = open("cydaza")

        assertEquals("Update the app", screen.shown.single().title.resolve(context))
        assertEquals("Update", screen.shown.single().buttonLabel.resolve(context))
        assertEquals(listOf("com.cydaza.rider"), screen.storeOpened)
        // One view event and one tap event, in that order and with nothing else recorded.
        assertEquals(listOf("app-deprecation_view", "app-deprecation_tap"), analytics.events.map { it.name })
    }

    @Test
    fun theOlderAppsFlavorsAreToldTheAppHasMoved() {
        // Each flavor gets a fresh screen, so single() sees only that flavor's one showDeprecation
        // call.
        listOf("easy", "classic").forEach { flavor ->
            assertEquals("This app has moved", open(flavor).shown.single().title.resolve(context))
        }
    }
}
