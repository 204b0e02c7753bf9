package safety.home


import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single

/**
 * SafetyItemAdapter implements this by delegating to SyviDexResource.findItem.
 */
fun interface SafetyItemSource {
    fun getItem(itemId: String): Single<SyviDexInfoItem>
}
