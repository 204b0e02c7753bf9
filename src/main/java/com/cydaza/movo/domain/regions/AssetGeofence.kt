/*
 * Groups regions for one asset type, which doubles as its cache key.
 */
package com.cydaza.movo.domain.regions

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetGeofence(
  val regions: List<ASRegion>,
  val assetType: String
): Keyed<String> {

  override val key: String
    get() = assetType
}
