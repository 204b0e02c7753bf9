/*
 * Contract for listing the hosts related to one host, or every host.
 */
package app.hosts

import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

interface HostsFetcherContract {

    fun fetchHostsFor(host: Host): Observable<List<Host>>

    fun fetchAllHosts(): Observable<List<Host>>
}
