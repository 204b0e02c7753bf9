/*
 * Screen result for this flow; Fallback is its only route.
 */
package app.lannevik

import navigation.ScreenResult

sealed class LanneVikRoute : ScreenResult {
    object Fallback : LanneVikRoute()
}
