/*
 * Contract for a stream of host lists for a given host.
 */
package app.hosts

import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

interface HostsWithFallbackSource {

    fun hostsFor(host: Host): Observable<List<Host>>
}
