/*
 * Presents the entry screen of document validation. On attach it shows the document type list that
 * fits the profile and opens the status screen. On destroy it hides that list again. The profile
 * and entry source come from a view state resolved once through a property delegate and then
 * cached. The profile itself is parsed lazily from that state on first use and is not re-read
 * after a later write.
 */
package app.tordatro

import app.documents.DriveType
import app.viewstate.PresenterHost
import app.viewstate.ViewStateReader
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import presentation.base2.BasePresenter

class TordaTroPresenter(
    private val tordaTroNavigator: TordaTroNavigator,
    private val viewStateLoader: ViewStateReader,
) : BasePresenter<TordaTroView>() {
    /**
     * The presenter is passed twice, once as the host whose view is read and once for access to
     * its loader.
     */
    val viewState by ViewStateDelegate(this, this)

    /**
     * Computed once. A later assignment to viewState does not change it.
     */
    val profile by lazy { DriveType.fromRawValue(viewState.profile) }

    override fun onAttachedHook() {
        super.onAttachedHook()
        showDocumentTypes()
        // The document types are shown first, then navigation to the status screen uses the
        // resolved profile and source.
        tordaTroNavigator.showStatusScreen(profile, viewState.source)
    }

    override fun onDestroy2() {
        super.onDestroy2()
        hideDocumentTypes()
    }

    fun showDocumentTypes() {
        // Only DriveType.All gets the full list, and any other profile gets the plain type list.
        // No view means nothing happens.
        if (profile == DriveType.All) view?.showAllDocumentTypes()
        else view?.showDocumentTypeList()
    }

    fun hideDocumentTypes() {
        if (profile == DriveType.All) view?.hideAllDocumentTypes()
        else view?.hideDocumentTypeList()
    }

    private class ViewStateDelegate(
        private val host: PresenterHost<TordaTroView>,
        private val presenter: TordaTroPresenter,
    ) : ReadWriteProperty<Any?, DocumentValidationViewState> {
        /**
         * Null until the first get or set, and cached afterwards.
         */
        private var value: DocumentValidationViewState? = null

        // Uses the state kept by the view, else the one handed over by the loader, else a default.
        private fun loadValue(property: KProperty<*>) {
            if (value == null) {
                // For example, "app.tordatro.TordaTroView.viewState" for the
                // viewState property.
                val stateId = TordaTroView::class.java.name + "." + property.name
                value = host.view?.getState2(stateId)?.let {
                    Gson().fromJson(it, DocumentValidationViewState::class.java)
                } ?: presenter.viewStateLoader.consumeState(TordaTroView::class)
                ?: DocumentValidationViewState(
                    DriveType.All.rawValue, DocumentValidationSource.EMPTY
                )
                // Registered only on the first load. The supplier reads the current field, so
                // values assigned later are the ones the view saves.
                host.view?.addState(stateId, state = { value!! })
            }
        }

        override fun getValue(
            thisRef: Any?, property: KProperty<*>
        ): DocumentValidationViewState {
            loadValue(property)
            return value!!
        }

        override fun setValue(
            thisRef: Any?, property: KProperty<*>, value: DocumentValidationViewState
        ) {
            // Loading first registers the view hook even when the first access is a write, and the
            // loaded value is then overwritten.
            loadValue(property)
            this.value = value
        }
    }
}
