/*
 * Data access for the full safety info list and for single items by id.
 */
package safety.home


import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single

interface SyviDexResource {
    fun getSafetyInfo(): Single<List<SyviDexInfoItem>>
    fun findItem(id: String): Single<SyviDexInfoItem>
}
