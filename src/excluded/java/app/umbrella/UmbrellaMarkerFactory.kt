/*
 * Builds an UmbrellaMarker at the given anchor, with a color picked at random from UmbrellaColor.
 */
package app.umbrella

import marker.UmbrellaMarker
import android.content.Context

object UmbrellaMarkerFactory {

    fun createUmbrellaMarker(context: Context, anchorX: Float, anchorY: Float): UmbrellaMarker {
        return UmbrellaMarker(context, anchorX, anchorY, UmbrellaColor.values().random())
    }
}
