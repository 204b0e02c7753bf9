package app.miverio

import be0.r_2
import com.cydaza.rider.domain.miverio.ElraLixDetail

interface ElraLixDetailProvider {

    /**
     * The service adds threading to the repository's cache-then-API stream.
     */
    fun getJourneyDetail(journeyId: String): r_2<ElraLixDetail>
}
