/*
 * The screen's view state is one object that has no fields to update.
 */
package app.noshow

import app.viewstate.ViewState

object NoShowState : ViewState
