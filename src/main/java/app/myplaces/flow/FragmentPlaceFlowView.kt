/*
 * Drives the add-or-update place flow inside one fragment container. Each load method first writes
 * a view state keyed by the target screen's class, then swaps the matching fragment into
 * containerPlaces. Results and actions coming back from screens go to one of the two writers
 * before the flow steps back or ends. Going back pops the fragment back stack while more than one
 * entry remains, and otherwise finishes the hosting activity.
 */
package app.myplaces.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.myplaces.suggestions.MyPlacesSuggestionsView
import myplacessuggestions.MyPlacesSuggestionsViewState
import app.myplaces.suggestions.SuggestionsFragment
import app.ui.FragmentTransactions
import app.viewstate.ViewState
import app.viewstate.ViewStateWriter
import placeconfig.PlaceConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import com.solvovo.passenger.android.R
import kotlin.reflect.KClass
import draberen.DrabeRenAction
import draberen.DrabeRenContract
import draberen.DrabeRenFragment
import draberen.DrabeRenViewState
import myplaces.addorupdate.placename.AddFavouritePlaceNameFragment
import myplaces.addorupdate.placename.AddPlaceNameView
import placename.AddPlaceNameViewState
import presentation.base.StatefulScreen
import placeflow.AnalyticsEvent
import placeflow.PlaceFlowAction
import viewstate.StateWriter

class FragmentPlaceFlowView(
    val fragmentManager: FragmentManager,
    val viewStateSaver: ViewStateWriter,
    val resultStateSaver: StateWriter
) : PlaceFlowView {

    override fun loadDetailFavoriteView(
        placeConfiguration: PlaceConfiguration,
        duplicateAlertFlag: Boolean
    ) {
        // The state is written before the transaction, so it is already stored under
        // DrabeRenContract when the fragment is created; duplicateAlertFlag travels inside it
        // unchanged.
        publishViewState(
            DrabeRenContract::class,
            DrabeRenViewState(placeConfiguration, duplicateAlertFlag)
        )

        FragmentTransactions.replaceFragment(
            fragmentManager, DrabeRenFragment::class.java.name,
            createFragment = { createPlacesFragment() },
            containerId = R.id.containerPlaces
        )
    }

    override fun handleAction(action: PlaceFlowAction) {
        // The action is stored under the AnalyticsEvent key and the whole flow then ends, whatever
        // the back stack holds.
        viewStateSaver.saveState(AnalyticsEvent::class, action)
        closeFlow()
    }

    override fun loadFavoriteSuggestionView(
        placeConfiguration: PlaceConfiguration,
        initialSearch: String?,
        addressFieldFlag: Boolean,
        locationOnMap: Point?
    ) {
        publishViewState(
            MyPlacesSuggestionsView::class,
            MyPlacesSuggestionsViewState(
                placeConfiguration.placeScreenConfig.screenConfig,
                initialSearch,
                locationOnMap,
                true,
                addressFieldFlag
            )
        )

        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = SuggestionsFragment::class.java.name,
            createFragment = { createFavoriteSearchFragment() },
            containerId = R.id.containerPlaces
        )
    }

    override fun loadPlaceSuggestionView(placeConfiguration: PlaceConfiguration) {
        viewStateSaver.saveState(
            AddPlaceNameView::class,
            AddPlaceNameViewState(
                placeConfiguration
            )
        )

        FragmentTransactions.replaceFragment(
            fragmentManager, AddFavouritePlaceNameFragment::class.java.name,
            createFragment = { createFavoriteSuggestionFragment() },
            containerId = R.id.containerPlaces
        )
    }

    override fun handleResult(result: DrabeRenAction) {
        // Results go to resultStateSaver rather than viewStateSaver, keyed by DrabeRenContract.
        // goBack then either returns to the previous screen or closes the flow.
        resultStateSaver.saveState(DrabeRenContract::class, result)
        goBack()
    }


    override fun goBack() {
        // A count of 2 pops back to the earlier screen; a count of 1 or 0 ends the flow through
        // closeFlow instead of popping.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            closeFlow()
        }
    }

    fun closeFlow() {
        // Finishes the activity of whichever fragment sits in containerPlaces; if no fragment is
        // there or it has no activity, the call does nothing.
        FragmentTransactions.findFragment(fragmentManager, R.id.containerPlaces)?.activity?.finish()
    }

    fun createFavoriteSuggestionFragment(): Fragment = AddFavouritePlaceNameFragment()

    fun createPlacesFragment(): Fragment = DrabeRenFragment()

    fun createFavoriteSearchFragment(): Fragment = SuggestionsFragment()

    /**
     * The bound on T limits keys to StatefulScreen types; the state is written to viewStateSaver
     * under that class.
     */
    fun <T : StatefulScreen> publishViewState(view: KClass<T>, state: ViewState) {
        viewStateSaver.saveState(view, state)
    }
}
