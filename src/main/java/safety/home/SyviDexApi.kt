package safety.home

import be0.a0_2

import com.cydaza.rider.domain.safety.SyviDexInfoItem

/**
 * As a fun interface, it can be supplied as a lambda.
 */
fun interface SyviDexApi {
    fun getSafetyInfo(): a0_2<List<SyviDexInfoItem>>
}
