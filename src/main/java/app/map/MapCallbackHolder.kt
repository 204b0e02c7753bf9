/*
 * Pairs a caller identifier with a block to run against a MapController.
 */
package app.map

import com.cydaza.rider.presentation.customviews.map.MapController

class MapCallbackHolder(
    val callerIdentifier: String,
    val block: (MapController) -> Unit
)
