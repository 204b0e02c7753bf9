package nordaren

import be0.b_2

/**
 * Forwards to the API unchanged; threading is applied one layer up, in the repository.
 */
class NordaRenResource(private val nordaRenApi: NordaRenApi) {
    fun getCampaign(url: String): b_2 = nordaRenApi.getCampaign(url)
}
