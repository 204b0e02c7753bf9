/*
 * Holds the optional arguments the presenter reads on attach, which are null by default.
 */
package app.lannevik.welcome

import app.viewstate.ViewState
import com.cydaza.rider.presentation.lannevik.LanneVikArguments

data class LanneVikWelcomeViewState(
    val arguments: LanneVikArguments? = null,
) : ViewState
