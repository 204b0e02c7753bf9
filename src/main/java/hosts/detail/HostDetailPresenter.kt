/*
 * Holds the editing state for one host and decides when it can be saved. Every assignment to
 * formValues re-renders the derived fields and the save button. The first assignment seeds it from
 * the view state or a staging default, and later ones come from name or host input.
 */
package hosts.detail

import app.admin.AdminNavigator
import app.environment.Environment
import app.environment.EnvironmentType
import app.hosts.HostWriterContract
import app.reactive.track
import app.ui.TextResource
import app.viewstate.ViewStateSource
import com.cydaza.rider.domain.admin.DuplicatedNameException
import com.cydaza.rider.domain.admin.belribex.Host
import com.solvovo.passenger.android.R
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.Delegates
import presentation.base2.BasePresenter

internal class HostDetailPresenter(
    private val saveHostUseCase: HostWriterContract,
    private val viewStateLoader: ViewStateSource,
    private val navigator: AdminNavigator,
) : BasePresenter<HostDetailView>() {

    /**
     * Null when creating a new host; otherwise the host being edited, whose name and selected flag
     * save reuses.
     */
    private var host: Host? = null
    private var formValues: HostDetailFormValues by Delegates.observable(
        HostDetailFormValues.empty(),
    ) { _, _, formValues ->
        renderFormValues(formValues)
    }

    private fun renderFormValues(formValues: HostDetailFormValues) {
        view?.showFormValues(formValues.toHost())

        if (isFormValid(formValues)) {
            view?.setSaveEnabled(true)
        } else {
            view?.setSaveEnabled(false)
        }
    }

    /**
     * withHost also copies the text into publicURL and appends the socket path, so typing h gives
     * socket URL h/rider/v2/socket/websocket.
     */
    fun onHostInput(text: String) {
        formValues = formValues.withHost(text)
    }

    fun onNameInput(text: String) {
        formValues = formValues.copy(name = text)
    }

    fun save() {
        view?.showProgress()

        (
                if (host?.name == null) {
                    // No incoming host means a new entry, saved unselected; otherwise renameHost
                    // keeps the old selected flag and receives the old name.
                    saveHostUseCase
                        .save(formValues.toHost(initialSelected = false))
                } else {
                    saveHostUseCase
                        .renameHost(
                            formValues.toHost(initialSelected = host?.selected),
                            previousName = host!!.name,
                        )
                }
            ).subscribeBy(
                onError = {
                    view?.hideProgress()

                    if (it is DuplicatedNameException) {
                        // Duplicate names get a field-level message, and any other error falls
                        // back to the generic whisper.
                        view?.showMessage(TextResource(R.string.admin_host_duplicated_name))
                    } else {
                        view?.showUnknownError()
                    }
                },
                onNext = {
                    view?.hideProgress()

                    navigator.goBack()
                },
            )
            .track()
    }

    /**
     * The URLs are not checked because they follow from host; a name of only spaces counts as
     * blank and keeps save disabled.
     */
    private fun isFormValid(formValues: HostDetailFormValues) = formValues.name.isNotBlank() &&
        formValues.host.isNotBlank() &&
        formValues.oAuthClientId.isNotBlank()

    override fun onAttachedHook() {
        super.onAttachedHook()

        val viewState = viewStateLoader.consumeState(HostDetailView::class) as HostDetailViewState?

        host = viewState?.host

        // The staging default has an empty name, so save stays disabled until a name is typed.
        val defaultHost = Environment
            .forType(EnvironmentType.STAGING)
            .toHost()
        val hostToShow = host ?: defaultHost

        view?.showHost(hostToShow)
        formValues = hostToShow.toFormValues()

        renderFormValues(formValues)
    }
}
