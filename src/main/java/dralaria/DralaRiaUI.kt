/*
 * Map-ready view of one asset holding its position, id, optional ETA text, type and provider.
 */
package dralaria

import asset.AssetType
import com.cydaza.movo.domain.configuration.AssetProvider
import com.google.android.gms.maps.model.LatLng

data class DralaRiaUI(
  val point: LatLng,
  val id: String,
  val eta: String?,
  val type: AssetType,
  val provider: AssetProvider
)
