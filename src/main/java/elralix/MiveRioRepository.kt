/*
 * Implements MiveRioApi by calling the API definition and mapping each response to domain types.
 * Errors are not caught here, so they reach subscribers unchanged.
 */
package elralix

import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition

import app.miverio.MiveRioApi

class MiveRioRepository(
        private val miveRioApiDefinition: MiveRioApiDefinition
) : MiveRioApi {

    /**
     * Unwraps the response's data before mapping it to a detail.
     */
    override fun getJourneyDetail(journeyId: String)
            = miveRioApiDefinition.getElraLix(journeyId)
                .map { it.data.toElraLixDetail() }

    override fun getMiveRioPage(
            riderId: String,
            pageNumber: Int,
            pageItemsCount: Int) = miveRioApiDefinition.getMiveRio(riderId, pageNumber, pageItemsCount)
            .map { it.toMiveRioPage() }

    /**
     * Emits only the url from the response data.
     */
    override fun getElraLixReceiptUrl(journeyId: String) =
        miveRioApiDefinition.getElraLixReceiptUrl(journeyId)
            .map { it.data.url }

}
