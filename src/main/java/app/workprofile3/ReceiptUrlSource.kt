package app.workprofile3

import be0.r_2

interface ReceiptUrlSource {
    /**
     * Resolves a receipt's URL from the receipt id.
     */
    fun getReceiptUrl(id: String): r_2<String>
}
