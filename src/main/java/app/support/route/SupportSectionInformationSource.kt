/*
 * Supplies a stream of support section information for a given help page source.
 */
package app.support.route

import io.reactivex.Observable

interface SupportSectionInformationSource {
    fun observeSupportSection(urlSource: UrlSource): Observable<SupportSectionInformation>
}
