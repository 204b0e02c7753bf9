/*
 * Unit-tests two presenters against a recording PlaceFlowView and an in-memory view-state holder,
 * with no Android screens. Each navigation callback appends a step label and its configuration to
 * steps, so assertions compare the exact call sequence. startFlow saves a flow view state,
 * attaches a presenter to a retained view and runs its attach hook twice, which shows whether the
 * detail step opens only once. The second test seeds the name step's state, feeds name edits, and
 * checks both the confirm-button toggles and the step it hands on to.
 */
package myplaces

import app.myplaces.flow.PlaceFlowView
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import draberen.DrabeRenAction
import myplaces.addorupdate.placename.AddFavouritePlaceNamePresenter
import myplaces.addorupdate.placename.AddPlaceNameView
import myplaces.addorupdate.placename.AddPlaceNameViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceFlowAction
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState
import presentation.base.TtlState

/** The add-or-update place flow: its first step (the detail form), and naming a new favourite before its detail form. */
class PlaceFlowTest {

    /**
     * Each entry pairs a label ("name", "search" or "detail <alert flag>") with the configuration
     * passed, kept in call order.
     */
    private val steps = mutableListOf<Pair<String, PlaceConfiguration>>()
    private val flow = object : PlaceFlowView {
        override fun goBack() = Unit
        override fun handleResult(result: DrabeRenAction) = Unit
        override fun loadPlaceSuggestionView(placeConfiguration: PlaceConfiguration) { steps += "name" to placeConfiguration }
        override fun loadFavoriteSuggestionView(placeConfiguration: PlaceConfiguration, initialSearch: String?, addressFieldFlag: Boolean, locationOnMap: Point?) {
            steps += "search" to placeConfiguration
        }
        override fun handleAction(action: PlaceFlowAction) = Unit
        // The flag is part of the label, so the duplicate alert is checked together with the step.
        override fun loadDetailFavoriteView(placeConfiguration: PlaceConfiguration, duplicateAlertFlag: Boolean) { steps += "detail $duplicateAlertFlag" to placeConfiguration }
    }
    private val viewStates = InMemoryViewStateHolder()
    /**
     * Holds the view stubs for the whole test instance, so they outlive the presenter calls made
     * on them.
     */
    private val views = mutableListOf<Any>()
    /**
     * The second test clears its id and name to model a picked address that has not been named
     * yet.
     */
    private val gym = Location("loc-1", "Gym", "Calle Mayor 1", null, "1", "Madrid", "ES", null, null, null, Point(40.41, -3.70), true, false, null)

    private fun startFlow(configuration: PlaceConfiguration, duplicateAlert: Boolean = false) {
        // Saved under PlaceFlowContract, the key the presenter reads through viewStates.
        viewStates.saveState(PlaceFlowContract::class, PlaceFlowViewState(configuration, duplicateAlert))
        AddOrUpdatePlacePresenter(flow, viewStates).run {
            // The presenter holds its view weakly: the test keeps it, as the screen would.
            views += object : AddOrUpdatePlaceView {
                override var state: TtlState = TtlState.InitialState()
                override fun addState(name: String, state: () -> Any) = Unit
                override fun getState2(name: String): String? = null
            }
            setView(views.last() as AddOrUpdatePlaceView)
            // Called twice deliberately: the assertion allows one detail step per flow, so a
            // second attach must not open it again.
            onAttachedHook()
            onAttachedHook()
        }
    }

    @Test
    fun theFlowOpensOnceOnThePlacesDetailFormWithItsDuplicateAlert() {
        val edit = PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Edit, gym)
        // An Add configuration with no location. It is expected to go straight to the detail form
        // with the alert false, which is startFlow's default.
        val newHome = PlaceConfiguration(PlaceScreenConfig.create(screenconfig.ScreenConfig.Home), PlaceConfigurationMode.Add)

        startFlow(edit, duplicateAlert = true)
        startFlow(newHome)

        // Two flows give exactly two detail steps; any search or name step, or a repeat from the
        // double attach, would lengthen this list.
        assertEquals(listOf("detail true" to edit, "detail false" to newHome), steps)
    }

    @Test
    fun aFavouriteNeedsANameAndGoesOnToItsDetailWithIt() {
        val picked = PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Add, gym.copy(id = null, name = null))
        viewStates.saveState(AddPlaceNameView::class, AddPlaceNameViewState(picked))
        val confirm = mutableListOf<Boolean>()
        val presenter = AddFavouritePlaceNamePresenter(viewStates, flow)
        views += object : AddPlaceNameView {
            override var state: TtlState = TtlState.InitialState()
            override fun hideKeyboard() = Unit
            override fun disableConfirmButton() { confirm += false }
            override fun enableConfirmButton() { confirm += true }
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        presenter.setView(views.last() as AddPlaceNameView)

        presenter.onResume2()
        // A name of only spaces must keep the button disabled. "  Gym " is expected to be accepted
        // as "Gym".
        presenter.onNameEdited("   ")
        presenter.onNameEdited("  Gym ")
        presenter.onContinueClicked()

        // The first false comes from onResume2 with no name yet, the second from the blank name,
        // and true from "  Gym ".
        assertEquals(listOf(false, false, true), confirm)
        // The trimmed name is copied into the picked configuration and handed to the detail step.
        // No name or search step is opened.
        assertEquals(listOf("detail false" to picked.copy(name = "Gym")), steps)
    }
}
