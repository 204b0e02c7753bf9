package app.noshow

import mp.ViewState

/**
 * A single object without fields, because the screen keeps no data of its own.
 */
object NoShowState : ViewState
