/*
 * Drives the national ID screen. On attach it logs a view event and fills the view from the
 * current user. Text edits toggle the confirm button, and confirm logs a tap, shows loading and
 * calls getUserByNationalId. On success it logs a success event and calls showDismissDialog with
 * navigateBack as the callback; on failure it shows the error's own message or a generic one.
 * Every view call goes through view?, so it is skipped when no view is attached.
 */
package nationalid

import analytics3.AnalyticsTrackerBase
import app.idnumber.IdPromptNavigator
import app.idnumber.IdPromptScreen
import app.ui.TextResource
import app.user.CurrentUserUseCase
import app.user.GetUserByNationalIdUseCase
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.user.UpdateNationalIdError
import com.solvovo.passenger.android.R
import presentation.base2.BasePresenter
import subscriptions.trackSubscription

class AddNationalIdPresenter(
    private val navigator: IdPromptNavigator,
    private val getCurrentUser: CurrentUserUseCase,
    private val updateNationalId: GetUserByNationalIdUseCase,
    private val analyticsService: AnalyticsTrackerBase
) : BasePresenter<AddNationalIdView>() {

    fun onConfirm(nationalId: String) {
        trackConfirmAttempt()
        submitNationalId(nationalId)
    }

    fun onNationalIdChanged(text: String) {
        if(text.isBlank()){
            view?.disableConfirmButton()
        }else{
            view?.enableConfirmButton()
        }
    }

    fun trackConfirmSuccess() {
        analyticsService.trackEvent(IdPromptScreen.IdPromptEvent.IdPromptSuccessEvent())
    }

    fun trackConfirmAttempt() {
        analyticsService.trackEvent(IdPromptScreen.IdPromptEvent.IdPromptTapEvent())
    }

    fun trackScreenView() {
        analyticsService.trackEvent(IdPromptScreen.IdPromptEvent.IdPromptViewEvent())
    }

    fun submitNationalId(nationalId: String) {
        view?.showLoading()
        // The subscription is registered with trackSubscription. onSuccess ignores the emitted
        // value, and no scheduler is set here.
        updateNationalId.getUserByNationalId(nationalId)
            .subscribeBy(onError = ::onUpdateError, onSuccess = { onUpdateSuccess() }).trackSubscription()
    }

    private fun onUpdateError(ex: Throwable) {
        // UpdateNationalIdError supplies its own message; any other Throwable falls back to the
        // generic short error string.
        val errorText: TextResource = if(ex is UpdateNationalIdError){
            TextResource(ex.errorMessage)
        }else{
            TextResource(R.string.error_generic_message_short)
        }
        view?.showError(errorText)
    }

    private fun onUpdateSuccess() {
        trackConfirmSuccess()
        view?.showDismissDialog(::navigateBack)
    }

    private fun navigateBack(){
        navigator.onSuccess()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        trackScreenView()
        val user = getCurrentUser.getCurrentUser()
        // A null nationalIDNumber is shown as an empty field.
        view?.showNationalId(user.nationalIDNumber ?: "")
        view?.showNationalIdName(user.nationalIdType.nationalIdName)
    }
}
