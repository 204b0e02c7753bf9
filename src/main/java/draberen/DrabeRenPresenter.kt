/*
 * The form's starting place is read once from the view state; after the first edit the presenter's
 * own copy replaces it, and every view update reads whichever is current. Each resume applies a
 * pending address result, if one was stored, and redraws the whole form. Saving picks update or
 * add from the configuration's mode, and the flow view receives the saved, added or deleted place.
 */
package draberen

import analytics3.AnalyticsTrackerBase
import app.myplaces.flow.PlaceFlowView
import app.ui.TextResource
import app.viewstate.ViewStateReader
import com.solvovo.passenger.android.R
import domain.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import location.GetLocationUseCase
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceFlowAction
import presentation.base2.BasePresenter
import resources.ResourceProvider
import userlocation.AddUserLocationUseCase
import userlocation.DeleteUserLocationUseCase
import userlocation.UpdateUserLocationUseCase
import viewstate.StateReader

/**
 * The saved place's form: a new place is saved, a saved one changed or deleted, and the flow
 * closes with what was done. The address comes back from the address search or the map's
 * confirm screen (opened by a tap on the map) as a DrabeRenAction under DrabeRenContract.
 */
class DrabeRenPresenter(
    private val navigator: DrabeRenNavigator,
    private val placeFlowView: PlaceFlowView,
    private val resultStateLoader: StateReader,
    private val viewStateLoader: ViewStateReader,
    private val getLocationUseCase: GetLocationUseCase,
    private val addUserLocationUseCase: AddUserLocationUseCase,
    private val deleteUserLocationUseCase: DeleteUserLocationUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    private val updateUserLocationUseCase: UpdateUserLocationUseCase
) : BasePresenter<DrabeRenContract>() {

    /**
     * The screen must be opened with a DrabeRenViewState stored under the contract's key: the !!
     * throws on the first read of place if there is none.
     */
    private val state: DrabeRenViewState by lazy {
        viewStateLoader.consumeState<DrabeRenViewState>(DrabeRenContract::class)!!
    }

    // A saved place opened with no name of the configuration's own shows the name it was saved under.
    private val place: PlaceConfiguration get() = placeValue ?: state.placeConfiguration.run {
        // Example: a place in Edit mode with a null name and a location named "Gym" shows "Gym" in
        // the name field.
        if (placeConfigurationMode == PlaceConfigurationMode.Edit) copy(name = name ?: location?.name) else this
    }

    /**
     * Null until the rider changes something; from then on it is the place shown and saved, and
     * the view state is no longer read.
     */
    private var placeValue: PlaceConfiguration? = null

    override fun onResume2() {
        super.onResume2()
        // A result is consumed at most once; when none is pending the branch does nothing and the
        // form is still redrawn below.
        when (val result = resultStateLoader.consumeState<DrabeRenAction>(DrabeRenContract::class)) {
            is DrabeRenAction.LocationAction -> onLocationPicked(result.location)
            is DrabeRenAction.AddressSelectorAction -> {
                val picked = result.addressSelectorLocation
                val suggestionId = picked.getLocationIdentifier()
                // A suggestion with an identifier needs a server lookup for its location;
                // otherwise the map location it carries is used as is, and if it has neither the
                // place stays unchanged.
                if (suggestionId != null) {
                    getLocationUseCase.getLocation(suggestionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = { view?.showSuggestionError() }, onSuccess = ::onLocationPicked)
                        .addTo(subscriptions)
                } else picked.mapLocation?.let(::onLocationPicked)
            }
            null -> Unit
        }
        render()
    }

    private fun onLocationPicked(location: Location) {
        // A saved place keeps its id when its address changes; home and work are saved under their tag.
        val tag = when (place.placeScreenConfig) {
            PlaceScreenConfig.Home -> "home"
            PlaceScreenConfig.Work -> "work"
            PlaceScreenConfig.Favorite -> place.location?.tag
        }
        // Example: a favourite with id "7" and tag "gym" given a new address keeps id "7" and tag
        // "gym"; a Home place gets tag "home" whatever the picked location carried.
        placeValue = place.copy(location = location.copy(id = place.location?.id, tag = tag))
        render()
    }

    private fun render() {
        // With no attached view nothing is drawn; the next resume draws the form again.
        val view = view ?: return
        view.setTitle(TextResource(place.placeScreenConfig.screenConfig.suggestionsTitleRes))
        view.setName(place.name.orEmpty())
        view.setAddress(place.location?.address)
        place.location?.let { view.showMarker(it.point, marker()) }
        if (place.placeConfigurationMode == PlaceConfigurationMode.Edit) view.showDeleteToolbar()
        else view.hideToolbarDelete()
        updateSaveButton()
    }

    private fun marker(): Int = when (place.placeScreenConfig) {
        PlaceScreenConfig.Home -> R.drawable.ic_homeon
        PlaceScreenConfig.Work -> R.drawable.ic_workon
        PlaceScreenConfig.Favorite -> R.drawable.ic_favouriteon
    }

    private fun updateSaveButton() {
        // Example: a name of only spaces hides the button even when an address is set.
        if (place.location != null && !place.name.isNullOrBlank()) view?.showSaveButton() else view?.hideSaveButton()
    }

    fun onNameChanged(name: String?) {
        // Only the save button is refreshed, since the text field already shows what was typed.
        placeValue = place.copy(name = name)
        updateSaveButton()
    }

    fun onAddressFieldClick() {
        placeFlowView.loadFavoriteSuggestionView(place, place.location?.address, true)
    }

    fun onMapClick() {
        // With no address yet there is no point to confirm on the map, so the tap is ignored.
        val location = place.location ?: return
        navigator.showPickupPointConfirm(location, marker())
    }

    fun onSaveClick() {
        // The form's name is written into the location because the use cases take only the
        // location.
        val location = place.location?.copy(name = place.name) ?: return
        view?.showLoading()
        // Loading is hidden only on error; on success the flow view takes over with the result.
        if (place.placeConfigurationMode == PlaceConfigurationMode.Edit) {
            updateUserLocationUseCase.execute(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { view?.hideLoading(); view?.showUpdateError() },
                    onComplete = { placeFlowView.handleAction(PlaceFlowAction.EditedFavorite(location)) })
                .addTo(subscriptions)
        } else {
            addUserLocationUseCase.execute(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { view?.hideLoading(); view?.showCreateError() },
                    onSuccess = { placeFlowView.handleAction(PlaceFlowAction.AddedFavorite(it)) })
                .addTo(subscriptions)
        }
    }

    fun onDeleteConfirmed() {
        val location = place.location ?: return
        // Delete is offered only in Edit mode, where the place comes from the saved list; the !!
        // requires that its location has an id.
        deleteUserLocationUseCase.execute(location.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { view?.showDeleteError() },
                onSuccess = { placeFlowView.handleAction(PlaceFlowAction.DeletedFavorite(location)) })
            .addTo(subscriptions)
    }

    fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled; leaving the screen is up to the flow
        // view.
        placeFlowView.goBack()
        return true
    }
}
