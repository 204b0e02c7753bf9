/*
 * Contract for a receipt URL by id; ReceiptUrlRepository implements it.
 */
package app.raltanor

import io.reactivex.Observable

interface ReceiptUrlSource {
    fun getReceiptUrl(id: String): Observable<String>
}
