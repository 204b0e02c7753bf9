/*
 * Drives the my-places list: it loads saved locations through an Rx use case into MyPlacesState
 * and sends taps to a flow coordinator. On resume it reads the result a finished place flow stored
 * in a view-state reader, logs analytics, emits a one-shot event and reloads. loadPlaces also
 * reads a pending saved-place request, and after a successful emission it opens that place's edit
 * flow or emits NoLocation. The home and work checks read currentState().locations, so which place
 * types are offered depends on an earlier successful load. Each subscription is added to the
 * inherited disposables.
 */
package app.myplaces

import analytics.AnalyticsService
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.places2.PlaceShortcut
import app.threading.SchedulersProvider as AppSchedulers
import app.threading.applyObservableScheduler
import domain.GetMyPlacesUseCase
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import domain.Location
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceEntryEvent
import placeflow.PlaceFlowAction
import placeflow.PlaceFlowResult
import places.PlaceLabel
import placeflow.PlaceSource
import locations.LocationItem as SavedPlaceRequest
import state.MyPlacesEvent
import state.MyPlacesState
import mapper.MyPlacesMapper as PlacesMapper
import app.viewstate.ViewStateReader as PlaceFlowActionStateLoader
import screenconfig.ScreenConfig
import app.viewstate.ViewStateReader as PlaceAnalyticsViewStateLoader

class MyPlacesHomePresenter(
    initialState: MyPlacesState = MyPlacesState(),
    private val getMyPlacesUseCase: GetMyPlacesUseCase,
    private val myPlacesNavigator: MyPlacesFlowCoordinator,
    private val resultLoader: PlaceFlowActionStateLoader,
    private val analyticsService: AnalyticsService,
    private val viewStateLoader: PlaceAnalyticsViewStateLoader,
    private val threadScheduler: AppSchedulers,
    private val placesMapper: PlacesMapper,
) : MyPlacesViewModel(initialState = initialState) {

    /**
     * Both streams come from the base class and are built once, from the initialState given to the
     * constructor.
     */
    override val state: StateFlow<MyPlacesState> = super.createState()

    override val events: Flow<MyPlacesEvent> = super.createEvents()

    // Handles the result left by a finished place flow and reloads the list
    override fun onResume() {
        // The result is looked up by the PlaceFlowResult key and cast. Null means no flow result
        // is waiting, and Cancelled does nothing and skips the reload.
        when (val action = resultLoader.consumeState(PlaceFlowResult::class) as PlaceFlowAction?) {
            is PlaceFlowAction.AddedFavorite -> {
                analyticsService.trackEvent(
                    FavoriteEvent.FavoriteAddSuccessEvent(
                        placeName = action.place.name,
                        label = action.place.type,
                    ),
                )
                // The success event is emitted before the reload starts, so it is sent even if
                // that reload fails.
                emitEvent(MyPlacesEvent.Success, true)
                loadPlaces()
            }

            is PlaceFlowAction.DeletedFavorite -> {
                analyticsService.trackEvent(
                    FavoriteEvent.FavoriteDeleteSuccessEvent(
                        label = action.place.type,
                    ),
                )
                emitEvent(MyPlacesEvent.Delete, true)
                loadPlaces()
            }

            is PlaceFlowAction.EditedFavorite -> {
                analyticsService.trackEvent(
                    FavoriteEvent.FavoriteEditSuccessEvent(
                        label = action.place.type,
                    ),
                )
                emitEvent(MyPlacesEvent.Save, true)
                loadPlaces()
            }

            is PlaceFlowAction.Cancelled -> {}

            null -> {}
        }
    }

    override fun onAddPlaceClick() = loadPlaces()

    /**
     * Logs a menu entry, then chooses the place-type shortcuts from the loaded locations. For
     * example, with only a home saved, hasHomePlace is true and hasWorkPlace is false, so the
     * third branch offers Work and Other. With both saved, type selection is skipped and the
     * favorite screen opens directly.
     */
    override fun onRetryClick() {
        analyticsService.trackEvent(
            PlaceEntryEvent.MenuEntry(
                placeSource = PlaceSource.MENU,
                placeLabel = PlaceLabel.OTHER,
            ),
        )

        if (!hasHomePlace() && !hasWorkPlace()) {
            myPlacesNavigator.goToSelectPlaceType(
                shortcuts =
                    listOf(
                        PlaceShortcut.HomePlaceItem,
                        PlaceShortcut.WorkPlaceItem,
                        PlaceShortcut.OtherPlacesItem,
                    ),
            )
        } else if (!hasHomePlace()) {
            myPlacesNavigator.goToSelectPlaceType(
                shortcuts =
                    listOf(
                        PlaceShortcut.HomePlaceItem,
                        PlaceShortcut.OtherPlacesItem,
                    ),
            )
        } else if (!hasWorkPlace()) {
            myPlacesNavigator.goToSelectPlaceType(
                shortcuts =
                    listOf(
                        PlaceShortcut.WorkPlaceItem,
                        PlaceShortcut.OtherPlacesItem,
                    ),
            )
        } else {
            myPlacesNavigator.addFavoriteLocation(ScreenConfig.Favorite)
        }
    }

    override fun onBackClick() = myPlacesNavigator.goBack()

    override fun onPlaceClick(placePosition: Int) {
        // getOrNull turns an out-of-range position into a no-op, so no analytics event is logged
        // and no navigation happens.
        currentState().locations.getOrNull(placePosition)?.let {
            analyticsService.trackEvent(FavoriteEvent.FavoriteLocationTapEvent(it.type))

            // Only the exact strings "home" and "work" pick their own screens. Any other type,
            // including an unknown one, opens the generic favorite screen in edit mode.
            val screen =
                when (it.type) {
                    "home" -> ScreenConfig.Home
                    "work" -> ScreenConfig.Work
                    else -> ScreenConfig.Favorite
                }

            val placeConfiguration =
                PlaceConfiguration(
                    placeScreenConfig = PlaceScreenConfig.create(screen),
                    placeConfigurationMode = PlaceConfigurationMode.Edit,
                    location = it,
                )

            myPlacesNavigator.openFavoriteFlow(placeConfiguration)
        }
    }

    override fun onDeletePlaceClick() = loadPlaces()

    /**
     * The saved-place request is read once, before subscribing, so only this load can act on it.
     * The loading flags are set first, and each later update leaves exactly one of success,
     * loading and error set to true.
     */
    override fun loadPlaces() {
        (viewStateLoader.consumeState(MyPlacesScreen::class) as SavedPlaceRequest?).also { request ->
            updateState {
                it.copy(
                    content =
                        it.content.copy(
                            isSuccess = false,
                            isLoading = true,
                            isError = false,
                        ),
                )
            }
            // Every onNext replaces the whole list. If the use case emits more than once, the
            // captured request is opened again on each emission.
            getMyPlacesUseCase
                .execute()
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(
                    onError = {
                        updateState {
                            it.copy(
                                content =
                                    it.content.copy(
                                        isSuccess = false,
                                        isLoading = false,
                                        isError = true,
                                    ),
                            )
                        }
                    },
                    onNext = { locations ->
                        val myPlaces =
                            placesMapper.mapLocations(
                                locations,
                            )
                        val placeItems = myPlaces.map { placesMapper.mapLocation(it) }
                        updateState {
                            // The mapped domain places are stored in locations, which
                            // hasHomePlace, hasWorkPlace and onPlaceClick index into. The
                            // placeItems list is kept only for display.
                            it.copy(
                                content = it.content.copy(placeItems.toImmutableList(), true, false, false),
                                locations = myPlaces,
                            )
                        }

                        request?.let {
                            // This receives the raw use-case locations, not the mapped myPlaces,
                            // so ids are matched against the unmapped data.
                            openSavedPlace(
                                state = request,
                                locations = locations,
                            )
                        }
                    },
                ).addTo(disposables)
        }
    }

    /**
     * Before the first successful load the list is empty, so this returns false, and so does
     * hasWorkPlace.
     */
    private fun hasHomePlace(): Boolean {
        return currentState().locations.any { it.type == "home" }
    }

    private fun hasWorkPlace(): Boolean {
        return currentState().locations.any { it.type == "work" }
    }

    // Opens the saved place requested from outside, or reports that it no longer exists
    private fun openSavedPlace(
        state: SavedPlaceRequest,
        locations: List<Location>,
    ) {
        // A request with no locationId ends here silently. Only an id that matches no location
        // reaches the NoLocation event.
        val placeId = state.locationId ?: return
        locations.firstOrNull { it.id == placeId }?.let {

            // The same type strings are used as in onPlaceClick, but here the PlaceScreenConfig
            // constants are used directly instead of PlaceScreenConfig.create. Any other type
            // falls back to Favorite.
            val placeConfiguration =
                when (it.type) {
                    "home" ->
                        PlaceConfiguration(
                            placeScreenConfig = PlaceScreenConfig.Home,
                            placeConfigurationMode = PlaceConfigurationMode.Edit,
                            location = it,
                        )

                    "work" ->
                        PlaceConfiguration(
                            placeScreenConfig = PlaceScreenConfig.Work,
                            placeConfigurationMode = PlaceConfigurationMode.Edit,
                            location = it,
                        )

                    else -> {
                        PlaceConfiguration(
                            placeScreenConfig = PlaceScreenConfig.Favorite,
                            placeConfigurationMode = PlaceConfigurationMode.Edit,
                            location = it,
                        )
                    }
                }
            myPlacesNavigator.openFavoriteFlow(placeConfiguration)
        }
            ?: run {
                // Reached when no loaded location has the requested id, for example when that
                // place was deleted before this load ran.
                emitEvent(MyPlacesEvent.NoLocation)
            }
    }
}
