/*
 * Serves NordaRenApi by handing each campaign URL to the definition's getCampaign and returning
 * its Completable unchanged.
 */
package externalcampaignapi

import com.cydaza.rider.data.nordaren.NordaRenApiDefinition
import io.reactivex.Completable
import nordaren.NordaRenApi

class NordaRenApiImpl(private val definition: NordaRenApiDefinition) : NordaRenApi {
    override fun getCampaign(url: String): Completable = definition.getCampaign(url)
}
