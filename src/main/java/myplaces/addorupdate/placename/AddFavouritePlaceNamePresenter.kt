/*
 * Keeps the typed place name, enables the confirm button only while that name is non-empty, and on
 * continue gives the flow navigator a copy of the stored place carrying the name. Two delegated
 * properties hold this state. The view state is loaded on first access and registered for saving.
 * The name reruns the button logic on every assignment.
 */
package myplaces.addorupdate.placename

import app.myplaces.flow.PlaceFlowView
import app.viewstate.PresenterHost
import app.viewstate.ViewStateReader
import com.google.gson.Gson
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import presentation.base2.BasePresenter
import scheduling.StringUtils

class AddFavouritePlaceNamePresenter(
    private val viewStateLoader: ViewStateReader,
    private val navigator: PlaceFlowView
) : BasePresenter<AddPlaceNameView>() {

    // region State

    private val state by StateProperty(this, this)

    // endregion

    // region Name value state

    private var nameValue by NameValueProperty("", this)

    // endregion

    override fun onResume2() {
        super.onResume2()

        view?.hideKeyboard()
        // Reapplies the button state on resume, because button updates made while no view was
        // attached were dropped by the safe calls.
        updateButtonState(nameValue)
    }

    // region Logic

    fun onNameEdited(name: String) {
        // The name is sanitized before it is stored, so both the button check and the saved place
        // use the cleaned text. A name that sanitizes to empty disables the button.
        nameValue = StringUtils.sanitize(name)
    }

    fun onContinueClicked() {
        // The first read of state triggers loading. It throws if neither the view's saved state
        // nor the loader has a value.
        val place = state.place.copy(name = nameValue)
        navigator.loadDetailFavoriteView(place)
    }

    // endregion

    // region Inner classes

    /**
     * Restores the view state saved by the view under "<view class>.<property>",
     * falling back to the loader, and registers it to be saved again.
     */
    private class StateProperty(
        private val host: PresenterHost<AddPlaceNameView>,
        private val presenter: AddFavouritePlaceNamePresenter
    ) : ReadWriteProperty<Any?, AddPlaceNameViewState> {

        private lateinit var value: AddPlaceNameViewState

        private fun ensureLoaded(property: KProperty<*>) {
            if (!::value.isInitialized) {
                val key = "${AddPlaceNameView::class.java.name}.${property.name}"

                // The view's saved JSON wins over the loader. If it is absent, the loader's state
                // is consumed, and the !! throws when that is null too.
                value = host.view?.getState2(key)?.let {
                    Gson().fromJson(it, AddPlaceNameViewState::class.java)
                } ?: presenter.viewStateLoader.consumeState<AddPlaceNameViewState>(AddPlaceNameView::class)!!
                // Registers a supplier that reads the current field, so values set later are the
                // ones that get saved.
                host.view?.addState(key) { value }
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): AddPlaceNameViewState {
            ensureLoaded(property)

            return value
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: AddPlaceNameViewState
        ) {
            // Loads even on write, so the save hook is registered and the loader state is consumed
            // before the first value is replaced.
            ensureLoaded(property)

            this.value = value
        }
    }

    private class NameValueProperty(
        initialValue: String,
        private val presenter: AddFavouritePlaceNamePresenter
    ) : ObservableProperty<String>(initialValue) {
        /**
         * Runs after every assignment, even when the new name equals the old one, so the button
         * always matches the latest value.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: String,
            newValue: String
        ) =
            presenter.updateButtonState(newValue)
    }

    // endregion

    private fun updateButtonState(value: String) {
        if (value.isEmpty()) {
            view?.disableConfirmButton()
        } else {
            view?.enableConfirmButton()
        }
    }
}
