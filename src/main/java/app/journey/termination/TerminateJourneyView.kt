/*
 * Lets the presenter pass a finished prompt layout to the view.
 */
package app.journey.termination

import mvp.MvpView
import userprompt.UserPromptViewConfiguration

internal interface TerminateJourneyView : MvpView {
    fun showConfiguration(configuration: UserPromptViewConfiguration)
}
