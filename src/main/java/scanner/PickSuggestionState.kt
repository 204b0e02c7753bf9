package scanner

import presentation.base.StatefulScreen

/**
 * The QR scan screen as its presenter sees it.
 */
interface PickSuggestionState : StatefulScreen {

    /**
     * Camera permission was denied for good: offers the settings action or cancelling.
     */
    fun showPermissionDeniedDialog()
}
