/*
 * View state holding which point of a journey to focus on.
 */
package app.journey.focus

import app.viewstate.ViewState

data class DravaTecParams(val focusOn: FocusPoint) : ViewState
