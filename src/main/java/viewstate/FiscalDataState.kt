package viewstate

import mapper.FiscalSectionModel

/** The fiscal data page: loading the form, failed to load it, or the form. */
sealed class FiscalDataState {
    data object Loading : FiscalDataState()
    data object Error : FiscalDataState()
    data class Content(val form: FiscalSectionModel) : FiscalDataState()
}

/** What the fiscal data page hands on once: the form saved, the save failed, or a help page to open. */
sealed class FiscalDataAction {
    data object Saved : FiscalDataAction()
    data object SubmitFailed : FiscalDataAction()
    data class OpenUrl(val url: String) : FiscalDataAction()
}
