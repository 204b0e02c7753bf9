/*
 * Holds the prompt's optional description, null until the view model sets one.
 */
package notfound

import viewstate.ViewState

data class NotFoundState(
    val description: CharSequence? = null
) : ViewState
