package app.miverio

import be0.r_2
import com.cydaza.rider.domain.miverio.MiveRioPage

interface MiveRioPageProvider {

    /**
     * The list may be null when the page cache's getAll returns null after a fetch.
     */
    fun getMiveRioPage(riderId: String, pageInfo: PageInfo): r_2<List<MiveRioPage>?>
}
