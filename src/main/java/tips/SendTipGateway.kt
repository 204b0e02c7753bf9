package tips

import be0.b_2

interface SendTipGateway {
    /**
     * Amount is a whole Int, and ClearTipRepository uses zero to remove a tip.
     */
    fun sendTip(journeyId: String, amount: Int): b_2
}
