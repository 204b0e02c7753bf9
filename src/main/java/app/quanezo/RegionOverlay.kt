/*
 * Contract for showing a list of regions and hiding them again.
 */
package app.quanezo

import com.cydaza.movo.domain.regions.ASRegion

interface RegionOverlay {

    fun showRegions(regions: List<ASRegion>)

    fun hideRegions()
}
