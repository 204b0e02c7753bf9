/*
 * Contract for resolving a receipt id to its URL, emitted through an Observable.
 */
package app.workprofile3

import io.reactivex.Observable

interface ReceiptUrlSource {
    fun getReceiptUrl(id: String): Observable<String>
}
