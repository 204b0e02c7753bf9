/*
 * Loads the meeting point instructions from the API on the IO scheduler and maps the response to a
 * Content state on the main scheduler. Any failure becomes Error. Screen state is exposed as a
 * StateFlow, and one-off events such as closing go through a buffered channel. Every fetch
 * subscription is added to one CompositeDisposable, which is cleared when the view model is.
 */
package com.cydaza.rider.presentation.meetingpoint

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.threading.SchedulersProvider
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import io.reactivex.disposables.CompositeDisposable
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import meetingpoint.MeetingPointStepUi
import meetingpointapi.MeetingPointInstructionsApiModel

/** The instructions to reach a hub's meeting point: loading, shown, or failed with a retry. */
class MeetingPointViewModel(
    private val meetingPointApi: MeetingPointApiDefinition,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider
) : ViewModel() {

    private val mutableState = MutableStateFlow<MeetingPointState>(MeetingPointState.Loading)
    /**
     * The channel is buffered so that trySend in onCloseClicked keeps the close event while no
     * collector is active, up to the buffer's capacity.
     */
    private val eventChannel = Channel<MeetingPointEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    val state: StateFlow<MeetingPointState> get() = mutableState

    val events: Flow<MeetingPointEvent> = eventChannel.receiveAsFlow()

    /** Tracks the view once per load, then fetches the instructions. */
    fun load(meetingPointId: String, source: String) {
        analyticsService.trackEvent(MeetingPointInstructionsEvent.ViewEvent(source, meetingPointId))
        fetch(meetingPointId)
    }

    /**
     * Skips the view event that load sends, so a retry is not counted as another view.
     */
    fun reload(meetingPointId: String, source: String) = fetch(meetingPointId)

    fun onCloseClicked() {
        analyticsService.trackEvent(MeetingPointInstructionsEvent.Back)
        eventChannel.trySend(MeetingPointEvent.CloseScreen)
    }

    private fun fetch(meetingPointId: String) {
        // The state is reset to Loading before subscribing, so a retry from Error shows progress
        // again.
        mutableState.value = MeetingPointState.Loading
        disposables.add(
            meetingPointApi.getMeetingPointInstructions(meetingPointId)
                .subscribeOn(threadScheduler.getIoScheduler())
                .observeOn(threadScheduler.getMainScheduler())
                .subscribe({ mutableState.value = it.data.toState() }, { mutableState.value = MeetingPointState.Error })
        )
    }

    private fun MeetingPointInstructionsApiModel.toState() = MeetingPointState.Content(
        headerImage = headerImage,
        title = title,
        steps = steps.map { MeetingPointStepUi(it.text, it.image) }.toImmutableList(),
        footerImage = footerImage
    )

    override fun onCleared() {
        // clear() disposes every pending fetch, so no callback writes state after the view model
        // is gone.
        disposables.clear()
    }
}
