package app.raltanor

import be0.r_2

/**
 * Resolves a receipt URL for the given id.
 */
interface ReceiptUrlSource {
    fun getReceiptUrl(id: String): r_2<String>
}
