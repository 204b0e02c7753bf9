package myplaces

import analytics3.AnalyticsEvent
import analytics3.AnalyticsTracker
import app.myplaces.flow.PlaceFlowView
import app.ui.TextResource
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import domain.LocationsRepository
import draberen.DrabeRenAction
import draberen.DrabeRenContract
import draberen.DrabeRenPresenter
import draberen.DrabeRenViewState
import geolocation.GetLocationUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceFlowAction
import resources.ResourceProvider
import userlocation.AddUserLocationUseCase
import userlocation.DeleteUserLocationUseCase
import userlocation.UpdateUserLocationUseCase
import viewstate.ViewStateStore

/** The saved place's form: a new place is saved under the name typed, a saved one changed or deleted, and the flow closes with what was done. */
@RunWith(RobolectricTestRunner::class)
class SavedPlaceFormTest {

    private val gym = Location("loc-1", "Gym", "Calle Mayor 1", null, "1", "Madrid", "ES", null, null, null, Point(40.41, -3.70), true, false, null)
    private val saved = mutableListOf<Location>()
    private val closedWith = mutableListOf<PlaceFlowAction>()

    private val places = object : LocationsRepository {
        override fun getLocationForSuggestion(suggestionId: String): Observable<Location> = Observable.empty()
        override fun getUserLocations(): Observable<List<Location>> = Observable.just(saved.toList())
        override fun addUserLocation(location: Location): Observable<Location> =
            Observable.fromCallable { location.copy(id = "loc-${saved.size + 2}").also { saved += it } }
        override fun updateUserLocation(location: Location): Completable =
            Completable.fromAction { saved.replaceAll { if (it.id == location.id) location else it } }
        override fun deleteUserLocation(locationId: String): Observable<Location> =
            Observable.fromCallable { saved.first { it.id == locationId }.also { saved.remove(it) } }
    }

    private val flow = object : PlaceFlowView {
        override fun goBack() = Unit
        override fun handleResult(result: DrabeRenAction) = Unit
        override fun loadPlaceSuggestionView(placeConfiguration: PlaceConfiguration) = Unit
        override fun loadFavoriteSuggestionView(placeConfiguration: PlaceConfiguration, initialSearch: String?, addressFieldFlag: Boolean, locationOnMap: Point?) = Unit
        override fun handleAction(action: PlaceFlowAction) { closedWith += action }
        override fun loadDetailFavoriteView(placeConfiguration: PlaceConfiguration, duplicateAlertFlag: Boolean) = Unit
    }

    @Before
    fun runInPlace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun form(configuration: PlaceConfiguration): DrabeRenPresenter {
        val viewStates = InMemoryViewStateHolder()
        viewStates.saveState(DrabeRenContract::class, DrabeRenViewState(configuration))
        return DrabeRenPresenter(
            flow, ViewStateStore(), viewStates, NoLookups, AddUserLocationUseCase(places),
            DeleteUserLocationUseCase(places), NoAnalytics, NoResources, UpdateUserLocationUseCase(places)
        )
    }

    @Test
    fun aNewPlaceIsSavedUnderTheNameTyped() {
        form(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Add, gym.copy(id = null, name = null))).run {
            onNameChanged("Climbing gym")
            onSaveClick()
        }

        assertEquals(listOf("Climbing gym"), saved.map { it.name })
        assertEquals(listOf(PlaceFlowAction.AddedFavorite(saved.single())), closedWith)
    }

    @Test
    fun aSavedPlaceIsRenamedOrDeleted() {
        saved += gym
        form(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Edit, gym, gym.name)).run {
            onNameChanged("Old gym")
            onSaveClick()
        }
        assertEquals(listOf("Old gym"), saved.map { it.name })

        form(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Edit, saved.single(), "Old gym")).onDeleteConfirmed()

        assertEquals(emptyList<Location>(), saved)
        assertEquals(listOf(PlaceFlowAction.EditedFavorite(gym.copy(name = "Old gym")), PlaceFlowAction.DeletedFavorite(gym.copy(name = "Old gym"))), closedWith)
    }

    private object NoLookups : GetLocationUseCase {
        override fun execute(points: Observable<Point>) = throw UnsupportedOperationException()
        override fun getLocation(suggestionId: String): Single<Location> = Single.error(NoSuchElementException())
    }

    private object NoAnalytics : AnalyticsTracker {
        override fun identify(userId: String, email: String?) = Unit
        override fun trackEvent(event: AnalyticsEvent) = Unit
    }

    private object NoResources : ResourceProvider {
        override fun getString(stringId: Int, vararg arguments: Any) = ""
        override fun resolveText(textWrapper: TextResource) = ""
        override fun getQuantityString2(pluralId: Int, amount: Int, vararg arguments: Any) = ""
        override fun getColor(colorId: Int) = 0
    }
}
