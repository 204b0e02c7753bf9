/*
 * Serves a single safety info item by id, passing the lookup straight to the resource.
 */
package safety.home


import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single

class SafetyItemAdapter(private val resource: SyviDexResource) :
    SafetyItemSource {
    override fun getItem(itemId: String): Single<SyviDexInfoItem> {
        return resource.findItem(itemId)
    }

}
