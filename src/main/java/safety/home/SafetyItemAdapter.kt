package safety.home

import be0.a0_2

import com.cydaza.rider.domain.safety.SyviDexInfoItem

class SafetyItemAdapter(private val resource: SyviDexResource) :
    SafetyItemSource {
    /**
     * There is no caching or mapping here, so the resource's result is returned unchanged.
     */
    override fun getItem(itemId: String): a0_2<SyviDexInfoItem> {
        return resource.findItem(itemId)
    }

}
