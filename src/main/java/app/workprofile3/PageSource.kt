/*
 * Contract for fetching one numbered guide page as an Observable.
 */
package app.workprofile3

import guide.GuidePage
import io.reactivex.Observable

interface PageSource {
    fun getPage(page: Int): Observable<GuidePage>
}
