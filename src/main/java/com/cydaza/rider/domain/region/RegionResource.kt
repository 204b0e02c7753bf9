package com.cydaza.rider.domain.region

import cache.RxTieredCache
import reactive.Observable
import region.RegionApi

/** The region at a point, asked of the API and kept in the regions cache. */
class RegionResource(
    private val regionApi: RegionApi,
    private val regionRepository: RxTieredCache<String, Region>,
) {
    fun getRegion(location: List<Double>): Observable<Region> =
        regionApi.fetchRegion(location).flatMap { regionRepository.putReactive(it) }
}
