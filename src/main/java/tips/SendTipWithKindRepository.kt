package tips

import be0.b_2

class SendTipWithKindRepository(private val tipResource: TipsResource) : SendTipWithKindGateway {

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): b_2 {
        // Amount and kind are forwarded to the resource without any checks.
        return tipResource.sendTipWithKind(journeyId, amount, kind)
    }
}
