/*
 * Lets this package name the map controller's marker click listener directly.
 */
package maps

import com.cydaza.rider.presentation.customviews.map.MapController

typealias MarkerClickListener = MapController.MarkerClickListener
