/*
 * Declares the screen contract that the presenter drives and the flow's end results.
 */
package app.tordatro

import presentation.base.StatefulScreen
import viewstate.UiState

interface TordaTroView : StatefulScreen {

    /**
     * SUCCESS is saved by the navigator's finishFlowWithSuccess.
     */
    enum class TordaTroResult : UiState {
        SUCCESS,
        CANCEL
    }

    fun showDocumentTypeList()
    fun hideAllDocumentTypes()
    fun showAllDocumentTypes()
    fun hideDocumentTypeList()
}
