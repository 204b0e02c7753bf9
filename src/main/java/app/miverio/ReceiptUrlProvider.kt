/*
 * Declares lookup of a journey's receipt URL as an Observable.
 */
package app.miverio

import io.reactivex.Observable

interface ReceiptUrlProvider {

    fun getReceiptUrl(journeyId: String): Observable<String>
}
