package app.miverio

import be0.r_2

interface ReceiptUrlProvider {

    /**
     * Receipt URLs are not cached, so each call reaches the API.
     */
    fun getReceiptUrl(journeyId: String): r_2<String>
}
