package safety.home

import be0.a0_2

import com.cydaza.rider.domain.safety.SyviDexInfoItem

interface SyviDexResource {
    fun getSafetyInfo(): a0_2<List<SyviDexInfoItem>>
    /**
     * The id is the same value DynamicItem takes as dynamicId.
     */
    fun findItem(id: String): a0_2<SyviDexInfoItem>
}
