package presentation.base

import app.viewstate.ViewContract

/**
 * Top level screen with restorable state.
 */
interface StatefulScreen : ViewContract {

    /**
     * Current screen state.
     */
    var state: TtlState
}
