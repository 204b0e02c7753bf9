package tips

import be0.b_2

interface ClearTipGateway {
    /**
     * ClearTipRepository implements this by sending a tip of zero.
     */
    fun clearTip(journeyId: String): b_2
}
