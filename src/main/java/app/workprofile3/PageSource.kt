package app.workprofile3

import be0.r_2
import guide.GuidePage

interface PageSource {
    /**
     * Loads one guide page by its page number.
     */
    fun getPage(page: Int): r_2<GuidePage>
}
