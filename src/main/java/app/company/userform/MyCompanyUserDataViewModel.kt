/*
 * Drives a screen that shows and edits one company user's profile form and switches that user
 * between active and inactive. start() fills the view state from the user item read through
 * viewStateLoader, then loads the form, whose field values become the baseline in savedValues. The
 * screen reports edits through validateChanges, which compares them against that baseline to set
 * hasChanges and the save button, and through saveChanges, which sends the values and on success
 * makes them the new baseline. Activation and deactivation each take two calls: a confirm call
 * that asks for a bottom sheet, then a request call that runs the use case and goes back on
 * success. Every subscription is added to disposables.
 */
package app.company.userform

import app.company.userform.MyCompanyUserDataEffect.ShowActivateBottomSheet
import app.company.userform.MyCompanyUserDataEffect.ShowActivationSuccess
import app.company.userform.MyCompanyUserDataEffect.ShowDeactivateBottomSheet
import app.company.userform.MyCompanyUserDataEffect.ShowDeactivationSuccess
import app.company.userform.MyCompanyUserDataEffect.ShowExitDialog
import app.company.userform.MyCompanyUserDataEffect.ShowNotAbleToChangeUserAlert
import app.company.userform.MyCompanyUserDataEffect.ShowSaveError
import app.company.userform.MyCompanyUserDataEffect.ShowSaveSuccess
import app.company.userform.UserManagementEvent.GoToWebPopUpView as GoToWebPopUpViewEvent
import app.company.userform.UserManagementEvent.GroupAdminPopUpTapEvent
import app.company.userform.UserManagementEvent.HelpTap as HelpTapEvent
import app.company.userform.UserManagementEvent.ProfileActionConfirmedEvent
import app.company.userform.UserManagementEvent.ProfileActionFinishEvent
import app.company.userform.UserManagementEvent.ProfileActionTapEvent
import app.company.userform.UserManagementEvent.ProfileEditSaveEvent
import app.company.userform.UserManagementEvent.ProfileEditSuccessEvent
import app.company.userform.UserManagementEvent.ProfileViewEvent
import app.company.userform.UserManagementEvent.ProfileAction.ACTIVATE
import app.company.userform.UserManagementEvent.ProfileAction.DEACTIVATE
import app.company.userform.UserManagementEvent.PopUpAction.CANCEL
import app.company.userform.UserManagementEvent.PopUpAction.GO_TO_WEB
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.user.CurrentUserUseCase
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.viewstate.ViewStateReader
import analytics3.AnalyticsTrackerBase
import payment.list.subscribeBy
import disposables.addTo
import com.solvovo.passenger.android.R
import usecase.ActivateUserUseCase
import usecase.DeactivateUserUseCase
import usecase.GetMyCompanyUserDataFormUseCase
import usecase.SaveMyCompanyUserDataFormUseCase
import user.EmailField
import mapper.toUiModel
import viewmodel.BaseViewModel
import presentation.mycompany.MyCompanyNavigator
import resources.ResourceProvider
import form.BenefitItem

/**
 * Starts from a default UserFormViewState; each later change is made by copying the current state
 * inside updateState.
 */
class MyCompanyUserDataViewModel(
    private val resourceProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val viewStateLoader: ViewStateReader,
    private val companyNavigator: MyCompanyNavigator,
    private val threadScheduler: SchedulersProvider,
    private val activateUserUseCase: ActivateUserUseCase,
    private val getDomainUser: CurrentUserUseCase,
    private val deactivateUserUseCase: DeactivateUserUseCase,
    private val getMyCompanyUserDataForm: GetMyCompanyUserDataFormUseCase,
    private val saveMyCompanyUserDataForm: SaveMyCompanyUserDataFormUseCase,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder
    ): BaseViewModel<UserFormViewState, MyCompanyUserDataEffect>(UserFormViewState()) {

    /**
     * Read lazily, so the user item is fetched on first access, which is in start(); it can be
     * null, and start() then uses empty strings and EmailField.ACTIVE.
     */
    private val currentUser by lazy { viewStateLoader.consumeState<UserItem>(UserFormBase::class) }

    /**
     * Field definitions from the last loaded form; validateChanges looks up each key here to learn
     * whether that field is editable.
     */
    private var formFields: List<BenefitItem> = emptyList()
    /**
     * Baseline key-to-value map from the last load or the last successful save; both edit checks
     * and the changed-field analytics compare against it.
     */
    private var savedValues: Map<String, String> = emptyMap()
    /**
     * True while the form differs from the baseline; validateChanges sets it, a successful save
     * clears it, and onBackPressed reads it.
     */
    private var hasChanges = false

    fun start() {
        updateState { currentState ->
            currentState.copy(
                userId = currentUser?.userId ?: "",
                userName = currentUser?.userName ?: "",
                userPhotoUrl = currentUser?.userPhotoUrl ?: "",
                userState = currentUser?.userState ?: EmailField.ACTIVE,
                userExternalUrl = currentUser?.userExternalUrl ?: "",
                helpText = resourceProvider.getString(R.string.my_company_info_help_text)
            )
        }

        // Runs after the state update because loadForm reads the user id from state.
        loadForm()

        analyticsService.trackEvent(ProfileViewEvent(state.userState.toUserState()))
    }

    /**
     * With unsaved edits the exit dialog is requested instead of leaving; navigateBack is the
     * unconditional way out.
     */
    fun onBackPressed() {
        if (hasChanges) {
            sendEvent(ShowExitDialog)
        } else {
            companyNavigator.goBack()
        }
    }

    fun navigateBack() {
        companyNavigator.goBack()
    }

    private fun loadForm() {
        updateState { it.copy(isLoading = true) }
        // On error the form model is cleared and the error flag set. Each emitted form replaces
        // formFields and rebuilds the savedValues baseline (a repeated key keeps its last value),
        // so a later emission also resets what edits are measured against; userIsMe is true when
        // the signed-in user's id equals the shown user id.
        getMyCompanyUserDataForm
            .execute(state.userId)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState { form ->
                        form.copy(
                            riderUiForm = null,
                            isLoading = false,
                            showError = true
                        )
                    }
                },
                onNext = { form ->
                    formFields = form.items
                    savedValues = formFields.associate { it.key to it.value }
                    updateState { currentState ->
                        currentState.copy(
                            riderUiForm = toUiModel(form),
                            isLoading = false,
                            showError = false,
                            userIsMe = getDomainUser.getCurrentUser().id == state.userId
                        )
                    }
                }
            ).addTo(disposables)
    }

    /**
     * First step of activation: only records the tap and asks for the confirmation sheet;
     * requestActivate does the work.
     */
    fun confirmActivate() {
        analyticsService.trackEvent(ProfileActionTapEvent(state.userState.toUserState(), ACTIVATE))
        sendEvent(ShowActivateBottomSheet)
    }

    fun requestActivate() {
        analyticsService.trackEvent(ProfileActionConfirmedEvent(state.userState.toUserState(), ACTIVATE, true))
        updateState { it.copy(activateUserLoading = true) }
        // The loading flag is cleared on both outcomes; success also sends ShowActivationSuccess
        // and leaves the screen, while failure stays and sends ShowSaveError.
        activateUserUseCase
            .execute(state.userId)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
            onError = {
                analyticsService.trackEvent(ProfileActionFinishEvent(state.userState.toUserState(), ACTIVATE, false))
                sendEvent(ShowSaveError)
                updateState { it.copy(activateUserLoading = false) }
            },
            onComplete = {
                analyticsService.trackEvent(ProfileActionFinishEvent(state.userState.toUserState(), ACTIVATE, true))
                sendEvent(ShowActivationSuccess)
                updateState { it.copy(activateUserLoading = false) }
                companyNavigator.goBack()
            }
        ).addTo(disposables)
    }

    /**
     * Same two-step pattern as activation: records the tap and asks for the confirmation sheet,
     * and requestDeactivate follows.
     */
    fun confirmDeactivate() {
        analyticsService.trackEvent(ProfileActionTapEvent(state.userState.toUserState(), DEACTIVATE))
        sendEvent(ShowDeactivateBottomSheet)
    }

    fun requestDeactivate() {
        analyticsService.trackEvent(ProfileActionConfirmedEvent(state.userState.toUserState(), DEACTIVATE, true))
        updateState { it.copy(deactivateUserLoading = true) }
        // Mirrors requestActivate with deactivateUserLoading, clearing the flag on both outcomes
        // and going back only on success.
        deactivateUserUseCase
            .execute(state.userId)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(ProfileActionFinishEvent(state.userState.toUserState(), DEACTIVATE, false))
                    sendEvent(ShowSaveError)
                    updateState { it.copy(deactivateUserLoading = false) }
                },
                onComplete = {
                    analyticsService.trackEvent(ProfileActionFinishEvent(state.userState.toUserState(), DEACTIVATE, true))
                    sendEvent(ShowDeactivationSuccess)
                    updateState { it.copy(deactivateUserLoading = false) }
                    companyNavigator.goBack()
                }
            ).addTo(disposables)
    }

    fun showNotAbleToChangeAlert() {
        analyticsService.trackEvent(GoToWebPopUpViewEvent)
        sendEvent(ShowNotAbleToChangeUserAlert)
    }

    /**
     * The tap is recorded even when nothing opens; the external page is opened only if
     * userExternalUrl is not empty.
     */
    fun openWebsite() {
        analyticsService.trackEvent(GroupAdminPopUpTapEvent(GO_TO_WEB))
        state.userExternalUrl.takeIf { it.isNotEmpty() }
            ?.let { companyNavigator.openExternalUrl(it) }
    }

    fun saveChanges(valueMap: Map<String, String>) {
        // A key counts as changed when its value differs from the baseline or the key is missing
        // there; e.g. baseline {a=1, b=2} and input {a=1, b=3} give {b}. The same set goes into
        // both the save and success events.
        val changedFields = valueMap.filter { it.value != savedValues[it.key] }.keys
        analyticsService.trackEvent(ProfileEditSaveEvent(changedFields))
        updateState { it.copy(formIsSending = true) }
        // On success the sent map becomes the new baseline and hasChanges is cleared, so back no
        // longer prompts, and the save button stays disabled until the next edit; on error only
        // the sending flag is reset and the baseline is kept.
        saveMyCompanyUserDataForm
            .execute(state.userId, valueMap)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    sendEvent(ShowSaveError)
                    updateState { it.copy(formIsSending = false) }
                },
                onComplete = {
                    analyticsService.trackEvent(ProfileEditSuccessEvent(changedFields))
                    hasChanges = false
                    savedValues = valueMap
                    val userName =
                        if (valueMap["name"] != null && valueMap["surname"] != null) {
                            // The shown name is rebuilt only when both keys are present, e.g.
                            // name=x and surname=y give "x y"; otherwise the current name stays.
                            valueMap["name"] + " " + valueMap["surname"]
                        } else {
                            state.userName
                        }
                    updateState { currentState ->
                        currentState.copy(
                            userName = userName,
                            userState = currentState.userState,
                            saveButtonEnabled = false,
                            formIsSending = false
                        )
                    }
                    sendEvent(ShowSaveSuccess)
                }
            ).addTo(disposables)
    }

    /**
     * Builds the help URL for the company info form route and opens it as a web page through the
     * navigator.
     */
    fun openHelp() {
        analyticsService.trackEvent(HelpTapEvent)
        val url = getHelpInAppUrlUseCase.buildUrl(Route2.CorpAdminCompanyInfoFormRoute)
        companyNavigator.openWebPage(url)
    }

    /**
     * Called with the current form values. Map equality also compares key sets, so an added or
     * missing key counts as a change even when the shared values match.
     */
    fun validateChanges(valueMap: Map<String, String>) {
        if (valueMap == savedValues) {
            hasChanges = false
            updateState { it.copy(saveButtonEnabled = false) }
        } else {
            hasChanges = true
            // Only changed values of editable fields decide whether saving is allowed
            val changedEditableFields = valueMap
                .filterKeys { key ->
                    val value = valueMap[key]
                    // A key is kept only if its value differs from the baseline and it matches a
                    // form field marked editable; keys unknown to formFields are dropped.
                    val savedValue = savedValues[key]
                    val field = formFields.firstOrNull { it.key == key }
                    value != savedValue && field != null && field.isEditable
                }

            // Any changed editable field left empty disables saving, e.g. baseline {a=1} and input
            // {a=""} with a editable. If only non-editable or unknown keys differ, the filtered
            // map is empty and saving is enabled.
            val hasEmptyFields = changedEditableFields.any { it.value.isEmpty() }
            if (hasEmptyFields) {
                updateState { it.copy(saveButtonEnabled = false) }
            } else {
                updateState { it.copy(saveButtonEnabled = true) }
            }
        }
    }

    /**
     * Only records the cancel tap; no state or navigation changes here.
     */
    fun onCancel() {
        analyticsService.trackEvent(GroupAdminPopUpTapEvent(CANCEL))
    }

}
