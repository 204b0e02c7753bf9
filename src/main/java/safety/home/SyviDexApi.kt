/*
 * Supplies the complete list of safety info items as one Single.
 */
package safety.home


import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single

fun interface SyviDexApi {
    fun getSafetyInfo(): Single<List<SyviDexInfoItem>>
}
