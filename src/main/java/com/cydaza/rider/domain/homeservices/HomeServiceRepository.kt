/*
 * Loads nearby home services from the API and marks which one is selected, using the id saved in a
 * tiered cache. saveSelected writes that id and getSelectedId reads it back, so a choice carries
 * over to later fetches.
 */
package com.cydaza.rider.domain.homeservices

import cache.RxTieredCache
import cache.getCached
import com.cydaza.rider.domain.deviceposition.model.Point
import reactive.Observable
import remote.HomeServicesApi

class HomeServiceRepository(
    val api: HomeServicesApi,
    val repository: RxTieredCache<String, PersistedHomeServiceID>,
) {
    /**
     * The stored id is read again on each emission, so a save between emissions affects the next
     * list.
     */
    fun getNearbyServices(location: Point): Observable<List<HomeService>> =
        api.getHomeServices(location).map { services -> markSelected(services, getSelectedId()) }

    fun saveSelected(homeService: HomeService) {
        // Stored under the key fixed in PersistedHomeServiceID, which must equal
        // PersistedHomeServiceKey for getSelectedId to find it.
        repository.put(PersistedHomeServiceID(homeService.id.value))
    }

    // Selects the stored service; falls back to the first one when it is not in the list.
    private fun markSelected(
        services: List<HomeService>,
        selectedId: String?,
    ): List<HomeService> =
        if (services.any { it.id.value == selectedId }) {
            // Example: a stored "taxi" with [Car, Taxi] marks only Taxi as selected.
            services.map { service -> service.copy(isSelected = service.id.value == selectedId) }
        } else {
            // Example: with nothing stored, or a stored "moped" with [Car, Taxi], Car is marked.
            // An empty list stays empty.
            services.mapIndexed { index, service -> service.copy(isSelected = index == 0) }
        }

    internal fun getSelectedId(): String? = repository.getCached(PersistedHomeServiceKey)?.id

    private companion object {
        const val PersistedHomeServiceKey = "PersistedHomeServiceKey"
    }
}
