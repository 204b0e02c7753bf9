package tips

import be0.b_2

class SendTipRepository(private val tipResource: TipsResource) : SendTipGateway {
    override fun sendTip(journeyId: String, amount: Int): b_2 {
        // Zero and negative amounts reach the resource exactly as given.
        return tipResource.sendTip(journeyId, amount)
    }
}
