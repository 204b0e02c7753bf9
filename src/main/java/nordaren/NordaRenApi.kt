package nordaren

import be0.b_2

/**
 * Remote source for an external campaign, addressed by the caller-supplied URL.
 */
interface NordaRenApi {
    fun getCampaign(url: String): b_2
}
