/*
 * Drives a step-by-step funnel over journey labels. setLabels builds an ordered list of screens:
 * one per mandatory label without a default, followed by a final confirmation screen. start,
 * selectNext and selectPrevious then move through that list. Each public action becomes an
 * operation for dispatch, which reads the current state, picks the next one and tells
 * LabelsNavigator what to show and with which animation. Every state change goes through
 * updateState, which reports a matching view event to the analytics tracker. selectLabel opens one
 * label out of order, and close returns the funnel itself as a success result; setLabels must run
 * before start, since start reads the first screen.
 */
package com.cydaza.rider.presentation.zensaro

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelType
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.GarvaVia
import logging.Logger

class JourneyFunnel(
    private val navigator: LabelsNavigator,
    private val analyticsService: AnalyticsTrackerBase
) {
    /**
     * Refreshed means not started or reset, PositionSelected means stepping through screens by
     * index, IdentifierSelected means one label opened by selectLabel, and Dismissed means the
     * confirmation screen is showing. A PositionSelected index always points at a Specified entry,
     * so position + 1 stays inside screens.
     */
    private var state: JourneyLabelEvent = JourneyLabelEvent.Refreshed
    /**
     * Empty until zensaRo is first set. From then on it always ends with exactly one
     * Unspecified entry, the confirmation screen.
     */
    private var screens: List<JourneyLabelIdentifier> = mutableListOf()
    var zensaRo: List<JourneyLabel> = emptyList()
        private set(value) {
            field = value
            // One screen per mandatory label without a default value, followed by the confirmation screen
            screens = value.filter {
                it.mandatory && !it.hasDefaultValue
            }.map {
                JourneyLabelIdentifier.Specified(it.id)
            }.toMutableList<JourneyLabelIdentifier>().apply {
                add(JourneyLabelIdentifier.Unspecified)
            }
        }

    /**
     * Only in-order steps have progress: the step is 1-based and the total leaves out
     * confirmation. Example: screens [A, B, confirmation] at position 1 give Progress(2, 2).
     */
    val progress: Progress?
        get() = when (val state = state) {
            JourneyLabelEvent.Refreshed -> null
            JourneyLabelEvent.Dismissed -> null
            is JourneyLabelEvent.IdentifierSelected -> null
            is JourneyLabelEvent.PositionSelected -> Progress(state.position + 1, screens.size - 1)
        }

    fun selectLabel(labelIdentifier: String) {
        dispatch(JourneyLabelState.Labeled(labelIdentifier))
    }

    /**
     * Finds the label on screen, from screens by index or directly by id, and yields null when it
     * is not a JourneyOptionLabel, on confirmation, or before start.
     */
    val currentLabel: JourneyOptionLabel?
        get() {
            return when (val state = state) {
                is JourneyLabelEvent.PositionSelected -> {
                    when (val screen = screens[state.position]) {
                        is JourneyLabelIdentifier.Specified ->
                            zensaRo.firstOrNull { it.id == screen.identifier } as? JourneyOptionLabel
                        else ->
                            null
                    }
                }
                is JourneyLabelEvent.IdentifierSelected ->
                    zensaRo.firstOrNull { it.id == state.identifier } as? JourneyOptionLabel
                else ->
                    null
            }
        }

    /**
     * Same lookup as currentLabel, but keeps the label only when it is a GarvaVia.
     */
    val currentTextLabel: GarvaVia?
        get() {
            return when (val state = state) {
                is JourneyLabelEvent.PositionSelected -> {
                    when (val screen = screens[state.position]) {
                        is JourneyLabelIdentifier.Specified ->
                            zensaRo.firstOrNull { it.id == screen.identifier } as? GarvaVia
                        else ->
                            null
                    }
                }
                is JourneyLabelEvent.IdentifierSelected ->
                    zensaRo.firstOrNull { it.id == state.identifier } as? GarvaVia
                else ->
                    null
            }
        }

    fun close() {
        dispatch(JourneyLabelState.Idle)
    }

    /**
     * Zero-based position among screens; indexOfFirst gives -1 for labels without a screen of
     * their own, such as optional or defaulted ones, so the result is never null.
     */
    fun indexOfLabel(label: JourneyLabel): Int? = screens.indexOfFirst {
        it is JourneyLabelIdentifier.Specified && it.identifier == label.id
    }
    /**
     * Equals screens.size - 1 once labels are set, and 0 before.
     */
    fun countLabelScreens(): Int = screens.count { it is JourneyLabelIdentifier.Specified }


    fun start() {
        dispatch(JourneyLabelState.Empty)
    }

    /**
     * Applies one operation against the state read on entry; most branches update state first,
     * which emits analytics, and only then navigate.
     */
    private fun dispatch(operation: JourneyLabelState) {
        val currentState = state
        when (operation) {
            JourneyLabelState.Empty -> {
                // Tracked before any view event, so entry is reported ahead of the first screen or
                // confirmation view.
                trackLabelsEntered()
                // With no label screens, screens[0] is the confirmation entry and the funnel opens
                // straight on it. Throws if setLabels never ran, since screens is then empty.
                when (screens[0]) {
                    is JourneyLabelIdentifier.Specified ->
                        updateState(JourneyLabelEvent.PositionSelected(0))
                    is JourneyLabelIdentifier.Unspecified ->
                        updateState(JourneyLabelEvent.Dismissed)
                }
                showScreen(0, LabelsNavigator.TransitionAnimation.PUSH)
            }
            JourneyLabelState.Loading -> when (currentState) {
                // Next before start behaves like start.
                JourneyLabelEvent.Refreshed -> dispatch(JourneyLabelState.Empty)
                is JourneyLabelEvent.PositionSelected -> {
                    // Cannot run past the end, because PositionSelected only holds positions
                    // before the confirmation entry. Example: at position 1 of [A, B,
                    // confirmation], next reaches index 2 and sets Dismissed.
                    val nextPosition = currentState.position + 1
                    when (screens[nextPosition]) {
                        is JourneyLabelIdentifier.Specified ->
                            updateState(JourneyLabelEvent.PositionSelected(nextPosition))
                        is JourneyLabelIdentifier.Unspecified ->
                            updateState(JourneyLabelEvent.Dismissed)
                    }
                    showScreen(nextPosition, LabelsNavigator.TransitionAnimation.PUSH)
                }
                is JourneyLabelEvent.IdentifierSelected -> {
                    // A label opened by id is a detour, so moving on from it goes back to
                    // confirmation with POP.
                    updateState(JourneyLabelEvent.Dismissed)
                    navigateTo(JourneyLabelIdentifier.Unspecified, LabelsNavigator.TransitionAnimation.POP)
                }
                JourneyLabelEvent.Dismissed ->
                    Logger[this].debug { lastPositionMessage }
            }
            JourneyLabelState.Failed -> when (currentState) {
                // Previous before start only logs.
                JourneyLabelEvent.Refreshed ->
                    Logger[this].debug { firstPositionMessage }
                is JourneyLabelEvent.PositionSelected ->
                    if (currentState.position == 0) {
                        // Back from the first screen resets the funnel and cancels it.
                        updateState(JourneyLabelEvent.Refreshed)
                        navigator.returnWithResult(ZensaRoResult.Cancel)
                    } else {
                        updateState(JourneyLabelEvent.PositionSelected(currentState.position - 1))
                        showScreen(currentState.position - 1, LabelsNavigator.TransitionAnimation.POP)
                    }
                is JourneyLabelEvent.IdentifierSelected -> {
                    updateState(JourneyLabelEvent.Dismissed)
                    navigateTo(JourneyLabelIdentifier.Unspecified, LabelsNavigator.TransitionAnimation.POP)
                }
                JourneyLabelEvent.Dismissed -> {
                    // Back from confirmation goes to the last label screen at screens.size - 2.
                    // Example: with [A, B, confirmation] it returns to B at position 1.
                    // With no label screens it cancels, as going back from position 0 does.
                    if (screens.size < 2) {
                        updateState(JourneyLabelEvent.Refreshed)
                        navigator.returnWithResult(ZensaRoResult.Cancel)
                    } else {
                        updateState(JourneyLabelEvent.PositionSelected(screens.size - 2))
                        showScreen(screens.size - 2, LabelsNavigator.TransitionAnimation.POP)
                    }
                }
            }
            is JourneyLabelState.Labeled -> {
                // Any id in zensaRo is accepted, even for labels without a screen; an unknown id
                // makes showLabelParam throw.
                updateState(JourneyLabelEvent.IdentifierSelected(operation.labelIdentifier))
                navigateToLabel(operation.labelIdentifier, LabelsNavigator.TransitionAnimation.PUSH)
            }
            JourneyLabelState.Idle -> {
                // State is left as it is, and the submit event is tracked only after the result is
                // returned.
                navigator.returnWithResult(ZensaRoResult.Success(this))
                trackConfirmationSubmit()
            }
        }
    }

    fun selectNext() {
        dispatch(JourneyLabelState.Loading)
    }

    fun selectPrevious() {
        dispatch(JourneyLabelState.Failed)
    }

    private fun showScreen(position: Int, animation: LabelsNavigator.TransitionAnimation) =
            navigateTo(screens[position], animation)

    private fun navigateTo(screen: JourneyLabelIdentifier, animation: LabelsNavigator.TransitionAnimation) =
            when (screen) {
                is JourneyLabelIdentifier.Specified -> {
                    // Ids taken from screens always match, because both lists are set together in
                    // the zensaRo setter. An unknown id throws NoSuchElementException.
                    val label = zensaRo.first { it.id == screen.identifier }
                    openLabelScreen(label, animation)
                }
                is JourneyLabelIdentifier.Unspecified -> {
                    // Confirmation has no label, so only the transition is played.
                    navigator.playTransition(animation)
                }
            }

    private fun navigateToLabel(labelIdentifier: String, animation: LabelsNavigator.TransitionAnimation) =
            navigateTo(JourneyLabelIdentifier.Specified(labelIdentifier), animation)

    /**
     * Text labels go through pushScreen and option labels through popScreen, both with the
     * caller's animation; a null label does nothing.
     */
    private fun openLabelScreen(label: JourneyLabel?, animation: LabelsNavigator.TransitionAnimation) = when (label?.type) {
        is JourneyLabelType.Text -> {
            navigator.pushScreen(animation)
        }
        is JourneyLabelType.Option -> {
            navigator.popScreen(animation)
        }
        else -> Unit
    }

    /**
     * Rebuilds screens through the zensaRo setter and resets to Refreshed without any analytics
     * event, so start or selectNext must follow.
     */
    fun setLabels(labels: List<JourneyLabel>) {
        zensaRo = labels
        updateState(JourneyLabelEvent.Refreshed)
    }

    /**
     * Stores the state, then reports its view event: confirmation, a label opened by id, or a
     * label at a position. Refreshed reports nothing.
     */
    private fun updateState(value: JourneyLabelEvent) {
        state = value
        when (value) {
            JourneyLabelEvent.Refreshed -> Unit
            JourneyLabelEvent.Dismissed ->
                showConfirmation()
            is JourneyLabelEvent.IdentifierSelected ->
                showLabelParam(value.identifier)
            is JourneyLabelEvent.PositionSelected ->
                openLabelAt(value.position)
        }
    }

    private fun showConfirmation() {
        analyticsService.trackEvent(ZensaRoAnalyticsEvent.ConfirmationViewEvent(this))
    }

    private fun showLabelParam(labelIdentifier: String) {
        val journeyLabel = zensaRo.first { it.id == labelIdentifier }
        analyticsService.trackEvent(ZensaRoAnalyticsEvent.EditLabelsParamViewEvent(journeyLabel))
    }

    private fun openLabelAt(position: Int) {
        when (val screen = screens[position]) {
            is JourneyLabelIdentifier.Specified -> {
                val journeyLabel = zensaRo.first { it.id == screen.identifier }
                analyticsService.trackEvent(ZensaRoAnalyticsEvent.LabelsParamViewEvent(journeyLabel, this))
            }
            JourneyLabelIdentifier.Unspecified -> Unit
        }
    }

    private fun trackLabelsEntered() {
        analyticsService.trackEvent(ZensaRoAnalyticsEvent.LabelsEnteredEvent(this))
    }

    private fun trackConfirmationSubmit() {
        analyticsService.trackEvent(ZensaRoAnalyticsEvent.ConfirmationSubmitTapEvent(this))
    }

    companion object {
        /**
         * Logged when next is asked at confirmation or previous before start.
         */
        private const val lastPositionMessage = "Already at the last position of the funnel"
        private const val firstPositionMessage = "Already at the first position of the funnel"
    }
}
