/*
 * Builds MeetingPointViewModel over the meeting-point API served by StandInHost, with trampoline
 * schedulers so that load finishes before it returns and state can be read right away. A known
 * meeting point id yields a Content state with its title, its ordered steps and one view event. An
 * unknown id yields Error, and closing then emits CloseScreen and logs a skip event.
 */
package com.cydaza.rider.presentation.meetingpoint

import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import testing.RecordingAnalytics
import testing.TrampolineSchedulers

/** The steps to reach the airport's meeting point, from the hub instructions link. */
@RunWith(RobolectricTestRunner::class)
class MeetingPointViewModelTest {

    private val analytics = RecordingAnalytics()
    private val viewModel = MeetingPointViewModel(
        ApiServiceFactory(StandInHost.environment().baseUrl(), StandInHost.client()).createService(MeetingPointApiDefinition::class),
        analytics,
        TrampolineSchedulers
    )

    @Test
    fun theMeetingPointsStepsAreShown() {
        viewModel.load("mp-t4-arrivals", "deeplink")

        val content = viewModel.state.value as MeetingPointState.Content
        assertEquals("Terminal 4: Llegadas", content.title)
        assertEquals(listOf("Leave the arrivals hall by exit 2", "Cross to the car park, level 0", "Wait at the ride-hailing bay"), content.steps.map { it.text })
        // A successful load records exactly one analytics event.
        assertEquals("app-comms_hubs_instructions_view", analytics.events.single().name)
    }

    @Test
    fun anUnknownMeetingPointShowsTheErrorAndCloseLeaves() {
        viewModel.load("mp-nowhere", "deeplink")
        // Error is the whole state for an unknown id; no partial content is kept.
        assertEquals(MeetingPointState.Error, viewModel.state.value)

        viewModel.onCloseClicked()

        // events.first() suspends until the close event arrives, and runBlocking waits for it.
        assertEquals(MeetingPointEvent.CloseScreen, runBlocking { viewModel.events.first() })
        assertEquals("app-comms_hubs_instructions_skip_tap", analytics.events.last().name)
    }
}
