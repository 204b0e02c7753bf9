/*
 * Drives the location suggestion picker by feeding query text and a search-active flag into two
 * request streams, merging them and turning each result into SuggestionListItem values in the view
 * state. Typed text waits for a 500 ms debounce before it sends a non-search request, while any
 * change of the search flag sends a request at once. showScreen seeds the state from the screen
 * config, and initialize must run to start observing, or no results ever arrive. Navigation and
 * permission outcomes leave the view model as LocationPickerEvent values.
 */
package location.list

import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.cydaza.rider.permission.AppPermission
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionStatus
import components.suggestions.LocationElement
import components.SuggestionListItem
import components.SuggestionListItem.EmptyItem
import components.SuggestionListItem.ErrorItem
import components.SuggestionListItem.LoadingItem
import components.SuggestionListItem.LocationSuggestionItem
import components.SuggestionListItem.SeeMoreItem
import components.SuggestionListItem.SuggestionTitleItem
import deviceposition.GetDevicePositionUseCase
import functional.Result
import geo.toComposePoint
import icons.getIconResource
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import reactive.BoundsSubject
import reactive.addTo
import remotesettings.GetRemoteSettingsUseCase
import remotesettings.RemoteSettingKey
import screenconfig.ScreenConfig
import screenconfig.deserializeTo
import suggestion.GetSuggestedLocationsUseCase
import suggestion.SuggestionRequest
import suggestion.SuggestionSource
import suggestion.SuggestionType
import suggestion.SuggestionsError
import suggestion.SuggestionsResponse
import app.threading.SchedulersProvider
import util.clear
import viewmodel.BaseViewModel

class PickSuggestionListViewModel(
    private val suggestedLocationsUseCase: GetSuggestedLocationsUseCase,
    private val devicePositionUseCase: GetDevicePositionUseCase,
    private val remoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val permissionCheckerUseCase: PermissionRequester,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<PickSuggestionState, LocationPickerEvent>(
    PickSuggestionState()
) {

    /**
     * Holds the latest query text; the flagged request reads current() from it, so that request
     * carries the last emitted text even if the debounce has not yet fired.
     */
    private var queryState = BoundsSubject("")
    /**
     * Set to true by onSearchStarted and back to false on every typed change; it decides whether
     * results merge into the existing items or replace them, and whether the title item is added.
     */
    private var searchActive = BoundsSubject(false)

    /**
     * Checks only the coarse location permission group; any status other than GRANTED sends
     * ShowLocationPermissionError instead of opening map picking.
     */
    fun checkLocationPermission() {
        if (permissionCheckerUseCase.checkWith(AppPermission.CoarseLocationPermissionGroup.permissions()) == PermissionStatus.GRANTED) {
            sendEvent(LocationPickerEvent.PickLocationFromMap)
        } else {
            sendEvent(LocationPickerEvent.ShowLocationPermissionError)
        }
    }

    /**
     * Replaces the config, query and map flag in one update; with the map option on, the list
     * starts with only the title item, otherwise it starts empty.
     */
    fun showScreen(screenConfig: String, initialText: String, showMapOption: Boolean) {
        updateState {
            withScreenConfig(screenConfig, showMapOption, initialText, this)
        }
    }

    fun navigateBack() {
        resultNavigation().b()
    }

    fun onSuggestionsUnused() {
        queryState.clear()
    }

    /**
     * Clears the search flag before the text reaches the debounced stream, so the results for this
     * text are built as local results; the state's query is updated right away, ahead of any
     * request.
     */
    fun onQueryChanged(query: String) {
        searchActive.emit(false)
        updateState {
            withQuery(query, this)
        }
        queryState.emit(query)
    }

    /**
     * Replaces the list with a placeholder ErrorItem that has an empty key, after a title item
     * when the state allows See more; it runs after each debounce, before that request's result
     * arrives.
     */
    fun resetQuery() {
        updateState {
            val suggestedLocations: ImmutableList<SuggestionListItem> =
                if (currentState().isSeeMoreEnabled) {
                    persistentListOf(SuggestionTitleItem, ErrorItem(""))
                } else {
                    persistentListOf(ErrorItem(""))
                }
            withSuggestionItems(suggestedLocations, this)
        }
    }

    /**
     * Subscribes first, then re-emits the state's current query, so the text set by showScreen
     * goes through the debounced pipeline and loads the initial suggestions.
     */
    fun initialize() {
        observeQueryChanges()
        queryState.emit(viewState().value.query)
    }

    fun selectLocation(location: LocationElement) {
        sendEvent(LocationPickerEvent.SuggestionSelected(location))
    }

    /**
     * Setting the flag to true makes the flagged stream send a request with shouldSearch on; at
     * the same time the list drops its LoadingItem and gains an ErrorItem keyed by the query.
     */
    fun onSearchStarted() {
        searchActive.emit(true)
        updateState {
            removeHeaderItem(this)
        }
    }

    /**
     * A Network error replaces the list with a single SeeMoreItem; a Failure shows its key only
     * when See more is enabled in the state. Both cases clear poweredByGoogle.
     */
    private fun handleError(error: SuggestionsError) {

        val items: ImmutableList<SuggestionListItem> = when (error) {
            is SuggestionsError.Network -> persistentListOf(SeeMoreItem)
            is SuggestionsError.Failure -> {
                if (currentState().isSeeMoreEnabled) {
                    persistentListOf(SuggestionTitleItem, ErrorItem(error.key))
                } else {
                    persistentListOf(ErrorItem(""))
                }
            }
        }

        updateState {
            copy(
                suggestions = items,
                poweredByGoogle = false
            )
        }
    }

    /**
     * Example: with search inactive, See more enabled in the state and three suggestions, one of
     * them add-home, the items are the title plus two location rows; LoadingItem is added too when
     * the remote setting is on and either row comes from an external source.
     */
    private fun updateSuggestions(suggestions: List<SuggestedLocation>) {
        val newItemsState = mutableListOf<SuggestionListItem>()
        with(newItemsState) {
            if (!searchActive.current() && currentState().isSeeMoreEnabled) {
                add(SuggestionTitleItem)
            }
            // Checks the raw list, so a response that holds only add-home or add-work entries
            // yields neither EmptyItem nor any location rows.
            if (suggestions.isEmpty()) {
                add(EmptyItem)
            }
        }

        val apiBasedSuggestions = suggestions.filterNot {
            it.isAddWork() || it.isAddHome()
        }

        // Turns a null identifier, title or subtitle into an empty string; entries that come from
        // Google hide their icon.
        val suggestedLocations = apiBasedSuggestions.map { suggestedLocation ->
            LocationSuggestionItem(
                LocationElement(
                    id = suggestedLocation.locationIdentifier ?: "",
                    locationIdentifier = suggestedLocation.locationIdentifier ?: "",
                    locationTitle = suggestedLocation.title ?: "",
                    extraTitle = suggestedLocation.subtitle ?: "",
                    icon = suggestedLocation.getIconResource(),
                    point = suggestedLocation.point?.toComposePoint(),
                    isImportant = false,
                    isFavorite = suggestedLocation.isFavorite(),
                    tag = suggestedLocation.tag,
                    shouldShowIcon = !suggestedLocation.comesFromGoogle,
                    isPrivate = suggestedLocation.isPrivate()
                )
            )
        }

        newItemsState.addAll(suggestedLocations)

        // While a search is active the new rows merge into the current items; otherwise the list
        // is rebuilt from these items alone.
        if (searchActive.current()) {
            updateState {
                buildGoogleResults(newItemsState, suggestions, this)
            }
        } else {
            // This check reads the remote setting directly, not the state's isSeeMoreEnabled.
            // LoadingItem is appended when a result comes from a source other than CYDAZA, USER or
            // CLIENT.
            if (isSeeMoreEnabled() && hasExternalSuggestions(apiBasedSuggestions)) {
                newItemsState.add(LoadingItem)
            }
            updateState {
                buildLocalResults(newItemsState, suggestions, this)
            }
        }
    }

    private fun withQuery(query: String, state: PickSuggestionState): PickSuggestionState {
        return with(state) {
            copy(
                query = query
            )
        }
    }

    private fun withSuggestionItems(items: ImmutableList<SuggestionListItem>, state: PickSuggestionState): PickSuggestionState {
        return with(state) {
            copy(
                suggestions = items
            )
        }
    }

    private fun withScreenConfig(
        screenConfig: String,
        showMapOption: Boolean,
        initialText: String,
        state: PickSuggestionState
    ): PickSuggestionState {
        return with(state) {
            copy(
                screenConfig = screenConfig.deserializeTo(ScreenConfig.Intermediate),
                query = initialText,
                mapOptionEnabled = showMapOption,
                suggestions = if (showMapOption) {
                    persistentListOf<SuggestionListItem>(SuggestionTitleItem)
                } else {
                    persistentListOf()
                },
            )
        }
    }

    /**
     * Removes only LoadingItem entries, then appends an ErrorItem keyed by the current query after
     * the items that remain.
     */
    private fun removeHeaderItem(updatedState: PickSuggestionState) = updatedState.copy(
        suggestions = updatedState.suggestions.filterNot {
            it is LoadingItem
        }.plus(
            element = ErrorItem(updatedState.query)
        ).toImmutableList()
    )

    /**
     * distinctBy keeps the first item for each key(), so earlier entries win when keys clash;
     * poweredByGoogle is computed from the full unfiltered suggestions, including add-home and
     * add-work.
     */
    private fun buildLocalResults(
        suggestedLocations: MutableList<SuggestionListItem>,
        suggestions: List<SuggestedLocation>,
        state: PickSuggestionState
    ) = with(state) {
        copy(
            suggestions = suggestedLocations.distinctBy {
                it.key()
            }.toImmutableList(),
            poweredByGoogle = suggestions.any {
                it.source == SuggestionSource.GOOGLE
            }
        )
    }

    /**
     * Returns true if any suggestion's source is not CYDAZA, USER or CLIENT; an empty list gives
     * false.
     */
    private fun hasExternalSuggestions(apiBasedSuggestions: List<SuggestedLocation>) = apiBasedSuggestions.any {
        it.source != SuggestionSource.CYDAZA &&
            it.source != SuggestionSource.USER &&
            it.source != SuggestionSource.CLIENT
    }

    // Keeps the current items except loading and error ones, appends the new ones and drops duplicated keys
    private fun buildGoogleResults(
        suggestedLocations: MutableList<SuggestionListItem>,
        suggestions: List<SuggestedLocation>,
        state: PickSuggestionState
    ) = with(state) {
        copy(
            suggestions = state.suggestions.filterNot {
                it is LoadingItem || it is ErrorItem
            }.plus(suggestedLocations).distinctBy {
                it.key()
            }.toImmutableList(),
            poweredByGoogle = suggestions.any {
                it.source == SuggestionSource.GOOGLE
            }
        )
    }

    private companion object

    private fun observeQueryChanges() {

        // Reads the device position once here, so every request built later carries that same
        // point, which may be null.
        val userPoint = devicePositionUseCase()

        val destinationQuery = queryState.observe()
            .debounce(
                500L,
                TimeUnit.MILLISECONDS,
                threadScheduler.scheduler()
            )
            .doOnNext(::onQueryDebounced)
            .map { toDestinationRequest(userPoint, it) }

        // Each change of the search flag produces a request at once, without the debounce.
        val flaggedDestinationQuery = searchActive.observe().map { toFlaggedDestinationRequest(userPoint, it) }

        // Merges both request streams, so a single use-case subscription serves typed and flagged
        // requests.
        val queryRequest = r_2.merge(destinationQuery, flaggedDestinationQuery)

        suggestedLocationsUseCase(queryRequest)
            .subscribe(::subscribeToResult)
            .addTo(resultNavigation())
    }

    /**
     * Ignores the debounced text; the call exists only to replace the old list with placeholders
     * before the new request's result comes in.
     */
    private fun onQueryDebounced(query: String) {
        resetQuery()
    }

    private fun subscribeToResult(result: Result<SuggestionsError, SuggestionsResponse>) {
        // Sends errors to handleError and successful responses to updateSuggestions.
        result.fold(::onErrorHandler, ::onResponseHandler)
    }

    private fun onResponseHandler(response: SuggestionsResponse) {
        updateSuggestions(response.suggestions)
    }

    private fun onErrorHandler(errorState: SuggestionsError) {
        handleError(errorState)
    }

    /**
     * Sets shouldSearch to match the flag and takes the text from queryState at the moment the
     * flag is emitted.
     */
    private fun toFlaggedDestinationRequest(userPoint: Point?, searchActive: Boolean) = SuggestionRequest(
        text = queryState.current(),
        useFor = SuggestionType.DESTINATION,
        currentLocation = userPoint,
        shouldSearch = searchActive
    )

    /**
     * Debounced typed requests always leave shouldSearch false.
     */
    private fun toDestinationRequest(userPoint: Point?, query: String) = SuggestionRequest(
        text = query,
        useFor = SuggestionType.DESTINATION,
        currentLocation = userPoint,
        shouldSearch = false
    )

    /**
     * Reads the remote setting on every call, separately from the isSeeMoreEnabled value stored in
     * the state.
     */
    private fun isSeeMoreEnabled() = remoteSettingsUseCase
        .isEnabled(RemoteSettingKey.SEE_MORE_RESULTS_BUTTON_ENABLED)
}
