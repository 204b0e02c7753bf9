package app.support.route

import io.reactivex.Observable

/** The help section for a route, again on each change of its counters. */
interface SupportSectionInformationSource {
    fun observeSupportSection(route: Route2): Observable<SupportSectionInformation>
}
