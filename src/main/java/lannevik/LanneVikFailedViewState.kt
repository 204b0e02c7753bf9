/*
 * Stored state for the failed screen; null arguments mean not read-only.
 */
package lannevik

import app.viewstate.ViewState
import com.cydaza.rider.presentation.lannevik.LanneVikArguments

data class LanneVikFailedViewState(
    val arguments: LanneVikArguments? = null
) : ViewState
