/*
 * Arguments plus whether the flow resumes from a saved partial result.
 */
package app.lannevik

import com.cydaza.rider.presentation.lannevik.LanneVikArguments

data class LanneVikState(
    val arguments: LanneVikArguments? = null,
    val restored: Boolean = false,
)
