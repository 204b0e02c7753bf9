/*
 * Drives a place-suggestion search screen: each query typed into the view goes into queryInput, is
 * debounced, paired with a position and sent to getSuggestedLocations, and the results become list
 * items passed to the view. When a suggestion is picked, the presenter either returns it straight
 * away or first asks checkForDuplicateFavouritesUseCase whether it is already saved; a match opens
 * a bottom-sheet alert whose action edits the existing place. The screen state is restored lazily
 * on first use and saved on an unexpected destroy. onResume2 fixes the order: list header,
 * restored query and titles, search subscription, then pending results from other screens.
 */
package app.myplaces.suggestions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.analytics.events.toSuggestionType
import app.deviceposition.GetDevicePositionUseCase
import app.journey5.GetNordaVanUI
import logging.logger
import draberen.DrabeRenAction
import location.Location2
import userlocation.CheckForDuplicateFavouritesUseCase as CategoryBarContract
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import addressselector.navigation.PickSuggestionRouter as MyPlacesNavigator
import selectorresult.AddressSelectorResult as SelectionResult
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfigFactory
import placeflow.AnalyticsEvent
import placeflow.PlaceFlowAction
import screenconfig.ScreenConfig
import screenconfig.shouldCheckForDuplicates
import functional.Result as Result2
import reactive.BoundsSubject
import app.rx.addTo
import suggestion.SuggestionType as AccessibilityViewModel
import suggestion.SuggestionRequest as ContactNotice
import suggestion.SuggestionSource as DataSourceModule
import suggestion.SuggestionsError as DependencyResolver
import suggestion.GetSuggestedLocationsUseCase as FormAction
import myplacessuggestions.MyPlacesSuggestionsViewState as SuggestionsViewState
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.google.gson.Gson
import com.solvovo.passenger.android.R
import components.suggestions.SuggestionListItem as ChipDefaults
import components.suggestions.LocationElement
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import presentation.base2.BasePresenter
import resources.ResourceProvider
import rider.addressselector.AddressSelectorLocation
import viewstate.StateReader
import viewstate.StateWriter
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MyPlacesSuggestionsPresenter constructor(
    private val checkForDuplicateFavouritesUseCase: CategoryBarContract,
    private val myPlacesNavigator: PlaceFlowView,
    private val myPlacesActivityNavigator: MyPlacesFlowCoordinator,
    private val getSuggestedLocations: FormAction,
    private val getDevicePosition: GetDevicePositionUseCase,
    private val getNordaVanUIUseCase: GetNordaVanUI,
    private val resultLoader: StateReader,
    private val resultStateSaver: StateWriter,
    private val navigator: MyPlacesNavigator,
    private val viewStateLoader: ViewStateReader,
    private val viewStateSaver: ViewStateWriter,
    private val resourcesProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<MyPlacesSuggestionsView>() {

    /**
     * Carries each query string; onQueryChanged and restoreView push into it, clearQueryInput
     * clears it, and subscribeToSearch reads it through observe().
     */
    private var queryInput = BoundsSubject<String>()

    // Restored from the JSON kept by the view, else from the view state loader
    val state: SuggestionsViewState by object : ReadWriteProperty<Any?, SuggestionsViewState> {
        // Unset until the first read or write of state, which triggers restore.
        private lateinit var value: SuggestionsViewState

        // Runs its body only once, because value is set on the first call; both getValue and
        // setValue call it, so a write never happens before the key is registered with the view.
        private fun restore(property: KProperty<*>) {
            if (!::value.isInitialized) {
                // Forms the key as the view interface's class name, a dot and the property name,
                // e.g. "app.myplaces.suggestions.MyPlacesSuggestionsView.state".
                val key = MyPlacesSuggestionsView::class.java.name + "." + property.name
                // If the view is null or holds no JSON under the key, it falls back to
                // viewStateLoader; the !! throws if that loader has nothing either.
                value = view?.getState2(key)?.let { Gson().fromJson(it, SuggestionsViewState::class.java) }
                    ?: viewStateLoader.consumeState<SuggestionsViewState>(MyPlacesSuggestionsView::class)!!
                // Gives the view a lambda rather than a snapshot, so whatever the view stores
                // later reflects the latest value; with no view attached, nothing is registered.
                view?.addState(key) { value }
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): SuggestionsViewState {
            restore(property)
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: SuggestionsViewState) {
            restore(property)
            this.value = value
        }
    }

    /**
     * The primary action opens the edit flow for the existing place, whose screen type comes from
     * resolveLocationType; the go-back action has no handler here.
     */
    fun createDuplicateAlert(location: Location2): BottomSheetDialogConfiguration =
        BottomSheetDialogConfiguration(
            title = resourcesProvider.getString(R.string.my_places_alert_duplicate_title),
            description = buildAlertSubtitle(location),
            null,
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text =
                    resourcesProvider.getString(R.string.my_places_alert_duplicate_edit_button_title)
                ) {
                    openEditScreen(resolveLocationType(location), location)
                }
            ),
            extraAction =
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.general_go_back)
            )
        )

    /**
     * Only "home" and "work" are matched; any other type, including null, gives
     * ScreenConfig.Favorite.
     */
    fun resolveLocationType(location: Location2): ScreenConfig =
        when (location.type) {
            "home" -> ScreenConfig.Home
            "work" -> ScreenConfig.Work
            else -> ScreenConfig.Favorite
        }

    /**
     * subscribeToSearch runs after restoreView, so the titles and hint are set before any results
     * arrive.
     */
    override fun onResume2() {
        super.onResume2()
        showFavouritesControls()
        restoreView()
        subscribeToSearch()
        loadPendingResults()
    }

    /**
     * Progress is hidden first; a Network error shows the single SeeMoreItem, and a Failure shows
     * the same list as an empty query.
     */
    fun handleError(error: DependencyResolver) {
        logger(this).d { "Error getting suggestions" }
        view?.hideProgress()
        when (error) {
            is DependencyResolver.Network -> showNoResults()
            is DependencyResolver.Failure -> showEmptyQuery()
        }
    }

    /**
     * Progress is hidden only when no suggestion comes from Google; when one does, the attribution
     * is shown instead.
     */
    fun showSuggestions(suggestionsFetched: List<SuggestedLocation>) {
        buildListItems(suggestionsFetched)
        if (suggestionsFetched.hasGoogleSuggestions()) view?.showGoogleAttribution()
        else view?.hideProgress()
    }

    /**
     * Used for selection results read in loadPendingResults; outside the address-selector case it
     * calls onResultReceived, whereas returnLocation calls onAddressSelected.
     */
    fun returnSelectedLocation(addressSelectorLocation: AddressSelectorLocation) {
        with(state) {
            if (isFromAddressSelector())
                myPlacesNavigator.handleResult(
                    DrabeRenAction.AddressSelectorAction(addressSelectorLocation)
                )
            else navigator.onResultReceived(addressSelectorLocation, getConfig())
        }
    }

    /**
     * Both branches read state.getConfig(); the non-selector branch also passes on whether the
     * next screen should ask for a name.
     */
    fun returnLocation(addressSelectorLocation: AddressSelectorLocation) =
        with(state) {
            if (isFromAddressSelector()) {
                myPlacesNavigator.handleResult(
                    DrabeRenAction.AddressSelectorAction(addressSelectorLocation)
                )
            } else {
                navigator.onAddressSelected(
                    addressSelectorLocation,
                    getConfig(),
                    shouldAskAboutName = getConfig().shouldAskAboutName
                )
            }
        }

    /**
     * Always opens in Edit mode with duplicateAlertFlag set; the screen config decides the kind of
     * place being edited.
     */
    fun openEditScreen(screenConfig: ScreenConfig, location: Location2) =
        myPlacesActivityNavigator.openFavoriteFlow(
            placeConfiguration =
            PlaceConfiguration(
                location = location,
                placeScreenConfig = PlaceScreenConfigFactory.create(screenConfig),
                placeConfigurationMode = PlaceConfigurationMode.Edit
            ),
            duplicateAlertFlag = true
        )

    /**
     * goBack runs from the keyboard callback, so navigation waits until the keyboard is hidden.
     */
    fun requestKeyboardHide() {
        view?.hideKeyboard { myPlacesNavigator.goBack() }
    }

    /**
     * Reached when a duplicate check fails or has nothing to check with; the location is then
     * returned as if it had no duplicate.
     */
    fun fallBackToSelector(addressSelectorLocation: AddressSelectorLocation) {
        logger(this).e { "Error checking for duplicates" }
        returnLocation(addressSelectorLocation)
    }

    fun presentDuplicateAlert(location: Location2) {
        view?.showDialog(createDuplicateAlert(location))
    }

    fun clearQueryInput() {
        queryInput.clear()
    }

    /**
     * Passes both the screen config and the map config held in state.
     */
    fun openOnMap() {
        view?.hideKeyboard()
        navigator.onLocationConfirmed(state.getConfig(), state.getMapConfig())
    }

    /**
     * Shows the empty-query list at once, so old results disappear during the debounce; an empty
     * string clears the hint instead of showing the clear button.
     */
    fun onQueryChanged(queryString: String) {
        showEmptyQuery()
        queryInput.onNext(queryString)
        if (queryString.isNotEmpty()) view?.showClearButton()
        else view?.clearHint()
    }

    /**
     * Rebuilds a SuggestedLocation from the clicked element, with source fixed to GOOGLE and
     * isNumerable false; coordinates become a Point only when present.
     */
    open fun onLocationElementClicked(locationElement: LocationElement) {
        view?.hideKeyboard {
            val location =
                SuggestedLocation(
                    locationIdentifier = locationElement.identifier,
                    title = locationElement.title,
                    source = DataSourceModule.GOOGLE,
                    point = locationElement.coordinates?.let { Point(it) },
                    subtitle = locationElement.subtitle,
                    tag = locationElement.tag,
                    isPrivate = locationElement.isPrivate,
                    isNumerable = false
                )
            val addressSelectorLocation = AddressSelectorLocation(autocompleteLocation = location)
            // The duplicate check runs only when the config asks for it and favourites are
            // available; otherwise the location is returned directly.
            if (state.getConfig().shouldCheckForDuplicates() && state.isFavouritesAvailable())
                checkDuplicatesAndSelect(addressSelectorLocation)
            else returnLocation(addressSelectorLocation)
        }
    }

    fun saveState() {
        viewStateSaver.saveState(MyPlacesSuggestionsView::class, state)
    }

    fun hideLoading() {
        view?.showLoadingIndicator()
    }

    fun showNoResults() {
        view?.showLocations(persistentListOf(ChipDefaults.SeeMoreItem))
    }

    /**
     * Called from doOnNext after the debounce, which emits on the IO scheduler, so overrides run
     * there.
     */
    open fun onSearchTextChanged(text: String) {
        // Hook for subclasses; does nothing here
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        restoreView()
    }

    /**
     * The only place here that writes state to viewStateSaver.
     */
    override fun handleUnexpectedOnDestroy() {
        super.handleUnexpectedOnDestroy()
        saveState()
    }

    /**
     * Shows only the title item when favourites are available, otherwise an empty list.
     */
    fun showFavouritesControls() {
        if (state.isFavouritesAvailable()) {
            view?.showLocations(persistentListOf(ChipDefaults.SuggestionTitleItem))
        } else {
            view?.showLocations(persistentListOf())
        }
    }

    /**
     * Order is the title item (if favourites are available), then EmptyItem when the input list is
     * empty, then one item per suggestion. Add-home and add-work entries are dropped after the
     * empty check, so an input of only [AddHome, AddWork] gives neither EmptyItem nor rows.
     */
    fun buildListItems(suggestions: List<SuggestedLocation>) {
        val items: MutableList<ChipDefaults> = mutableListOf()
        if (state.isFavouritesAvailable()) items.add(ChipDefaults.SuggestionTitleItem)
        if (suggestions.isEmpty()) items.add(ChipDefaults.EmptyItem)
        items.addAll(
            suggestions
                .filter { !it.isAddWork() && !it.isAddHome() }
                .map {
                    ChipDefaults.LocationSuggestionItem(
                        element =
                            LocationElement(
                                id = it.locationIdentifier.orEmpty(),
                                identifier = it.locationIdentifier.orEmpty(),
                                title = it.title.orEmpty(),
                                subtitle = it.subtitle.orEmpty(),
                                kind = it.toSuggestionType(),
                                coordinates = it.point?.toList(),
                                false,
                                isFavorite = it.isFavorite(),
                                tag = it.tag,
                                cameFromDisambiguated = !it.comesFromGoogle,
                                isPrivate = it.isPrivate
                            )
                    )
                }
        )
        view?.showLocations(items.toImmutableList())
    }

    /**
     * The ErrorItem is given an empty message.
     */
    fun showEmptyQuery() {
        val items: MutableList<ChipDefaults> = mutableListOf()
        if (state.isFavouritesAvailable()) items.add(ChipDefaults.SuggestionTitleItem)
        items.add(ChipDefaults.ErrorItem(""))
        view?.showLocations(items.toImmutableList())
    }

    fun subscribeToSearch() {
        // Prefers the origin point from getNordaVanUIUseCase and falls back to the last known
        // device position.
        val locationMarker =
            getNordaVanUIUseCase.value.originPoint ?: getDevicePosition.getLastKnownPosition()
        // Takes at most one fresh device position, filtered by a 100 m minimum displacement.
        val positionUpdates = getDevicePosition
            .getDevicePosition(MIN_DISPLACEMENT_METERS)
            .take(1)
        // With a known marker, it is emitted first and a later fix may follow, with errors
        // swallowed, so searches start at once. Without one, it waits up to 6 s for a fix and
        // emits Point.empty() on timeout or error, so searches still run.
        val positionObservable = locationMarker?.let { positionUpdates.onErrorResumeNext(Observable.empty()).startWith(it) }
            ?: positionUpdates
                .timeout(PUSH_PRELOAD_POSITION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .onErrorResumeNext(Observable.just(Point.empty()))
        // combineLatest waits until both sources have emitted; after that each debounced query,
        // sent 400 ms after the last change, or each new position builds a DESTINATION request.
        // The subscription is added to subscriptions.
        Observables.combineLatest(
            queryInput
                .observe()
                .debounce(SEARCH_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS, threadScheduler.getIoScheduler())
                .doOnNext(::onSearchTextChanged),
            positionObservable
        ) { query, position -> ContactNotice(query, AccessibilityViewModel.DESTINATION, position) }
            .let(getSuggestedLocations::invoke)
            .subscribe { result ->
                when (result) {
                    is Result2.Success -> showSuggestions(result.value.suggestions)
                    is Result2.Failure -> handleError(result.value)
                }
            }
            .addTo(subscriptions)
    }

    /**
     * True when at least one suggestion's source is GOOGLE.
     */
    fun List<SuggestedLocation>.hasGoogleSuggestions(): Boolean =
        isNotEmpty() && any { it.source == DataSourceModule.GOOGLE }

    /**
     * Without an identifier, it falls straight back to returning the location.
     */
    fun checkDuplicatesByName(addressSelectorLocation: AddressSelectorLocation) {
        addressSelectorLocation.getLocationIdentifier()?.let { locationIdentifier ->
            checkForDuplicateFavouritesUseCase
                .checkByIdentifier(locationIdentifier)
                .subscribeBy(
                    onError = { fallBackToSelector(addressSelectorLocation) },
                    onSuccess = ::presentDuplicateAlert
                )
                .addTo(subscriptions)
        }
            ?: fallBackToSelector(addressSelectorLocation)
    }

    /**
     * A found favourite opens the duplicate alert; an error returns the location unchanged.
     */
    fun checkDuplicatesByPoint(point: Point, addressSelectorLocation: AddressSelectorLocation) {
        checkForDuplicateFavouritesUseCase
            .checkByPoint(point)
            .subscribeBy(
                onError = { fallBackToSelector(addressSelectorLocation) },
                onSuccess = ::presentDuplicateAlert
            )
            .addTo(subscriptions)
    }

    /**
     * A point, when present, is used instead of the identifier.
     */
    fun checkDuplicatesAndSelect(addressSelectorLocation: AddressSelectorLocation) {
        val point = addressSelectorLocation.autocompleteLocation?.point
        if (point != null) {
            checkDuplicatesByPoint(point, addressSelectorLocation)
        } else {
            checkDuplicatesByName(addressSelectorLocation)
        }
    }

    /**
     * A saved query is pushed into queryInput and shown in the view; the titles come from the
     * current config.
     */
    fun restoreView() {
        with(state) {
            getQueryText()?.let {
                queryInput.onNext(it)
                view?.setQueryText(it)
            }
            view?.clearSearch()
            view?.setScreenTitle(getConfig().suggestionsTitleRes)
            view?.setSearchBoxHint(getConfig().selectOnMapTitleRes)
        }
    }

    /**
     * A pending PlaceFlowAction is consumed and saved back under the same key before the navigator
     * finishes. A pending selection result then either returns its location or, for
     * LocationWithConfig, opens the edit screen only when it has a mapLocation.
     */
    private fun loadPendingResults() {
        viewStateLoader.consumeState<PlaceFlowAction>(AnalyticsEvent::class)?.apply {
            viewStateSaver.saveState(AnalyticsEvent::class, this)
            navigator.finish()
        }
        resultLoader.consumeState<SelectionResult>(MyPlacesSuggestionsView::class)?.apply {
            when (this) {
                is SelectionResult.Location -> returnSelectedLocation(location)
                is SelectionResult.LocationWithConfig -> {
                    location.mapLocation?.let { savedLocation ->
                        openEditScreen(screenConfig, savedLocation)
                    }
                }
            }
        }
    }

    /**
     * Splits the formatted string around the name and the address so that both can be bolded. For
     * example, if the resource yields "Saved as Home at Main St 1.", the parts are "Saved as ", "
     * at " and ".". A null name or address becomes "".
     */
    fun buildAlertSubtitle(location: Location2): SpannableStringBuilder {
        val address = (location.name ?: "")
        val mask = (location.address ?: "")
        val templatedText =
            resourcesProvider.getString(R.string.my_places_alert_duplicate_subtitle, address, mask)
        val firstPart = templatedText.split(address)[0]
        val secondPart = templatedText.split(address)[1]
        val thirdPart = secondPart.split(mask)[0]
        val fourthPart = secondPart.split(mask)[1]
        return SpannableStringBuilder()
            .append(firstPart)
            .apply {
                append(address)
                // The span covers just the text appended above, from length minus its size up to
                // length.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    length - address.length,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .append(thirdPart)
            .apply {
                append(mask)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    length - mask.length,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .append(fourthPart)
    }

    private companion object {

        /**
         * Wait after the last query change before a search is sent.
         */
        const val SEARCH_DEBOUNCE_TIME_MS = 400L
        /**
         * Longest wait for a first device position when no marker is known.
         */
        const val PUSH_PRELOAD_POSITION_TIMEOUT_SECONDS = 6L
        /**
         * Minimum displacement passed to the device position request.
         */
        const val MIN_DISPLACEMENT_METERS = 100f
    }
}
