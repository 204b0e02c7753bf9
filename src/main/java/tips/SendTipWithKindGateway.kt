package tips

import be0.b_2

interface SendTipWithKindGateway {
    /**
     * Like SendTipGateway.sendTip, with an extra kind string passed through as is.
     */
    fun sendTipWithKind(journeyId: String, amount: Int, kind: String): b_2
}
