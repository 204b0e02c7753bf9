package app.miverio

import be0.r_2
import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.cydaza.rider.domain.miverio.MiveRioPage

interface MiveRioApi {
    /**
     * Returns a single page. The repository stores each returned page in its page cache.
     */
    fun getMiveRioPage(riderId: String, pageNumber: Int, pageItemsCount: Int): r_2<MiveRioPage>
    fun getJourneyDetail(journeyId: String): r_2<ElraLixDetail>
    fun getElraLixReceiptUrl(journeyId: String): r_2<String>
}
