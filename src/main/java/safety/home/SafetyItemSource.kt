package safety.home

import be0.a0_2

import com.cydaza.rider.domain.safety.SyviDexInfoItem

/**
 * SafetyItemAdapter implements this by delegating to SyviDexResource.findItem.
 */
fun interface SafetyItemSource {
    fun getItem(itemId: String): a0_2<SyviDexInfoItem>
}
