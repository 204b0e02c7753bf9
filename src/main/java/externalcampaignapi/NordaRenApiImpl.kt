package externalcampaignapi

import be0.b_2
import com.cydaza.rider.data.nordaren.NordaRenApiDefinition
import nordaren.NordaRenApi

class NordaRenApiImpl(private val definition: NordaRenApiDefinition) : NordaRenApi {
    override fun getCampaign(url: String): b_2 = definition.getCampaign(url)
}
