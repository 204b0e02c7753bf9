/*
 * Bundles marker options with a total rect and a data rect.
 */
package app.map

import com.google.android.gms.maps.model.MarkerOptions
import geometry.Rect2

data class MarkerFromViewResult(
    val options: MarkerOptions,
    val totalRect: Rect2,
    val dataRect: Rect2
)
