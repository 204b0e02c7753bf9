package nordaren

import be0.b_2

/**
 * Implemented by NordaRenRepository, which adds the thread scheduling before returning.
 */
interface NordaRenGateway {
    fun getCampaign(url: String): b_2
}
