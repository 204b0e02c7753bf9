/*
 * Tests SafetyToolsInfoViewModel on its own with RecordingAnalytics. Selecting a tool sets its
 * page state and tracks a view, and confirming tracks a confirmation and emits NavigateBack.
 * TRUSTED_CONTACT goes through both calls without changing state from Loading or tracking
 * anything.
 */
package safety

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renveno.info.SafetyToolsInfoViewModel
import renveno.info.state.SafetyToolsInfoEvent
import renveno.info.state.SafetyToolsInfoItem
import renveno.info.state.SafetyToolsInfoState
import renveno.tools.SafetyTool
import testing.RecordingAnalytics

/** A safety tool's info page: which page shows, what is tracked, and confirming leaves it. */
@RunWith(RobolectricTestRunner::class)
class SafetyToolsInfoTest {

    private val analytics = RecordingAnalytics()
    private val viewModel = SafetyToolsInfoViewModel(analytics)

    @Test
    fun contactingTheAuthoritiesShowsItsPageAndConfirmingLeavesIt() {
        viewModel.selectSafetyTool(SafetyTool.CONTACT_EMERGENCY)
        // The page state is nested: viewModel.state.state holds Content wrapping the tool's info
        // item.
        assertEquals(SafetyToolsInfoState.Content(SafetyToolsInfoItem.ContactEmergency), viewModel.state.state)

        viewModel.confirmSafetyTool(SafetyTool.CONTACT_EMERGENCY)

        // Order matters: the view event is tracked on selection and the confirm event on
        // confirmation.
        assertEquals(listOf("safety_tools_contact_emergency_viewed", "safety_tools_contact_emergency_confirmed"), analytics.events.map { it.name })
        // Confirming emits NavigateBack, read as the first event of the flow.
        assertEquals(SafetyToolsInfoEvent.NavigateBack, runBlocking { viewModel.events.first() })
    }

    @Test
    fun theTrustedContactHasNoInfoPageAndTracksNothing() {
        viewModel.selectSafetyTool(SafetyTool.TRUSTED_CONTACT)
        viewModel.confirmSafetyTool(SafetyTool.TRUSTED_CONTACT)

        // Selecting this tool leaves the state at Loading, with no Content set.
        assertEquals(SafetyToolsInfoState.Loading, viewModel.state.state)
        assertEquals(emptyList<String>(), analytics.events.map { it.name })
    }
}
