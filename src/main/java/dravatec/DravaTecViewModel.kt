/*
 * Two stores hold the screen's data: the state's stopFields and focusedFields lists, shared with
 * the screen and changed in place, and the locations map from field id to picked place. Typing
 * drops a field's place and sends a request through the subject into the suggestions use case,
 * whose results come back on the main thread as list elements, with suggestionsById to find the
 * suggestion again on a click. A click stores the place for the focused field and moves focus to
 * the next empty one. onScreenViewCreated has to run first, since it builds the fields from the
 * journey.
 */
package dravatec

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.journey.state2.NavigationSource
import app.journey3.toStop
import app.journey5.LocationSource
import app.journey5.NordaVanActions
import app.journey5.NordaVanUILocation
import app.map.action.UpperStateViewModel
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import components.suggestions.LocationElement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import reservations.ui.ReservationsDatePickerState
import reservations.ui.TimeOptionData
import suggestion.GetSuggestedLocationsUseCase
import suggestion.SuggestionRequest
import suggestion.SuggestionType
import suggestion.SuggestionsResponse

/**
 * The journey-setup screen: the stops of the journey being set up (origin, intermediate stops,
 * destination) edited as text fields, the suggestions for the focused field, the start time and
 * the rider. Picked places are kept per field; continuing stores them in the journey
 * (NordaVanActions) and moves it on to checkout, which the journey navigator shows.
 */
class DravaTecViewModel @Inject constructor(
    private val nordaVanActions: NordaVanActions,
    private val getSuggestedLocations: GetSuggestedLocationsUseCase,
    private val cyveZoNavigator: JourneyNavigator,
) : UpperStateViewModel<DravaTecState, DravaTecEffect>(DravaTecState(guestFlowEnabled = true)) {

    val uiState: StateFlow<DravaTecState> get() = viewState

    val effects: Flow<DravaTecEffect> get() = events

    /** The place picked for each field, by the field's id; a field being typed in has none. */
    private val locations = HashMap<String, NordaVanUILocation>()
    /**
     * A PublishSubject replays nothing, so requests reach the use case only because init
     * subscribes at construction, before any request is sent.
     */
    private val suggestionRequests = PublishSubject.create<SuggestionRequest>()
    /**
     * Replaced as a whole by each result, so a click on an element of an older list finds nothing.
     */
    private val suggestionsById = HashMap<String, SuggestedLocation>()
    /**
     * Kept so an error can be retried with the same request and "see more" can reuse its text.
     */
    private var lastRequest: SuggestionRequest? = null
    private var isDragging = false

    init {
        // A failed result (Left) empties the list instead of leaving the previous suggestions on
        // screen.
        getSuggestedLocations(suggestionRequests)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                result.fold(
                    ifLeft = { showSuggestions(emptyList()) },
                    ifRight = { response: SuggestionsResponse -> showSuggestions(response.suggestions) },
                )
            }
            .track()
    }

    fun onScreenViewCreated() {
        val journey = nordaVanActions.nordaVanUI
        // A missing origin or destination becomes an empty place, so there are always at least two
        // fields; e.g. a journey with only an origin and one stop gives three fields, the last
        // empty.
        val places = listOf(journey.origin ?: NordaVanUILocation()) + journey.intermediateStops +
            listOf(journey.destination ?: NordaVanUILocation())
        locations.clear()
        val fields = places.map { place ->
            if (place.isValid) locations[place.id] = place
            StopField(place.id, place.address.orEmpty().toFieldValue())
        }
        state.stopFields.apply {
            clear()
            addAll(fields)
        }
        state.focusedFields.clear()
        updateState {
            copy(
                startAt = journey.estimateState?.startAt?.time,
                guest = journey.ralnoRio?.toGuest(),
            )
        }
        refreshMainButton()
        // The first field without a place takes the focus.
        fields.indexOfFirst { !locations.containsKey(it.id) }.takeIf { it >= 0 }?.let(::requestFocus)
    }

    fun onScreenResumed() {
        // A place picked on the map, a time or a rider set elsewhere come back through the journey.
        val journey = nordaVanActions.nordaVanUI
        updateState { copy(guest = journey.ralnoRio?.toGuest(), startAt = journey.estimateState?.startAt?.time) }
    }

    fun onScreenPaused() {
        state.focusedFields.clear()
    }

    fun onAddStopClick() {
        val fields = state.stopFields
        // Example: with five fields no stop is added; nothing is added while a row is dragged
        // either.
        if (fields.size >= MAX_STOPS || isDragging) return
        val field = StopField(NordaVanUILocation().id, TextFieldValue())
        // A new stop goes just before the destination.
        fields.add(fields.lastIndex, field)
        refreshMainButton()
        requestFocus(fields.lastIndex - 1)
    }

    fun onRemoveStopClick(index: Int) {
        val fields = state.stopFields
        // The origin (index 0) is never removed, but the last field can be once there are more
        // than two: removing index 2 of three makes the intermediate stop the destination.
        if (index <= 0 || index > fields.lastIndex || fields.size <= MIN_STOPS) return
        locations.remove(fields.removeAt(index).id)
        // Indices shift after a removal, so the focus set no longer matches any field.
        state.focusedFields.clear()
        refreshMainButton()
    }

    fun onStopTextUpdate(index: Int, value: TextFieldValue) {
        val fields = state.stopFields
        val field = fields.getOrNull(index) ?: return
        // The field may already hold the value (the list is shared with the screen), so the text is
        // compared with the picked place's address: a typed text no longer names that place.
        if (locations[field.id]?.address != value.text) {
            locations.remove(field.id)
            requestSuggestions(value.text, shouldSearch = false)
        }
        fields[index] = field.copy(textFieldValue = value)
        refreshMainButton()
    }

    fun onSeeMoreResultsClick() {
        // Sends the last text again with shouldSearch set; with no earlier request the text is
        // empty.
        requestSuggestions(lastRequest?.text.orEmpty(), shouldSearch = true)
    }

    fun onErrorGettingSuggestionsClick() {
        // The very same request is sent again, with the same text, origin point and search flag.
        lastRequest?.let { suggestionRequests.onNext(it) }
    }

    fun onStopFocusChanged(index: Int, focused: Boolean) {
        val focusedFields = state.focusedFields
        if (focused) {
            // Only one field is focused at a time; focusing it asks for suggestions for its text,
            // even when empty.
            focusedFields.clear()
            focusedFields.add(index)
            requestSuggestions(state.stopFields.getOrNull(index)?.textFieldValue?.text.orEmpty(), shouldSearch = false)
        } else {
            focusedFields.remove(index)
        }
    }

    fun onStopsPositionChange(fromIndex: Int, toIndex: Int) {
        val fields = state.stopFields
        // Out-of-range moves are ignored. Example: [A, B, C] moving 0 to 2 gives [B, C, A]; picked
        // places follow because they are keyed by field id.
        if (fromIndex !in fields.indices || toIndex !in fields.indices) return
        fields.add(toIndex, fields.removeAt(fromIndex))
        refreshMainButton()
    }

    fun onStopClickToEdit(index: Int) {
        requestFocus(index)
    }

    fun onDragStart() {
        isDragging = true
        // Focus is cleared so a suggestion click cannot land on a field whose index is changing.
        state.focusedFields.clear()
    }

    fun onDragEnd() {
        isDragging = false
    }

    fun onSuggestionClick(element: LocationElement) {
        val suggestion = suggestionsById[element.id] ?: return
        // A suggestion goes to the first focused field; with none focused the click is ignored.
        val index = state.focusedFields.firstOrNull() ?: return
        val field = state.stopFields.getOrNull(index) ?: return
        val place = NordaVanUILocation(
            id = field.id,
            location = suggestion,
            stop = suggestion.toStop(),
            source = LocationSource.AUTOCOMPLETE,
        )
        locations[field.id] = place
        // The text becomes the place's address, so an echo of that value from the screen matches
        // the address in onStopTextUpdate and keeps the place.
        state.stopFields[index] = field.copy(textFieldValue = place.address.orEmpty().toFieldValue())
        state.focusedFields.clear()
        refreshMainButton()
        // The next field without a place takes the focus.
        state.stopFields.indexOfFirst { !locations.containsKey(it.id) }.takeIf { it >= 0 }?.let(::requestFocus)
    }

    fun onAddFavoriteClick(element: LocationElement) {
        // Only an element already marked favourite opens the dialog; other elements do nothing.
        if (element.isFavorite) {
            sendEvent(
                DravaTecEffect.ShowDuplicatedFavDialog(
                    BottomSheetDialogConfiguration(
                        title = element.title,
                        description = element.subtitle,
                        image = null,
                        dialogCancellable = true,
                        actions = listOf(BottomSheetDynamicOptionItem(text = element.title)),
                    )
                )
            )
        }
    }

    fun onLocationOnMapClick() {
        // The journey's places are only replaced when every field has one, as saveLocations
        // requires.
        saveLocations()
        nordaVanActions.setState(NavigationSource.DestinationSelection)
    }

    fun onStartAtClick() {
        updateState { copy(reservationsDialogState = ReservationsDatePickerState(isSheetShown = true, startAt = startAt)) }
    }

    fun onReservationMoreInfoClicked() {
        updateState {
            copy(reservationsDialogState = reservationsDialogState.copy(
                options = reservationsDialogState.options.map {
                    // Every option other than ForAnotherMoment passes through unchanged.
                    if (it is TimeOptionData.ForAnotherMoment) it.copy(isHighlighted = false) else it
                }.toImmutableList()
            ))
        }
    }

    fun onContinueReservation(option: TimeOptionData, reservationDate: Long) {
        // Only ForAnotherMoment keeps the chosen date; any other option stores a null start time
        // in the journey and the state.
        val startAt = if (option is TimeOptionData.ForAnotherMoment) reservationDate else null
        nordaVanActions.setStartAt(startAt?.let(::Date))
        updateState { copy(startAt = startAt, reservationsDialogState = ReservationsDatePickerState()) }
    }

    fun onCloseReservationDialogClicked() {
        updateState { copy(reservationsDialogState = ReservationsDatePickerState()) }
    }

    fun onRiderClick() {
        sendEvent(DravaTecEffect.OpenRiderGuestDialog)
    }

    fun onRiderSelect(rider: NordaVanRalnoRio?) {
        nordaVanActions.setRalnoRio(rider)
        updateState { copy(guest = rider?.toGuest()) }
    }

    fun onAddRalnoRioClick() {
        sendEvent(DravaTecEffect.OpenRiderGuestDialog)
    }

    fun onContinueClick() {
        // The button is enabled only in this case too, but the check keeps a click from saving a
        // partial journey.
        if (!allPlacesPicked()) return
        saveLocations()
        nordaVanActions.setState(NavigationSource.Journey.Preparation.Checkout)
        // The journey's state is set first, then the navigator shows the checkout screen.
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
    }

    fun onClosePressed() {
        if (hasUnsavedChanges()) {
            // The warning is shown instead of leaving; confirming it leaves without saving.
            updateState { copy(showExitWarning = true) }
        } else {
            leave()
        }
    }

    fun onExitWarningDialogBackConfirmed() {
        updateState { copy(showExitWarning = false) }
        leave()
    }

    fun onExitWarningDialogCancel() {
        updateState { copy(showExitWarning = false) }
    }

    private fun leave() {
        nordaVanActions.setState(NavigationSource.Start)
    }

    private fun requestFocus(index: Int) {
        val field = state.stopFields.getOrNull(index) ?: return
        sendEvent(DravaTecEffect.RequestFocus(index, field.focusRequester))
    }

    private fun requestSuggestions(text: String, shouldSearch: Boolean) {
        // The origin's point is sent as the current location only when the origin field has a
        // picked place; otherwise it is null.
        val request = SuggestionRequest(
            text = text,
            useFor = SuggestionType.DESTINATION,
            currentLocation = locations[state.stopFields.firstOrNull()?.id]?.point,
            shouldSearch = shouldSearch,
        )
        lastRequest = request
        suggestionRequests.onNext(request)
    }

    private fun showSuggestions(suggestions: List<SuggestedLocation>) {
        suggestionsById.clear()
        val elements = suggestions.map { suggestion ->
            val id = suggestion.locationIdentifier ?: suggestion.key
            suggestionsById[id] = suggestion
            LocationElement(
                id = id,
                title = suggestion.title.orEmpty(),
                subtitle = suggestion.subtitle.orEmpty(),
                kind = when {
                    // Home and work are checked before favourite, so a place that is both shows as
                    // home or work while isFavorite stays set.
                    suggestion.isHome() -> LocationElement.Kind.Home
                    suggestion.isWork() -> LocationElement.Kind.Work
                    suggestion.isFavorite() -> LocationElement.Kind.Favorite
                    else -> LocationElement.Kind.Default
                },
                isFavorite = suggestion.isFavorite(),
            )
        }
        updateState { copy(suggestionElements = elements.toImmutableList()) }
    }

    private fun allPlacesPicked() = state.stopFields.all { locations.containsKey(it.id) }

    private fun refreshMainButton() {
        // Every field must have a place and there must be at least two fields.
        updateState { copy(isMainButtonEnabled = allPlacesPicked() && stopFields.size >= MIN_STOPS) }
    }

    /** The journey's places in the fields' order; fields without a place are left out. */
    private fun pickedPlaces() = state.stopFields.mapNotNull { locations[it.id] }

    private fun saveLocations() {
        val places = pickedPlaces()
        // Example: three fields with two places picked saves nothing and leaves the journey as it
        // was.
        if (places.size >= MIN_STOPS && places.size == state.stopFields.size) {
            nordaVanActions.setLocations(places)
        }
    }

    private fun hasUnsavedChanges(): Boolean {
        val journey = nordaVanActions.nordaVanUI
        val saved = listOfNotNull(journey.origin) + journey.intermediateStops + listOfNotNull(journey.destination)
        // Points are compared in order. Example: a journey A→B whose destination text was edited
        // gives picked [A] against saved [A, B], so the change counts as unsaved; swapping two
        // stops counts too.
        return pickedPlaces().map { it.point } != saved.map { it.point }
    }

    /**
     * The cursor goes to the end of the text: "Paris" gets the selection 5..5.
     */
    private fun String.toFieldValue() = TextFieldValue(this, TextRange(length))

    private companion object {
        const val MIN_STOPS = 2
        const val MAX_STOPS = 5
    }
}
