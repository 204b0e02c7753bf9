/*
 * Returns the resource's first fetched config, blocking the caller until it arrives.
 */
package payment.gpay

import payment.GPayConfig
import gpay.GPayResource

class ResourceConfigProvider(private val resource: GPayResource) : ConfigProvider {

    override fun getConfig(): GPayConfig {
        return resource.fetchConfig().blockingFirst()
    }
}
