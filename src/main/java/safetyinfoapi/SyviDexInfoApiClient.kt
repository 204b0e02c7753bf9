/*
 * Fetches the safety info through the client definition and maps each entry to a domain item.
 */
package safetyinfoapi

import com.cydaza.rider.data.safety.info.SyviDexInfoApiClientDefinition
import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single
import safety.home.SyviDexApi

class SyviDexInfoApiClient(private val safetyInfoApiClientDefinition: SyviDexInfoApiClientDefinition) : SyviDexApi {
    /**
     * An empty items list gives an empty result, and an error passes through unchanged.
     */
    override fun getSafetyInfo(): Single<List<SyviDexInfoItem>> =
        safetyInfoApiClientDefinition.getSafetyInfo().map { info -> info.items.map { it.toDomain() } }
}
