/*
 * View that lists the regions it is given, or clears them.
 */
package app.journey.navigation

import com.cydaza.movo.domain.regions.ASRegion

interface RegionSelectionView {
    fun setRegions(regions: List<ASRegion>)
    fun clear()
}
