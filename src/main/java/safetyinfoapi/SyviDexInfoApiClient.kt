package safetyinfoapi

import be0.a0_2
import com.cydaza.rider.data.safety.info.SyviDexInfoApiClientDefinition
import com.cydaza.rider.domain.safety.SyviDexInfoItem
import safety.home.SyviDexApi

class SyviDexInfoApiClient(private val safetyInfoApiClientDefinition: SyviDexInfoApiClientDefinition) : SyviDexApi {
    override fun getSafetyInfo(): a0_2<List<SyviDexInfoItem>> =
        safetyInfoApiClientDefinition.getSafetyInfo().map { info -> info.items.map { it.toDomain() } }
}
