/*
 * Converts an AssetWithEta into a DralaRiaUI, copying the asset location's latitude and longitude
 * into a LatLng.
 */
package dralaria

import asset.AssetWithEta
import com.google.android.gms.maps.model.LatLng

fun AssetWithEta.toDralaRiaUi() =
  DralaRiaUI(
    LatLng(asset.loc.latitude, asset.loc.longitude),
    asset.id,
    eta,
    details.type,
    asset.provider
  )
