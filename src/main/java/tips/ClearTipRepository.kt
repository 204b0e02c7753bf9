package tips

import be0.b_2

class ClearTipRepository(private val tipResource: TipsResource) : ClearTipGateway {
    override fun clearTip(journeyId: String): b_2 {
        // A zero amount is what clears the tip, since TipsResource has no clear call.
        return tipResource.sendTip(journeyId, 0)
    }
}
