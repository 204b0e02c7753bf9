/*
 * Drives the company-info form: it loads the form, tracks edits against the last loaded or saved
 * values, and saves them, publishing everything as a Compose MutableState that the view reads.
 * loadInfo fetches a BenefitSection whose items become both the required-field list and the
 * baseline values. validateFields compares each edit with that baseline to set the pending-changes
 * flag and to enable or disable saving. saveChanges submits the full map and, on success, makes it
 * the new baseline; onBack uses the pending flag to choose between an exit confirmation sheet and
 * navigating back.
 */
package app.companyinfo

import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.rx.addTo
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.ui.ImageSource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import domain.company.GetMyCompanyInfoUseCase
import domain.company.SaveMyCompanyInfoUseCase
import form.BenefitItem
import form.BenefitSection
import io.reactivex.rxkotlin.subscribeBy
import mapper.SectionMapper
import presentation.base2.BasePresenter
import presentation.mycompany.MyCompanyNavigator
import resources.ResourceProvider

class MyCompanyInfoPresenter(
    private val resourceProvider: ResourceProvider,
    private val companyNavigator: MyCompanyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getMyCompanyInfoUseCase: GetMyCompanyInfoUseCase,
    private val threadScheduler: SchedulersProvider,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val saveMyCompanyInfoUseCase: SaveMyCompanyInfoUseCase
) : BasePresenter<CompanyInfoView>() {

    /**
     * Items of the last loaded section; only their key and isRequired are used, for the
     * required-field check.
     */
    private var fieldList: List<BenefitItem> = emptyList()
    /**
     * Baseline that edits are compared with: values from the last load, replaced by the submitted
     * map after a successful save.
     */
    private var savedValues: Map<String, String> = emptyMap()
    /**
     * Set by validateFields when the edited map differs from the baseline, cleared when it matches
     * again or a save succeeds; onBack reads it.
     */
    private var hasPendingChanges = false

    /**
     * Starts in the loading state with no form and saving disabled, so the first frame shows
     * progress before loadInfo returns.
     */
    private val state = mutableStateOf(
        CompanyInfoState(
            title = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_title),
            helpText = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_help_text),
            riderUiForm = null,
            isLoading = true,
            showError = false,
            saveButtonEnabled = false,
            formIsSending = false,
        )
    )
    fun getState(): MutableState<CompanyInfoState> = state

    fun loadInfo() {
        analyticsService.trackEvent(WelvoLorEvent.LoadInfo)
        // Only the loading flag changes here; showError keeps its previous value until a load
        // result arrives.
        setState(getState().value.copy(isLoading = true))
        // Each emission replaces the form and the baseline in onDataLoaded; an error swaps the
        // form for the error state.
        getMyCompanyInfoUseCase.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = ::onDataLoaded,
                onError = ::onLoadError
            )
            .addTo(subscriptions)
    }

    fun onBack() {
        // Example: after a field is edited, hasPendingChanges is true, so back shows the sheet
        // instead of leaving.
        if (hasPendingChanges) showExitAlert() else goBack()
    }

    private fun showExitAlert() {
        // Of the two actions, only the destructive close action has a click handler here, and it
        // leads to goBack; nothing is shown while no view is attached.
        view?.let { view ->
            view.showBottomSheetDialog(
                BottomSheetDialogConfiguration(
                    image = ImageSource.ResourceSource(com.solvovo.passenger.android.R.drawable.ic_alert_yellow),
                    title = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_exit_alert_title),
                    description = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_exit_alert_subtitle),
                    actions = listOf(
                        BottomSheetDynamicOptionItem(text = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_exit_alert_continue_butto)),
                        BottomSheetDynamicOptionItem(
                            text = resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_exit_alert_close_button),
                            style = ButtonStyle.DESTRUCTIVE,
                            onClicked = { onExitConfirmed(it) }
                        )
                    )
                )
            )
        }
    }

    private fun onExitConfirmed(@Suppress("UnusedParameter") itemId: String){
        goBack()
    }

    fun goBack() {
        companyNavigator.goBack()
    }

    fun saveChanges(data: Map<String, String>) {
        // Keys whose value differs from the baseline, including keys the baseline lacks: baseline
        // {a=1, b=2} and data {a=1, b=3, c=} give {b, c}. Only these keys are tracked, but the
        // whole map is sent.
        val changedKeys = data.filter { (key, value) -> value != savedValues[key] }.keys
        analyticsService.trackEvent(WelvoLorEvent.SaveAttempt(changedKeys.toList()))
        setState(getState().value.copy(formIsSending = true))
        saveMyCompanyInfoUseCase.execute(data)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onComplete = { onSaveSuccess(data, changedKeys) },
                onError = ::onSaveError
            )
            .addTo(subscriptions)
    }

    fun openHelp() {
        analyticsService.trackEvent(WelvoLorEvent.OpenHelp)
        companyNavigator.openWebPage(
            getHelpInAppUrlUseCase.buildUrl(Route2.CorpAdminCompanyInfoFormRoute)
        )
    }

    fun validateFields(changes: Map<String, String>) {
        // Whole-map equality: a map with the same values but an extra or missing key still counts
        // as a pending change.
        if (changes != savedValues) {
            hasPendingChanges = true
            val modifiedFields = changes.filter { (key, value) -> value != savedValues[key] }
            // The first field declared for a key decides whether it is required
            val requiredKeys = fieldList.distinctBy { it.key }.filter { it.isRequired }.map { it.key }

            // Only modified fields are checked, so a required field that was already empty in the
            // baseline and stays unchanged does not block saving.
            modifiedFields.forEach { (key, value) ->
                if (key in requiredKeys && value.isEmpty()) {
                    setState(getState().value.copy(saveButtonEnabled = false))
                    // Leaves at the first blank required field with saving disabled;
                    // hasPendingChanges stays true.
                    return
                }
            }
            setState(getState().value.copy(saveButtonEnabled = true))
        } else {
            hasPendingChanges = false
            setState(getState().value.copy(saveButtonEnabled = false))
        }
    }

    fun setState(state: CompanyInfoState) {
        getState().value = state
    }

    private fun notifyMessage(text: String) {
        view?.showMessage(text)
    }

    private fun onDataLoaded(dataForm: BenefitSection) {
        fieldList = dataForm.items
        // If a key appears more than once, associate keeps the last value for it.
        savedValues = dataForm.items.associate { it.key to it.value }
        setState(
            getState().value.copy(
                riderUiForm = SectionMapper.toUiModel(dataForm),
                isLoading = false,
                showError = false
            )
        )
    }

    private fun onSaveSuccess(
        values: Map<String, String>,
        changedKeys: Set<String>
    ) {
        hasPendingChanges = false
        // The submitted map becomes the baseline, so the next validateFields compares against what
        // was just saved.
        savedValues = values
        analyticsService.trackEvent(WelvoLorEvent.SaveSuccess(changedKeys.toList()))
        setState(getState().value.copy(saveButtonEnabled = false, formIsSending = false))
        notifyMessage(resourceProvider.getString(com.solvovo.passenger.android.R.string.my_company_info_whisper_success))
    }

    private fun onLoadError(@Suppress("UnusedParameter") throwable: Throwable) {
        setState(
            getState().value.copy(
                riderUiForm = null,
                isLoading = false,
                showError = true
            )
        )
    }

    private fun onSaveError(@Suppress("UnusedParameter") throwable: Throwable) {
        // Only the sending flag is reset; the save button and the pending flag keep their state,
        // and no message is shown.
        setState(getState().value.copy(formIsSending = false))
    }
}
