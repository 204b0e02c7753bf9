/*
 * RegionLookup that forwards every findRegions call unchanged to a GeofenceRegionSource.
 */
package geofence

class DelegatingRegionLookup(private val resource: GeofenceRegionSource) : RegionLookup {
  override fun findRegions(geofenceKey: String) = resource.findRegions(geofenceKey)
}
