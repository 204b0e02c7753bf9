/*
 * Holds the fiscal data form state and runs three flows: loading the default form, validating it
 * after a field changes, and submitting it. Each flow subscribes to an Rx stream from an injected
 * use case and turns the result into a FiscalDataState pushed with setState. Each subscription is
 * kept in the shared composite disposable. One-off outcomes, such as opening help or a saved or
 * failed submit, go out as FiscalDataAction events rather than as state.
 */
package workprofile.fiscaldata

import analytics.overview.WorkProfileEvent

import analytics3.AnalyticsTrackerBase

import app.support.route.Route2
import app.support.route.SupportUrlBuilder

import app.workprofile3.FiscalDataUpdater
import app.workprofile3.GetDefaultFiscalDataUseCase
import app.workprofile3.WorkProfileCheck

import viewmodel.BaseViewModel

import com.solvovo.passenger.android.R

import io.reactivex.rxkotlin.addTo

import dto.BenefitSection

import kotlinx.collections.immutable.toImmutableList

import logging.Logger

import mapper.FiscalSectionModel as BenefitSectionModel
import mapper.FiscalFormField as FormField
import mapper.toUiModel

import resources.ResourceProvider

import payment.list.subscribeBy

import viewstate.FiscalDataAction
import viewstate.FiscalDataState

class WorkProfileFiscalDataViewModel(
    private val getFiscalDataForm: GetDefaultFiscalDataUseCase,
    private val validateFiscalDataForm: FiscalDataUpdater,
    private val submitFiscalDataUseCase: WorkProfileCheck,
    private val getHelpInAppUrl: SupportUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<FiscalDataState, FiscalDataAction>(FiscalDataState.Loading) {

    fun refreshFiscalData(refresh: Boolean) {
        loadFiscalData(refresh)
    }

    fun retryLoad() {
        loadFiscalData(true)
    }

    /**
     * When refresh is false nothing is fetched. Only a shown form's loading flag is cleared, and a
     * Loading or Error state stays as it is.
     */
    fun loadFiscalData(refresh: Boolean) {
        if (refresh) {
            setState(FiscalDataState.Loading)
            getFiscalDataForm.execute()
                .subscribeBy(onError = {
                    setState(FiscalDataState.Error)
                }) {
                    setState(
                        FiscalDataState.Content(
                            form = it.toUiModel()
                        )
                    )
                }
                .addTo(compositeDisposable())
        } else
            updateState {
                it.withLoading(false)
            }
    }

    /**
     * Only Content carries a form with a loading flag, so every other state comes back unchanged.
     */
    fun FiscalDataState.withLoading(loading: Boolean): FiscalDataState {
        return when (this) {
            is FiscalDataState.Content ->
                (copy(form = form.copy(loading = loading)))
            else -> this
        }
    }

    fun openHelp() {
        analyticsService.trackEvent(WorkProfileEvent.TaxFormContactTapEvent)
        sendEvent(FiscalDataAction.OpenUrl(getHelpInAppUrl.buildUrl(Route2.AccountManagementRoute)))
    }

    /**
     * The form is shown with loading set to true while the check runs. On error, the same values
     * are shown again without that flag and a SubmitFailed event is sent. Saved is sent for each
     * emitted result, but CreateSuccessEvent is tracked only when the result is true.
     */
    fun submitForm(form: BenefitSectionModel, values: Map<String, String>) {
        analyticsService.trackEvent(WorkProfileEvent.TaxDataSaveTapEvent)
        val loadingForm = applyFieldValues(form, values, fieldId = "")
        setState(FiscalDataState.Content(loadingForm.copy(loading = true)))
        submitFiscalDataUseCase.checkWorkProfile(values)
            .subscribeBy(
                onError = {
                    sendEvent(FiscalDataAction.SubmitFailed)
                    setState(FiscalDataState.Content(loadingForm))
                },
                onNext = {
                    if (it)
                        analyticsService.trackEvent(WorkProfileEvent.CreateSuccessEvent)
                    sendEvent(FiscalDataAction.Saved)
                }
            )
            .addTo(compositeDisposable())
    }

    /**
     * Every field id must be a key in values, because getValue throws otherwise. Only the field
     * whose id equals fieldId is given focus, and every field is rebuilt with option passed as
     * null.
     */
    fun applyFieldValues(
        form: BenefitSectionModel,
        values: Map<String, String>,
        fieldId: String
    ): BenefitSectionModel = form.copy(
        fields = form.fields.map {
            it.withValue(
                value = values.getValue(it.id),
                hasFocus = fieldId == it.id,
                option = null
            )
        }.toImmutableList()
    )

    /**
     * Attaches the validation error text, without focus, only to the field matching fieldId, then
     * shows the whole form as Content.
     */
    fun setFieldError(form: BenefitSectionModel, fieldId: String) {
        val mappedFields = form.fields.map { field ->
            if (field.id == fieldId) {
                val errorMessage =
                    resourcesProvider.getString(R.string.work_profile_form_validation_error)
                field.withValue(field.value, false, FormField.TextOption.ErrorMessage(errorMessage))
            } else {
                field
            }
        }
        val updatedForm = form.copy(fields = mappedFields.toImmutableList())
        setState(FiscalDataState.Content(updatedForm))
    }

    /**
     * The edited values are shown at once, before the server answers. The form is then rebuilt as
     * a BenefitSection DTO, and the section the server returns replaces the form. On failure the
     * error is logged and the field that triggered validation gets the error message.
     */
    fun validateForm(form: BenefitSectionModel, values: Map<String, String>, fieldId: String) {
        //updating fields values
        val loadingForm = applyFieldValues(form, values, fieldId)
        setState(FiscalDataState.Content(loadingForm))
        //validating form
        validateFiscalDataForm.updateFiscalData(
            BenefitSection(
                loadingForm.title,
                loadingForm.description,
                loadingForm.footer,
                loadingForm.editable,
                loadingForm.fields.map { toFieldDto(it) }
            )
        )
            .subscribeBy(
                onError = {
            Logger.getInstance(this).error(it) { "Error validating fiscal data form" }
            setFieldError(loadingForm, fieldId)
        }) {
            setState(FiscalDataState.Content(it.toUiModel()))
        }
            .addTo(compositeDisposable())
    }

}
